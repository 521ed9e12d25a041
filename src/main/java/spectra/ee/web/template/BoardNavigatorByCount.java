/*
 * Adds nothing to the base navigator; its constructor passes the record count, page size and
 * current page straight through.
 */
package spectra.ee.web.template;

import spectra.base.log.Logger;

public class BoardNavigatorByCount extends BoardNavigatorBase {
	private static Logger logger = Logger.getLoggerInstance("eewebapi." + BoardNavigatorByCount.class.getName());

	public BoardNavigatorByCount(int totalCount, int rowsPerPage, int currentPage) {
		super(totalCount, rowsPerPage, currentPage);
	}

}
