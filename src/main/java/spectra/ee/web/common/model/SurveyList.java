/*
 * Holds one flat record of 22 fields: 19 strings plus three ints, sortOrder, textSize and depth.
 * Values enter through the no-arg constructor and setters, or through a positional constructor
 * that takes every field in declaration order. Every getter and setter passes its value through
 * unchanged. Nothing here checks the flags, the types or the numeric ranges, so those rules belong
 * to the code that fills and reads the record.
 */
package spectra.ee.web.common.model;

public class SurveyList {
	private String surveyId;
	private String domainId;
	private String serviceType;
	private String surveyType;
	private String title;
	private String surveyItemId;
	private String mappingId;
	private String inputType;
	private String answerType;
	private String questionTitle;
	/**
	 * Both flags are free strings; nothing checks or normalizes their values.
	 */
	private String hiddenFlag;
	private String essentialFlag;
	/**
	 * Kept as one String; any splitting into separate answers has to happen in the caller.
	 */
	private String answerList;
	/**
	 * The three int fields default to 0 when only the no-arg constructor and setters are used, so
	 * an unset value reads as 0.
	 */
	private int sortOrder;
	private int textSize;
	private String initValue;
	private String nodeId;
	private String codeId;
	private String codeSetId;
	private String codeName;
	private String codeValue;
	private int depth;

	
	/**
	 * Leaves every String null and every int 0, so a record built this way is usable only after
	 * its setters are called.
	 */
	public SurveyList()
	{
		
	}
	
	/**
	 * Takes all 22 values positionally. Most neighbours are Strings, so two swapped arguments
	 * compile silently. The three ints come at positions 14, 15 and 22.
	 */
	public SurveyList(
			String surveyId,
			String domainId,
			String serviceType,
			String surveyType,
			String title,
			String surveyItemId,
			String mappingId,
			String inputType,
			String answerType,
			String questionTitle,
			String hiddenFlag,
			String essentialFlag,
			String answerList,
			int sortOrder,
			int textSize,
			String initValue,
			String nodeId,
			String codeId,
			String codeSetId,
			String codeName,
			String codeValue,
			int depth
			)
	{
		this.surveyId = surveyId;
		this.domainId = domainId;
		this.serviceType = serviceType;
		this.surveyType = surveyType;
		this.title = title;
		this.surveyItemId = surveyItemId;
		this.mappingId = mappingId;
		this.inputType = inputType;
		this.answerType = answerType;
		this.questionTitle = questionTitle;
		this.hiddenFlag = hiddenFlag;
		this.essentialFlag = essentialFlag;
		this.answerList = answerList;
		this.sortOrder = sortOrder;
		this.textSize = textSize;
		this.initValue = initValue;
		this.nodeId = nodeId;
		this.codeId = codeId;
		this.codeSetId = codeSetId;
		this.codeName = codeName;
		this.codeValue = codeValue;
		this.depth = depth;
	}
	
	public String getCodeSetId() {
		return codeSetId;
	}
	/**
	 * The property here is codeSetId, with a capital S, while SurveyResponse spells its field
	 * codesetId; code that copies values by property name must use each spelling.
	 */
	public void setCodeSetId(String codeSetId) {
		this.codeSetId = codeSetId;
	}

	public String getAnswerList() {
		return answerList;
	}

	/**
	 * The getter and setter pairs below follow no field order, so look a property up by its name,
	 * not by its position.
	 */
	public void setAnswerList(String answerList) {
		this.answerList = answerList;
	}

	public String getAnswerType() {
		return answerType;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getCodeValue() {
		return codeValue;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	public int getDepth() {
		return depth;
	}

	/**
	 * No range check, so negative or zero depths are stored as given.
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getEssentialFlag() {
		return essentialFlag;
	}

	public void setEssentialFlag(String essentialFlag) {
		this.essentialFlag = essentialFlag;
	}

	public String getHiddenFlag() {
		return hiddenFlag;
	}

	public void setHiddenFlag(String hiddenFlag) {
		this.hiddenFlag = hiddenFlag;
	}

	public String getInitValue() {
		return initValue;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public String getMappingId() {
		return mappingId;
	}

	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * Any int is accepted here; the ordering this number drives is up to the caller that sorts
	 * records.
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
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

	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public int getTextSize() {
		return textSize;
	}

	/**
	 * Stored without bounds; 0 is both the default and a value that can be set.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * title and questionTitle are separate fields with separate accessors, and setting one leaves
	 * the other unchanged.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
}
