/*
 * Mutable bean for one Q&A master record whose getters and setters only read and write the
 * matching field, with no validation, copying or derived values. A default-constructed instance
 * holds null for every String and 0 for every int, so callers cannot tell an unset count or time
 * from a real zero. QnaForm extends this class to carry the board, question process, question text
 * and attachments alongside these fields.
 */
package spectra.ee.commons.qna.model;

/**
 * Q&A master record. The customer fields may hold cipher text when the customer data
 * encryption is switched on; this class stores whatever it is given.
 */
public class Qna {
	/**
	 * The same id field appears in QnaBoard, QnaOption, QnaProcess and QnaContents; nothing here
	 * checks that those objects agree.
	 */
	private String qnaId;
	private String domainId;
	private String nodeId;
	private String accountId;
	private String questionChannelId;
	private String answerChannelId;
	private String questionTitle;
	/**
	 * Like the other customer fields, a getter returns exactly what the setter stored; any
	 * decoding is left to the caller.
	 */
	private String customerId;
	private String customerEmail;
	private String customerName;
	private String customerTel;
	private String customerNo;
	/**
	 * Kept as text, so any flag value is accepted; no comparison or default is applied here.
	 */
	private String spamFlag;
	/**
	 * Stored count only; nothing here ties it to the length of an attachment list.
	 */
	private int questionAttachCount;
	private int answerAttachCount;
	/**
	 * The four process times and goalTime carry no unit in this class and start at 0.
	 */
	private int firstProcessTime;
	private int lastProcessTime;
	private int firstAccountProcessTime;
	private int lastAccountProcessTime;
	private int goalTime;
	/**
	 * Plain int total that only the setter replaces; the class never adds to it.
	 */
	private int totalFeedback;
	private String createdBy;
	/**
	 * Dates are Strings, so their format is whatever the caller supplies; no parsing or ordering
	 * is done here.
	 */
	private String createdDate;
	private String updatedBy;
	private String updatedDate;

	// Default Constructor
	public Qna()	{	}

	// SETTER getter
	public String getQnaId() {
		return this.qnaId;
	}
	public void setQnaId(String qnaId) {
		// Changing the id does not touch any related board, process or option object.
		this.qnaId = qnaId;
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

	public String getQuestionChannelId() {
		return this.questionChannelId;
	}
	public void setQuestionChannelId(String questionChannelId) {
		this.questionChannelId = questionChannelId;
	}

	public String getAnswerChannelId() {
		return this.answerChannelId;
	}
	public void setAnswerChannelId(String answerChannelId) {
		this.answerChannelId = answerChannelId;
	}

	public String getQuestionTitle() {
		return this.questionTitle;
	}
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public String getCustomerId() {
		return this.customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerEmail() {
		return this.customerEmail;
	}
	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public String getCustomerName() {
		return this.customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerTel() {
		return this.customerTel;
	}
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}

	public String getCustomerNo() {
		return this.customerNo;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public String getSpamFlag() {
		return this.spamFlag;
	}
	public void setSpamFlag(String spamFlag) {
		this.spamFlag = spamFlag;
	}

	public int getQuestionAttachCount() {
		return this.questionAttachCount;
	}
	public void setQuestionAttachCount(int questionAttachCount) {
		this.questionAttachCount = questionAttachCount;
	}

	public int getAnswerAttachCount() {
		return this.answerAttachCount;
	}
	public void setAnswerAttachCount(int answerAttachCount) {
		this.answerAttachCount = answerAttachCount;
	}

	public int getFirstProcessTime() {
		return this.firstProcessTime;
	}
	public void setFirstProcessTime(int firstProcessTime) {
		this.firstProcessTime = firstProcessTime;
	}

	public int getLastProcessTime() {
		return this.lastProcessTime;
	}
	public void setLastProcessTime(int lastProcessTime) {
		this.lastProcessTime = lastProcessTime;
	}

	public int getFirstAccountProcessTime() {
		return this.firstAccountProcessTime;
	}
	public void setFirstAccountProcessTime(int firstAccountProcessTime) {
		this.firstAccountProcessTime = firstAccountProcessTime;
	}

	public int getLastAccountProcessTime() {
		return this.lastAccountProcessTime;
	}
	public void setLastAccountProcessTime(int lastAccountProcessTime) {
		this.lastAccountProcessTime = lastAccountProcessTime;
	}

	public int getGoalTime() {
		return this.goalTime;
	}
	public void setGoalTime(int goalTime) {
		this.goalTime = goalTime;
	}

	public int getTotalFeedback() {
		return this.totalFeedback;
	}
	public void setTotalFeedback(int totalFeedback) {
		this.totalFeedback = totalFeedback;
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
	 * Each setter overwrites the previous value with no record of it, and accepts null.
	 */
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
}
