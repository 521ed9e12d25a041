/*
 * Holds one response record that can be built empty, positionally, or from a Map of form values.
 * The Map constructor copies only keys whose values are non-null, and it parses responseId and
 * processSeq from strings. serviceType, surveyType and codesetId are never filled by any
 * constructor, only by their setters. targetField has two getters that return the same field.
 */
package spectra.ee.web.common.model;

import java.util.Map;

public class SurveyResponse {
	/**
	 * A primitive int, so it stays 0 when the Map has no responseId key or when the no-arg
	 * constructor is used.
	 */
	private int responseId;
	private String surveyId;
	private String surveyItemId;
	private String domainId;
	private String mappingId;
	private String targetId;
	private String mappingType;
	private String targetTable;
	private String targetField;
	private int processSeq;
	private String responseValue;
	private String responderId;
	private String responderName;
	private String feedbackCodeId;
	private String createdDate;
	private String serviceType;
	private String surveyType;
	/**
	 * The Map constructor reads no codesetId key, so this field stays null until setCodesetId is
	 * called.
	 */
	private String codesetId;

	public SurveyResponse()
	{
		
	}
	
	/**
	 * The parameter order differs from the field order: mappingType, targetTable and targetField
	 * come last, after createdDate. Callers must follow the parameters, not the field layout.
	 */
	public SurveyResponse(
			int responseId,
			String surveyId,
			String surveyItemId,
			String domainId,
			String mappingId,
			String targetId,
			int processSeq,
			String responseValue,
			String responderId,
			String responderName,
			String feedbackCodeId,
			String createdDate,
			String mappingType,
			String targetTable,
			String targetField
			)
	{
		this.responseId = responseId;
		this.surveyId = surveyId;
		this.surveyItemId = surveyItemId;
		this.domainId = domainId;
		this.mappingId = mappingId;
		this.targetId = targetId;
		this.mappingType = mappingType;
		this.targetTable = targetTable;
		this.targetField = targetField;
		this.processSeq = processSeq;
		this.responseValue = responseValue;
		this.responderId = responderId;
		this.responderName = responderName;
		this.feedbackCodeId = feedbackCodeId;
		this.createdDate = createdDate;
	}
	
	/**
	 * The Map must not be null, or the first get throws NullPointerException. Its keys are the
	 * exact property names, and keys the constructor does not read are ignored.
	 */
	public SurveyResponse(
			Map formCustom_Value
			)
	{
		// The value must be a String, or the cast throws ClassCastException. Integer.parseInt then
		// turns "42" into 42 but throws NumberFormatException for "" or "4a", which aborts
		// construction.
		if(formCustom_Value.get("responseId") != null){this.responseId = Integer.parseInt((String)formCustom_Value.get("responseId"));}
		// The string fields keep present values as they are, untrimmed, so an empty string stays
		// empty rather than becoming null.
		if(formCustom_Value.get("surveyId") != null){this.surveyId = (String)formCustom_Value.get("surveyId");}
		if(formCustom_Value.get("surveyItemId") != null){this.surveyItemId = (String)formCustom_Value.get("surveyItemId");}
		if(formCustom_Value.get("domainId") != null){this.domainId = (String)formCustom_Value.get("domainId");}
		if(formCustom_Value.get("mappingId") != null){this.mappingId = (String)formCustom_Value.get("mappingId");}
		if(formCustom_Value.get("targetId") != null){this.targetId = (String)formCustom_Value.get("targetId");}
		if(formCustom_Value.get("mappingType") != null){this.mappingType = (String)formCustom_Value.get("mappingType");}
		if(formCustom_Value.get("targetTable") != null){this.targetTable = (String)formCustom_Value.get("targetTable");}
		if(formCustom_Value.get("targetField") != null){this.targetField = (String)formCustom_Value.get("targetField");}
		// The same parse rule applies as for responseId: a missing or null key leaves 0, and
		// non-numeric text throws.
		if(formCustom_Value.get("processSeq") != null){this.processSeq = Integer.parseInt((String)formCustom_Value.get("processSeq"));}
		if(formCustom_Value.get("responseValue") != null){this.responseValue = (String)formCustom_Value.get("responseValue");}
		if(formCustom_Value.get("responderId") != null){this.responderId = (String)formCustom_Value.get("responderId");}
		if(formCustom_Value.get("responderName") != null){this.responderName = (String)formCustom_Value.get("responderName");}
		if(formCustom_Value.get("feedbackCodeId") != null){this.feedbackCodeId = (String)formCustom_Value.get("feedbackCodeId");}
		// createdDate is copied as text, with no date parsing.
		if(formCustom_Value.get("createdDate") != null){this.createdDate = (String)formCustom_Value.get("createdDate");}
	}
	
	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public String getMappingId() {
		return mappingId;
	}

	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}

	public String getTargetField() {
		return targetField;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public int getProcessSeq() {
		return processSeq;
	}

	public void setProcessSeq(int processSeq) {
		this.processSeq = processSeq;
	}

	public String getResponderId() {
		return responderId;
	}

	public void setResponderId(String responderId) {
		this.responderId = responderId;
	}

	public String getResponderName() {
		return responderName;
	}

	public void setResponderName(String responderName) {
		this.responderName = responderName;
	}

	public int getResponseId() {
		return responseId;
	}

	public void setResponseId(int responseId) {
		this.responseId = responseId;
	}

	public String getResponseValue() {
		return responseValue;
	}

	
	
	public String getMappingType() {
		return mappingType;
	}

	public String getTargetTable() {
		return targetTable;
	}

	/**
	 * Returns the same field as getTargetField, so under bean naming it adds a read-only property
	 * spelled targestField.
	 */
	public String getTargestField() {
		return targetField;
	}
	public void setResponseValue(String responseValue) {
		this.responseValue = responseValue;
	}

	public String getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}

	public String getSurveyItemId() {
		return surveyItemId;
	}

	public void setSurveyItemId(String surveyItemId) {
		this.surveyItemId = surveyItemId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getFeedbackCodeId() {
		return feedbackCodeId;
	}

	public void setMappingType(String mappingType) {
		this.mappingType = mappingType;
	}

	public void setTargetTable(String targetTable) {
		this.targetTable = targetTable;
	}

	public void setTargetField(String targetField) {
		this.targetField = targetField;
	}

	public void setFeedbackCodeId(String feedbackCodeId) {
		this.feedbackCodeId = feedbackCodeId;
	}

	public String getCodesetId() {
		return codesetId;
	}

	/**
	 * This setter is the only way to fill codesetId; no constructor assigns it.
	 */
	public void setCodesetId(String codesetId) {
		this.codesetId = codesetId;
	}
	
}
