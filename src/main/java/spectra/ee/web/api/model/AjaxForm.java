/*
 * Builds a ParameterForm from a flat request map: authKey, command, form and service are read
 * straight from it, and the whole map, these keys included, becomes the parameter map that bind
 * reads.
 */
package spectra.ee.web.api.model;

import java.util.Map;

import spectra.base.log.Logger;

public class AjaxForm extends ParameterForm {

	private static Logger logger = Logger.getLoggerInstance (AjaxForm.class.getName ());

	public AjaxForm (Map inMap) throws Exception {

		super (inMap);
	}

	public void parsingAndSetting (Map inMap) throws Exception {

		String authKey = (String) inMap.get ("authKey");
		String command = (String) inMap.get ("command");
		String formName = (String) inMap.get ("form");
		String serviceName = (String) inMap.get ("service");

		this.setAuthKey (authKey);
		this.setCommand (command);
		this.setServiceName (serviceName);
		this.setFormName (formName);
		this.setParameterMap (inMap);
	}
}
