package spectra.ee.commons.qna.model;

/**
 * One chunk of Q&A text. contentsType is "Q" for the question and "A" for an answer;
 * contentsSeq orders the chunks of one process.
 */
public class QnaContents {
	private String qnaId;
	private int processSeq;
	private int contentsSeq;
	private String contentsType;
	private String contents;
	private String createdDate;

	// Default Constructor
	public QnaContents()	{	}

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

	public int getContentsSeq() {
		return this.contentsSeq;
	}
	public void setContentsSeq(int contentsSeq) {
		this.contentsSeq = contentsSeq;
	}

	public String getContentsType() {
		return this.contentsType;
	}
	public void setContentsType(String contentsType) {
		this.contentsType = contentsType;
	}

	public String getContents() {
		return this.contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getCreatedDate() {
		return this.createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
}
