/*
 * Adds to ConfigReaderWebImpl a call that returns all WebConfig values, keyed with '.' as the
 * service delimiter.
 */
package spectra.ee.web.common.service;

import java.util.HashMap;

import spectra.ee.web.WebConfig;

/**
 * 
 * [시스템명]	커뮤니티 시스템	
 *
 */
public class ConfigWebService extends ConfigReaderWebImpl {
	
	private final String SERVICE_DELIMITER = ".";
	
	public HashMap getAllConfigEnvValues() {
		return WebConfig.getAllConfigEnvValues(SERVICE_DELIMITER);
	}

}
