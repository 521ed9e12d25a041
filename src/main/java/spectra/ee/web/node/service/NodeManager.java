/*
 * Exposes the inherited node queries under its own logger.
 */
package spectra.ee.web.node.service;

import spectra.base.log.Logger;

public class NodeManager extends NodeServiceBase {

	private static Logger logger = Logger.getLoggerInstance("eewebapi." + NodeManager.class.getName());

}
