/*
 * Concrete download servlet using the inherited service logic; declares its own logger.
 */
package spectra.ee.web.common.controller;

import spectra.base.log.Logger;

public class DownLoadServlet extends DownLoadBaseServlet {	
	private static Logger logger = Logger.getLoggerInstance(DownLoadServlet.class.getName());
}
