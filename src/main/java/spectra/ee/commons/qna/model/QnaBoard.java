/*
 * Mutable bean for the board settings of one Q&A, each accessor a plain read or write of its
 * field. QnaForm holds one of these as qnaBoard but also keeps its own webviewFlag, and no code
 * here keeps the two in step.
 */
package spectra.ee.commons.qna.model;

/**
 * Web board part of a Q&A: visibility flags, the customer's board password and the owning
 * domain, node and account.
 */
public class QnaBoard {
	private String qnaId;
	private String domainId;
	private String nodeId;
	private String accountId;
	/**
	 * Both flags are free text; the class accepts any value, including null.
	 */
	private String publicFlag;
	private String webviewFlag;
	/**
	 * Stored and returned as given; this class does no hashing or comparison of it.
	 */
	private String password;
	private String createdDate;
	private String updatedDate;

	// Default Constructor
	public QnaBoard()	{	}

	// SETTER getter
	public String getQnaId() {
		return this.qnaId;
	}
	public void setQnaId(String qnaId) {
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

	public String getPublicFlag() {
		return this.publicFlag;
	}
	public void setPublicFlag(String publicFlag) {
		this.publicFlag = publicFlag;
	}

	public String getWebviewFlag() {
		return this.webviewFlag;
	}
	public void setWebviewFlag(String webviewFlag) {
		this.webviewFlag = webviewFlag;
	}

	public String getPassword() {
		return this.password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	public String getCreatedDate() {
		return this.createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getUpdatedDate() {
		return this.updatedDate;
	}
	/**
	 * Dates stay Strings in whatever format the caller passes.
	 */
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
}
