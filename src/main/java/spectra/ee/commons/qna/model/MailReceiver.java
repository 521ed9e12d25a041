package spectra.ee.commons.qna.model;

/**
 * One mail receiver row, keyed by mailId and receiverSeq. readDate records the first read.
 */
public class MailReceiver {
	private String mailId;
	private int receiverSeq;
	private String readDate;
	private String updatedDate;

	// Default Constructor
	public MailReceiver()	{	}

	// SETTER getter
	public String getMailId() {
		return this.mailId;
	}
	public void setMailId(String mailId) {
		this.mailId = mailId;
	}

	public int getReceiverSeq() {
		return this.receiverSeq;
	}
	public void setReceiverSeq(int receiverSeq) {
		this.receiverSeq = receiverSeq;
	}

	public String getReadDate() {
		return this.readDate;
	}
	public void setReadDate(String readDate) {
		this.readDate = readDate;
	}

	public String getUpdatedDate() {
		return this.updatedDate;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
}
