/*
 * Builds HTML pagination markup for records split into pages of rowsPerPage rows, showing page
 * links unitCount at a time as a group. The constructor and setTotalCount work out the page count,
 * and the setters choose wrapper tags, arrow symbols and which extra links appear. getLinkHtml or
 * getLinkHtmlByTable clamps the current page and records the first and last record numbers of that
 * page. Each then emits previous-group, page-number and next-group links that call goto with the
 * target page. getStart and getEnd only hold values after one of those two methods has run, since
 * only they set startRecNo and endRecNo.
 */
package spectra.ee.web.template;

import spectra.base.log.Logger;

public class BoardNavigatorBase {
	private static Logger logger = Logger.getLoggerInstance("eewebapi." + BoardNavigatorBase.class.getName());
	/**
	 * Number of records being paged; -1 until the constructor assigns it.
	 */
	protected int totalCount = -1;
	protected int currentPage;

	protected int startRecNo;
	protected int endRecNo;

	/**
	 * rowsPerPage is records per page; unitCount is how many page-number links one group shows.
	 */
	protected int rowsPerPage = 10;
	protected int unitCount = 10;
	protected String countQuery = "";

	/**
	 * Arrow symbols are inserted as raw HTML, so the setters or setImg methods can swap in any
	 * markup.
	 */
	protected String toFirst = "\u25c1\u25c1";
	protected String toEnd = "\u25b7\u25b7";

	protected String previous = "\u25c1";
	protected String forward = "\u25b7";

	protected boolean terminalDisplay = false;
	protected boolean nextAndPrevDisplay = true;

	/**
	 * Each Start/End pair is written verbatim around its link; all are empty by default, so links
	 * come out bare.
	 */
	protected String strBoardTableStart = "";
	protected String strBoardTableEnd = "";

	protected String strPrevTagStart = "";
	protected String strPrevTagEnd = "";

	protected String strNextTagStart = "";
	protected String strNextTagEnd = "";

	protected String strFirstTagStart = "";
	protected String strFirstTagEnd = "";

	protected String strEndTagStart = "";
	protected String strEndTagEnd = "";

	protected String strPageTagStart = "";
	protected String strPageTagEnd = "";
	/**
	 * Read only by getLinkHtmlByTable, for the page in a group's final slot or the very last page.
	 */
	protected String strLastPageTagStart = "";
	protected String strLastPageTagEnd = "";

	protected String strTagStyle = "";

	protected String strCurrHighlightStart = "";
	protected String strCurrHighlightEnd = "";

	/**
	 * Total page count, the ceiling of totalCount / rowsPerPage, refreshed only by setTotalCount.
	 */
	protected int totalUnits;

	/**
	 * setTotalCount must run after rowsPerPage is assigned because it divides by it; a rowsPerPage
	 * of 0 throws ArithmeticException.
	 */
	public BoardNavigatorBase(int totalCount, int rowsPerPage, int currentPage) {
		this.totalCount = totalCount;
		this.rowsPerPage = rowsPerPage;
		this.currentPage = currentPage;
		setTotalCount(totalCount);
	}

	public void setCurrHighlight(String strCurrHighlightStart, String strCurrHighlightEnd) {
		this.strCurrHighlightStart = strCurrHighlightStart;
		this.strCurrHighlightEnd = strCurrHighlightEnd;
	}

	public void setStyle(String strTagStyle) {
		this.strTagStyle = strTagStyle;
	}

	public void setPageTags(String strPageTagStart, String strPageTagEnd) {
		this.strPageTagStart = strPageTagStart;
		this.strPageTagEnd = strPageTagEnd;
	}

	public void setLastPageTags(String strLastPageTagStart, String strLastPageTagEnd) {
		this.strLastPageTagStart = strLastPageTagStart;
		this.strLastPageTagEnd = strLastPageTagEnd;
	}

	public void setBoardTable(String strBoardTableStart, String strBoardTableEnd) {
		this.strBoardTableStart = strBoardTableStart;
		this.strBoardTableEnd = strBoardTableEnd;
	}

	public void setFirstTags(String strFirstTagStart, String strFirstTagEnd) {
		this.strFirstTagStart = strFirstTagStart;
		this.strFirstTagEnd = strFirstTagEnd;
	}

	public void setEndTags(String strEndTagStart, String strEndTagEnd) {
		this.strEndTagStart = strEndTagStart;
		this.strEndTagEnd = strEndTagEnd;
	}

	public void setPrevTags(String strPrevTagStart, String strPrevTagEnd) {
		this.strPrevTagStart = strPrevTagStart;
		this.strPrevTagEnd = strPrevTagEnd;
	}

	public void setNextTags(String strNextTagStart, String strNextTagEnd) {
		this.strNextTagStart = strNextTagStart;
		this.strNextTagEnd = strNextTagEnd;
	}

	public void setToFirstSymbol(String toFirst) {
		this.toFirst = toFirst;
	}

	public void setToEndSymbol(String toEnd) {
		this.toEnd = toEnd;
	}

	public void setForwardSymbol(String forward) {
		this.forward = forward;
	}

	public void setPreviousSymbol(String previous) {
		this.previous = previous;
	}

	/**
	 * Wraps imageSrc in a borderless img tag and stores that tag as the first-page symbol; the
	 * three methods below do the same for their symbols.
	 */
	public void setImgToFirst(String imageSrc) {
		setToFirstSymbol("<img src=" + imageSrc + " border=\"0\">");
	}

	public void setImgToEnd(String imageSrc) {
		setToEndSymbol("<img src=" + imageSrc + " border=\"0\">");
	}

	public void setImgForward(String imageSrc) {
		setForwardSymbol("<img src=" + imageSrc + " border=\"0\">");
	}

	public void setImgPrevious(String imageSrc) {
		setPreviousSymbol("<img src=" + imageSrc + " border=\"0\">");
	}

	/**
	 * Governs first/last links in getLinkHtml only; getLinkHtmlByTable takes its own terminal
	 * argument.
	 */
	public void setTerminalDisplay(boolean terminalDisplay) {
		this.terminalDisplay = terminalDisplay;
	}

	public boolean getTerminalDisplay() {
		return this.terminalDisplay;
	}

	/**
	 * When true, previous/next links are still drawn, pointing nowhere, when no group lies in that
	 * direction.
	 */
	public void setNextAndPrevDisplay(boolean nextAndPrevDisplay) {
		this.nextAndPrevDisplay = nextAndPrevDisplay;
	}

	public boolean getNextAndPrevDisplay() {
		return this.nextAndPrevDisplay;
	}

	/**
	 * Example: 95 records at 10 per page gives 95 / 10 = 9 with remainder 5, so totalUnits becomes
	 * 10; 0 records gives 0 pages.
	 */
	public void setTotalCount(int totalCount) {

		this.totalCount = totalCount;
		totalUnits = this.totalCount / rowsPerPage;
		totalUnits = (this.totalCount % rowsPerPage == 0) ? totalUnits : totalUnits + 1;
	}

	/**
	 * totalUnits is not recomputed here, so call setTotalCount afterwards to keep the page count
	 * consistent with the new size.
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	public void setUnitCount(int unitCount) {
		this.unitCount = unitCount;
	}

	public int getUnitCount() {
		return this.unitCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public String getCountQuery() {
		return countQuery;
	}

	public void setCountQuery(String countQuery) {
		this.countQuery = countQuery;
	}

	public String getLinkHtml() {
		StringBuffer buffer = new StringBuffer();

		// This writes back to currentPage, so getStart and getEnd reflect the clamped page. With
		// no rows, totalUnits is 0 and a page above 0 becomes 0.
		if (currentPage < 1) {
			currentPage = 1;
		} else if (currentPage >= totalUnits) {
			currentPage = totalUnits;
		}

		// Example: page 10 of 95 records at 10 per page gives startRecNo 91 and endRecNo 100,
		// which is cut down to 95.
		startRecNo = (currentPage - 1) * rowsPerPage + 1;
		endRecNo = startRecNo + rowsPerPage - 1;
		endRecNo = (endRecNo >= totalCount) ? totalCount : endRecNo;

		// Zero-based group index: with unitCount 10, pages 11 to 20 are group 1 and firstUnit is
		// 11.
		int group = (currentPage - 1) / unitCount;
		int firstUnit = group * unitCount + 1;
		int unit = firstUnit;

		// A group of 1 or more means an earlier group exists; previous jumps to its first page,
		// for example firstUnit 11 minus 10 gives goto(1).
		if (group >= 1) {
			if (terminalDisplay) {
				buffer.append(strFirstTagStart + "<a href=\"JavaScript:goto(1);\" " + strTagStyle + ">" + toFirst + "</a>" + strFirstTagEnd);
			}

			buffer.append(strPrevTagStart + "<a href=\"JavaScript:goto(" + (firstUnit - unitCount) + ")\" " + strTagStyle + ">" + previous + "</a>"
					+ strPrevTagEnd);
		} else if (nextAndPrevDisplay) {
			if (terminalDisplay) {
				buffer.append(strFirstTagStart + "<a href='javascript:;' " + strTagStyle + ">" + toFirst + "</a>" + strFirstTagEnd);
			}

			buffer.append(strPrevTagStart + "<a href='javascript:;' " + strTagStyle + ">" + previous + "</a>" + strPrevTagEnd);
		}

		buffer.append(strBoardTableStart);
		// Stops at the last real page, so a short final group draws fewer links; on break, unit is
		// left at totalUnits + 1.
		for (int i = 0; i < unitCount; i++) {

			unit = firstUnit + i;
			if (unit > totalUnits) {
				break;
			}

			// The current page gets an inert link wrapped in the highlight tags instead of a goto
			// call.
			if (unit == currentPage) {
				buffer.append(strPageTagStart + "<a href='javascript:;'>" + strCurrHighlightStart + unit + strCurrHighlightEnd + "</a>" + strPageTagEnd);
			} else {
				buffer.append(strPageTagStart + "<a href=\"JavaScript:goto(" + unit + ")\">" + unit + "</a>" + strPageTagEnd);
			}
		}
		buffer.append(strBoardTableEnd);

		// After a full loop unit is the group's last page, so adding 1 gives the next group's
		// first page (20 becomes 21 of 25). After a break it becomes totalUnits + 2 and no next
		// link is made.
		unit++;
		if (unit <= totalUnits) {
			buffer.append(strNextTagStart + "<a href=\"JavaScript:goto(" + unit + ")\" " + strTagStyle + ">" + forward + "</a>" + strNextTagEnd);
			if (terminalDisplay) {
				buffer.append(strEndTagStart + "<a href=\"JavaScript:goto(" + totalUnits + ")\" " + strTagStyle + ">" + toEnd + "</a>" + strEndTagEnd);
			}
		} else if (nextAndPrevDisplay) {
			buffer.append(strNextTagStart + "<a href='javascript:;' " + strTagStyle + ">" + forward + "</a>" + strNextTagEnd);
			if (terminalDisplay) {
				buffer.append(strEndTagStart + "<a href='javascript:;' " + strTagStyle + ">" + toEnd + "</a>" + strEndTagEnd);
			}
		}

		return buffer.toString();
	}

	/**
	 * Defaults: first/last links on, placeholder previous/next off, no width.
	 */
	public String getLinkHtmlByTable() {
		return getLinkHtmlByTable(true, false, false, null);
	}

	public String getLinkHtmlByTable(boolean terminal, boolean nextAndPrev) {
		return getLinkHtmlByTable(terminal, nextAndPrev, false, null);
	}

	/**
	 * Same paging as getLinkHtml, but the flags come from arguments, links carry pre/next CSS
	 * classes, and the current page is plain text with no anchor.
	 */
	public String getLinkHtmlByTable(boolean terminal, boolean nextAndPrev, boolean widthOrNot, String width) {
		StringBuffer buffer = new StringBuffer();

		// Same clamp as getLinkHtml, also writing back to currentPage.
		if (currentPage < 1) {
			currentPage = 1;
		} else if (currentPage >= totalUnits) {
			currentPage = totalUnits;
		}

		startRecNo = (currentPage - 1) * rowsPerPage + 1;
		endRecNo = startRecNo + rowsPerPage - 1;
		endRecNo = (endRecNo >= totalCount) ? totalCount : endRecNo;

		int group = (currentPage - 1) / unitCount;
		int firstUnit = group * unitCount + 1;
		int unit = firstUnit;

		String nWidth = "";
		if (width != null) {
			nWidth = "width=\"" + width + "\"";
		}

		if (group >= 1) {
			if (terminal) {
				buffer.append(strFirstTagStart + "<a href=\"JavaScript:goto(1);\" class=\"pre_end\" " + strTagStyle + ">" + toFirst + "</a>"
						+ strFirstTagEnd);
			}

			buffer.append(strPrevTagStart + "<a href=\"JavaScript:goto(" + (firstUnit - unitCount) + ")\" class=\"pre\" " + strTagStyle + ">"
					+ previous + "</a>" + strPrevTagEnd);
		} else if (nextAndPrev) {
			if (terminal) {
				buffer.append(strFirstTagStart + "<a class=\"pre_end\"" + strTagStyle + " >" + toFirst + "</a>" + strFirstTagEnd);
			}

			buffer.append(strPrevTagStart + "<a class=\"pre\"" + strTagStyle + " >" + previous + "</a>" + strPrevTagEnd);
		}

		buffer.append(strBoardTableStart);
		for (int i = 0; i < unitCount; i++) {
			unit = firstUnit + i;
			if (unit > totalUnits) {
				break;
			}

			if (unit == currentPage) {
				// A slot is last when it is the final page or the group's final position; e.g.
				// with 25 pages, page 25 and page 20 use the last-page tags.
				if (unit != totalUnits && i != (unitCount - 1)) {
					buffer.append(strPageTagStart + strCurrHighlightStart + unit + strCurrHighlightEnd + strPageTagEnd);
				} else {
					buffer.append(strLastPageTagStart + strCurrHighlightStart + unit + strCurrHighlightEnd + strLastPageTagEnd);
				}
			} else {
				if (unit != totalUnits && i != (unitCount - 1)) {
					buffer.append(strPageTagStart + "<a href=\"JavaScript:goto(" + unit + ")\">" + unit + "</a>" + strPageTagEnd);
				} else {
					buffer.append(strLastPageTagStart + "<a href=\"JavaScript:goto(" + unit + ")\">" + unit + "</a>" + strLastPageTagEnd);
				}
			}
		}

		buffer.append(strBoardTableEnd);

		unit++;
		if (unit <= totalUnits) {
			buffer.append(strNextTagStart + "<a class=\"next\" href=\"JavaScript:goto(" + unit + ")\"" + strTagStyle + ">" + forward + "</a>"
					+ strNextTagEnd);

			if (terminal) {
				buffer.append(strEndTagStart + "<a class=\"next_end\" href=\"JavaScript:goto(" + totalUnits + ")\" " + strTagStyle + ">" + toEnd
						+ "</a>" + strEndTagEnd);
			}
		} else if (nextAndPrev) {
			buffer.append(strNextTagStart + "<a class=\"next\"" + strTagStyle + " >" + forward + "</a>" + strNextTagEnd);
			if (terminal) {
				buffer.append(strEndTagStart + "<a class=\"next_end\"" + strTagStyle + " >" + toEnd + "</a>" + strEndTagEnd);
			}
		}

		return buffer.toString();
	}

	/**
	 * One-based record numbers from the most recent render call; 0 if neither render method has
	 * run.
	 */
	public int getStart() {
		return startRecNo;
	}

	public int getRowsPerPage() {
		return rowsPerPage;
	}

	public int getEnd() {
		return endRecNo;
	}

}
