/*
 * Adds only its own logger to SurveyServiceBase.
 */
package spectra.ee.web.common.service;

import spectra.base.log.Logger;

public class SurveyManager extends SurveyServiceBase{

    private static Logger logger = Logger.getLoggerInstance("eewebapi." + SurveyManager.class.getName());

}
