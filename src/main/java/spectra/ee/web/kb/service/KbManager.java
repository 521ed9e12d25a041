package spectra.ee.web.kb.service;

import spectra.base.log.Logger;

/*
 * Description  : 지식 목록 및 지식 Management 서비스 
 */
public class KbManager extends KbServiceBase{
	
	/**
	 * The logger name carries the same eewebapi. prefix as the base class logger.
	 */
	private static Logger logger = Logger.getLoggerInstance("eewebapi." + KbManager.class.getName());
	   
}
