package spectra.ee.web.common.model;

/**
 * Survey query criteria. Note the spelling codeSetId (SurveyResponse uses codesetId).
 */
public class Survey {
	private String domainId;
	private String nodeId;
	private String serviceType;
	private String surveyType;
	private String qnaId;
	private String currentDate;
	private String codeSetId;
	private String mappingId;

	// Default Constructor
	public Survey()	{	}

	// SETTER getter
	public String getDomainId() {
		return this.domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getNodeId() {
		return this.nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getServiceType() {
		return this.serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getSurveyType() {
		return this.surveyType;
	}
	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public String getQnaId() {
		return this.qnaId;
	}
	public void setQnaId(String qnaId) {
		this.qnaId = qnaId;
	}

	public String getCurrentDate() {
		return this.currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public String getCodeSetId() {
		return this.codeSetId;
	}
	public void setCodeSetId(String codeSetId) {
		this.codeSetId = codeSetId;
	}

	public String getMappingId() {
		return this.mappingId;
	}
	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}
}
