/*
 * Declares only a logger and a no-argument constructor on top of QnaServiceBase.
 */
package spectra.ee.web.qna.service;

import spectra.base.log.Logger;

public class QnaManager extends QnaServiceBase {

private static Logger logger = Logger.getLoggerInstance("eewebapi." + QnaManager.class.getName());

public QnaManager() {}


}//-- end of class
