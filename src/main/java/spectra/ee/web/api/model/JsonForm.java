package spectra.ee.web.api.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import spectra.base.util.StringUtil;
import spectra.ee.web.common.model.SurveyResponse;

public class JsonForm extends ParameterForm {

	public JsonForm (Map inMap) throws Exception {

		super (inMap);
	}

	public void parsingAndSetting (Map inMap) throws Exception {

		String data = (String) inMap.get ("cmd");

		if (StringUtil.isEmpty (data)) {

			throw new Exception ("Invalid parameter! parameter 'cmd' is missing");
		}

		JSONObject jsonObj = JSONObject.fromObject (data);

		Map classMap = new HashMap ();
		// Makes json-lib turn each element of a surveyResponseList array into a SurveyResponse
		// bean; bind's surveyResponseList form returns that list unchanged.
		classMap.put ("surveyResponseList", SurveyResponse.class);

		Map parameterMap = (Map) JSONObject.toBean (jsonObj, HashMap.class, classMap);

		Object tempObject = null;
		Object tempList = null;

		// The routing keys also stay in the map; their values must be JSON strings, since a number
		// there fails the String cast.
		for (String key : (Set<String>) parameterMap.keySet ()) {

			Object param = parameterMap.get (key);

			if (key.equals ("authKey")) {

				this.setAuthKey ((String) param);
			} else if (key.equals ("service")) {

				this.setServiceName ((String) param);
			} else if (key.equals ("command")) {

				this.setCommand ((String) param);
			} else if (key.equals ("form")) {

				this.setFormName ((String) param);

			} else if (param instanceof ArrayList) {

			}
		}

		this.setParameterMap (parameterMap);
	}

	public static void main (String arg[]) {

		Map inMap = new HashMap ();

		try {

			// With no form key, formName stays null, so bind returns null and the form line prints
			// null.
			inMap.put ("cmd", "{service: 'faq', command: 'getFaqList'}");
			JsonForm jsonForm = new JsonForm (inMap);

			System.out.println ("service : " + jsonForm.getServiceName ());
			System.out.println ("command : " + jsonForm.getCommand ());
			System.out.println ("form : " + jsonForm.getFormName ());

		} catch (Exception ex) {

		}
	}
}
