/*
 * Mutable bean for one step in a Q&A's processing, with a plain getter and setter per field and no
 * validation. It carries the step's owner ids, channel, status type, per-channel action results,
 * read and feedback data, and audit fields. QnaForm holds one as its question process.
 */
package spectra.ee.commons.qna.model;

/**
 * One processing step of a Q&A, keyed by qnaId and processSeq (0 = the question).
 * type holds the process status code such as "ANEND".
 */
public class QnaProcess {
	private String qnaId;
	/**
	 * A new instance has 0 here, which the class comment reads as the question, so answer steps
	 * must set it.
	 */
	private int processSeq;
	private String domainId;
	private String nodeId;
	private String accountId;
	private String channelId;
	/**
	 * Free text; any status code is stored unchecked.
	 */
	private String type;
	private String email;
	private String title;
	/**
	 * Mail, mobile and web results are three independent Strings; setting one leaves the others as
	 * they were.
	 */
	private String mailActionResult;
	private String mobileActionResult;
	private String webActionResult;
	/**
	 * Stored count, not derived from any attachment list.
	 */
	private int attachCount;
	/**
	 * String date that stays null until set; no format is checked.
	 */
	private String readDate;
	/**
	 * int that defaults to 0, so an unset value and an actual 0 look the same.
	 */
	private int feedback;
	/**
	 * Code and date of the feedback are separate fields; nothing here keeps them consistent with
	 * feedback.
	 */
	private String feedbackCodeId;
	private String feedbackDate;
	private String createdBy;
	private String createdDate;
	private String updatedBy;
	private String updatedDate;

	// Default Constructor
	public QnaProcess()	{	}

	// SETTER getter
	public String getQnaId() {
		return this.qnaId;
	}
	public void setQnaId(String qnaId) {
		this.qnaId = qnaId;
	}

	public int getProcessSeq() {
		return this.processSeq;
	}
	public void setProcessSeq(int processSeq) {
		this.processSeq = processSeq;
	}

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

	public String getAccountId() {
		return this.accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getChannelId() {
		return this.channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getType() {
		return this.type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getEmail() {
		return this.email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public String getTitle() {
		return this.title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getMailActionResult() {
		return this.mailActionResult;
	}
	public void setMailActionResult(String mailActionResult) {
		this.mailActionResult = mailActionResult;
	}

	public String getMobileActionResult() {
		return this.mobileActionResult;
	}
	public void setMobileActionResult(String mobileActionResult) {
		this.mobileActionResult = mobileActionResult;
	}

	public String getWebActionResult() {
		return this.webActionResult;
	}
	public void setWebActionResult(String webActionResult) {
		this.webActionResult = webActionResult;
	}

	public int getAttachCount() {
		return this.attachCount;
	}
	public void setAttachCount(int attachCount) {
		this.attachCount = attachCount;
	}

	public String getReadDate() {
		return this.readDate;
	}
	public void setReadDate(String readDate) {
		this.readDate = readDate;
	}

	public int getFeedback() {
		return this.feedback;
	}
	public void setFeedback(int feedback) {
		this.feedback = feedback;
	}

	public String getFeedbackCodeId() {
		return this.feedbackCodeId;
	}
	public void setFeedbackCodeId(String feedbackCodeId) {
		this.feedbackCodeId = feedbackCodeId;
	}

	public String getFeedbackDate() {
		return this.feedbackDate;
	}
	public void setFeedbackDate(String feedbackDate) {
		this.feedbackDate = feedbackDate;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getCreatedDate() {
		return this.createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getUpdatedBy() {
		return this.updatedBy;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getUpdatedDate() {
		return this.updatedDate;
	}
	/**
	 * Overwrites without keeping the old value; null is accepted.
	 */
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
}
