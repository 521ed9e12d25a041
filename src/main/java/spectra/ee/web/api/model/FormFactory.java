/*
 * Chooses a ParameterForm from the map's dataType entry: an empty value gives an AjaxForm, json
 * gives a JsonForm, and any other value throws an Exception.
 */
package spectra.ee.web.api.model;

import java.util.Map;

import spectra.base.util.StringUtil;

public class FormFactory {

	public static ParameterForm create (Map inMap) throws Exception {

		String dataType = (String) inMap.get ("dataType");
		ParameterForm form = null;

		if (StringUtil.isEmpty (dataType)) {

			form = new AjaxForm (inMap);
		} else {

			// The match is case-sensitive, so JSON is rejected.
			if (dataType.equals ("json")) {

				form = new JsonForm (inMap);

			} else if (dataType.equals ("xml")) {

				throw new Exception ("ERROR : currently not supported data type! - " + dataType);

			} else {

				throw new Exception ("ERROR : currently not supported data type! - " + dataType);
			}
		}

		return form;
	}
}
