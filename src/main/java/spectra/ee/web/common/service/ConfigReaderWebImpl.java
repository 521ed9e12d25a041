/*
 * Reads WebConfig values by service and property id; the one-argument form reads the COMMON
 * service, and the three-argument form falls back to defaultValue through
 * StringUtil.defaultString.
 */
package spectra.ee.web.common.service;

import spectra.base.util.StringUtil;
import spectra.ee.web.WebConfig;

/**
 * 
 * [시스템명]	커뮤니티 시스템	
 *
 */
public class ConfigReaderWebImpl {
	public String getProperty(String serviceId, String propertyId, String defaultValue){
		String resultValue = WebConfig.getConfigValue(serviceId,propertyId);
		return StringUtil.defaultString(resultValue, defaultValue);
	}
	public String getProperty(String serviceId, String propertyId) {
		return WebConfig.getConfigValue(serviceId, propertyId);
	}
	public String getProperty(String propertyId) {
		return WebConfig.getConfigValue("COMMON", propertyId);
	}
}
