/*
 * Checks BoardNavigatorByCount, built from a row count, 10 and a page number. It checks the row
 * range (start, end) and the page links it renders for a page inside a long list, a page past the
 * end and page 0. Start and end are read after rendering, and each case uses its own navigator.
 */
package spectra.ee.web.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardNavigatorByCountTest {

	@Test
	public void middlePageOfLongListLinksBothNeighbourBlocks() {
		// 250 rows make 25 pages; page 13 lies in block 11 to 20 and covers rows (13-1)*10+1 = 121
		// to 130.
		BoardNavigatorByCount nav = new BoardNavigatorByCount(250, 10, 13);
		String html = nav.getLinkHtml();
		assertEquals(121, nav.getStart());
		assertEquals(130, nav.getEnd());
		assertTrue(html.contains("goto(1)\""));
		assertTrue(html.contains("goto(11)\">11</a>"));
		assertTrue(html.contains("goto(20)\">20</a>"));
		// The current page is shown without a goto link.
		assertTrue(html.contains("<a href='javascript:;'>13</a>"));
		assertTrue(html.contains("goto(21)\""));
		// The block starts at 11, so page 10 gets no link, though page 1 and page 21 do.
		assertFalse(html.contains("goto(10)"));
	}

	@Test
	public void lastShortBlockEndsAtLastPageWithoutNextLink() {
		// 125 rows give 13 pages, so page 99 is treated as page 13: rows 121 to 125. It is written
		// with the last-page tags, with no link to page 14 and no next link.
		BoardNavigatorByCount nav = new BoardNavigatorByCount(125, 10, 99);
		nav.setPageTags("<li>", "</li>");
		nav.setLastPageTags("<li class=\"last\">", "</li>");
		String html = nav.getLinkHtmlByTable();
		assertEquals(121, nav.getStart());
		assertEquals(125, nav.getEnd());
		assertTrue(html.contains("class=\"pre_end\""));
		assertTrue(html.contains("<li><a href=\"JavaScript:goto(12)\">12</a></li>"));
		assertTrue(html.contains("<li class=\"last\">13</li>"));
		assertFalse(html.contains("goto(14)"));
		assertFalse(html.contains("next"));
	}

	@Test
	public void pageZeroIsTheFirstPage() {
		BoardNavigatorByCount nav = new BoardNavigatorByCount(25, 10, 0);
		assertTrue(nav.getLinkHtml().contains("<a href='javascript:;'>1</a>"));
		assertEquals(1, nav.getStart());
		assertEquals(10, nav.getEnd());
		// A fresh navigator, so start and end here come from the table rendering alone.
		nav = new BoardNavigatorByCount(25, 10, 0);
		nav.getLinkHtmlByTable();
		assertEquals(1, nav.getStart());
		assertEquals(10, nav.getEnd());
	}
}
