/*
 * Declares a ReplyServiceBase subclass that adds only its own logger.
 */
package spectra.ee.web.common.service;

import spectra.base.log.Logger;

public class ReplyManager extends ReplyServiceBase {

	private static Logger logger = Logger.getLoggerInstance("eewebapi."+ReplyManager.class.getName());

	
}
