package spectra.ee.web.common.service;

import spectra.base.util.StringUtil;
import spectra.ee.web.WebConfig;

/**
 * 
 * [시스템명]	커뮤니티 시스템	
 *
 */
public class ConfigReaderWebImpl {
	public String getProperty(String key1, String key2, String defaultValue){
		String resultValue = null;
		resultValue = WebConfig.getConfigValue(key1,key2);
		return StringUtil.defaultString(resultValue, defaultValue);
	}
	public String getProperty(String key1, String key2) {
		return WebConfig.getConfigValue(key1, key2);
	}
	public String getProperty(String key2) {
		return WebConfig.getConfigValue("COMMON", key2);
	}
}
