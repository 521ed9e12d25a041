/*
 * Declares an AttachServiceBase subclass that adds only its own logger.
 */
package spectra.ee.web.common.service;

import spectra.base.log.Logger;

public class AttachManager  extends AttachServiceBase {

	private static Logger logger = Logger.getLoggerInstance("eewebapi."+AttachManager.class.getName());
}
