/*
 * Extends SurveyResponse with four string fields. Its Map constructor first lets the parent copy
 * and parse the shared keys, then copies inputType, answerType, codesetType and logId when they
 * are present and non-null.
 */
package spectra.ee.web.common.model;

import java.util.Map;

public class SurveyResponseForm extends SurveyResponse {
	private String inputType;
	private String answerType;
	private String codesetType;
	private String logId;
	
	public SurveyResponseForm()
	{
		
	}
	
	public SurveyResponseForm(Map formCustom_Value)
	{
		// The parent runs first, so a cast or parse failure there ends construction before any of
		// these four keys is read.
		super(formCustom_Value);
		if(formCustom_Value.get("inputType") != null){this.inputType = (String)formCustom_Value.get("inputType");}
		if(formCustom_Value.get("answerType") != null){this.answerType = (String)formCustom_Value.get("answerType");}
		if(formCustom_Value.get("codesetType") != null){this.codesetType = (String)formCustom_Value.get("codesetType");}
		// logId is cast to String like the others, so a numeric value in the Map throws
		// ClassCastException.
		if(formCustom_Value.get("logId") != null){this.logId = (String)formCustom_Value.get("logId");}
	}
	
	public String getInputType() {
		return inputType;
	}
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
	public String getAnswerType() {
		return answerType;
	}
	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}
	public String getCodesetType() {
		return codesetType;
	}
	public void setCodesetType(String codesetType) {
		this.codesetType = codesetType;
	}
	public String getLogId() {
		return logId;
	}
	public void setLogId(String logId) {
		this.logId = logId;
	}
	
}
