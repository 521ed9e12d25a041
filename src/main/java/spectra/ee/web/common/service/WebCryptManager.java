/*
 * Encrypts or decrypts single field values, but only when a configured list flags the field. The
 * constructor picks one ISecurityManager implementation from SECURITY_TYPE. Both resolve methods
 * re-read the list on each call and delegate to that shared instance. They return the value
 * unchanged when it is null, empty or unflagged.
 */
package spectra.ee.web.common.service;

import java.util.Map;

import spectra.base.BaseConfig;
import spectra.base.log.LP;
import spectra.base.log.Logger;
import spectra.base.util.Util;
import spectra.ee.modules.security.service.ISecurityManager;
import spectra.ee.modules.security.service.SecurityManagerBase64Impl;
import spectra.ee.modules.security.service.SecurityManagerImpl;
import spectra.ee.web.WebConfig;

public class WebCryptManager {
	private static Logger logger = Logger.getLoggerInstance("eewebapi." + WebCryptManager.class.getName());
	
	/**
	 * Stays null when SECURITY_TYPE matches none of the three names or when the named class fails
	 * to load.
	 */
	protected ISecurityManager securityManager;
	
	public WebCryptManager() {
		try {
			if ("PBEWithMD5AndDES".equals(BaseConfig.getString("SECURITY_TYPE"))) {
				securityManager = new SecurityManagerImpl();
			} else if ("BASE64".equals(BaseConfig.getString("SECURITY_TYPE"))) {
				securityManager = new SecurityManagerBase64Impl();
			} else if ("CUSTOMER".equals(BaseConfig.getString("SECURITY_TYPE"))) {
				try {
					// Reflection needs a no-argument constructor and a type that implements
					// ISecurityManager; any failure is only logged, and construction still
					// completes.
					securityManager = (ISecurityManager)Class.forName(BaseConfig.getString("CUSTOMER_SECURITY_PATH")).newInstance();
				} catch (ClassNotFoundException e) {
					logger.error(LP.EXCEPTION, e);
					e.printStackTrace();
				} catch (Exception e) {
					logger.error(LP.EXCEPTION, e);
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			logger.error(LP.EXCEPTION, e);
			e.printStackTrace();
		}
	}

	public String resolveEncrypt(String fieldName, String value) {
		String result = value;

		try {
			if( value != null
				&& !"".equals(value)) {
				Map<String, String> encryptMap = Util.str2map(WebConfig.getEnvValue("COM_ENCRYPT_FILED_LIST"), "=", ";");

				// Only an exact "Y" mapped to the field name triggers encryption; any other value
				// or a missing key leaves the input as it is.
				if( ("Y").equals(encryptMap.get(fieldName)) ) {
					result = securityManager.encrypt(value);
				}
			}
		} catch (Exception e) {
			logger.error(LP.EXCEPTION, e);
			e.printStackTrace();
			// the value is never handed back plain for storage
			throw new IllegalStateException("encryption failed: " + fieldName, e);
		}
		return result;
	}


	public String resolveDecrypt(String fieldName, String value) {
		String result = value;

		try {
			if( value != null
				&& !"".equals(value)) {
				Map<String, String> encryptMap = Util.str2map(WebConfig.getEnvValue("COM_ENCRYPT_FILED_LIST"), "=", ";");

				if( ("Y").equals(encryptMap.get(fieldName)) ) {
					result = securityManager.decrypt(value);
				}
			}
		} catch (Exception e) {
			// Unlike resolveEncrypt, a failure here is only logged and the input is returned
			// unchanged.
			logger.error(LP.EXCEPTION, e);
			e.printStackTrace();
		}

		return result;
	}
}
