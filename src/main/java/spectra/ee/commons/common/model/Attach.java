package spectra.ee.commons.common.model;

/**
 * One attached file of a KB document or a Q&A process. kbId holds the owning id (KB id or qnaId),
 * processSeq the process (0 = question) and attachSeq the position in the list. attachPath is
 * relative to the attach directory. attachSize is a long because callers pass both int and long
 * sizes.
 */
public class Attach {
	private String kbId;
	private int processSeq;
	private int attachSeq;
	private String attachName;
	private String attachPath;
	private long attachSize;
	private String attachExt;
	private String createdBy;
	private String createdDate;

	// Default Constructor
	public Attach()	{	}
	// Constructor
	public Attach(String kbId
					,int processSeq
					,int attachSeq
					,String attachName
					,String attachPath
					,long attachSize
					,String attachExt
					,String createdBy
					,String createdDate
	) {
		this.kbId = kbId;
		this.processSeq = processSeq;
		this.attachSeq = attachSeq;
		this.attachName = attachName;
		this.attachPath = attachPath;
		this.attachSize = attachSize;
		this.attachExt = attachExt;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
	}

	// SETTER getter
	public String getKbId() {
		return this.kbId;
	}
	public void setKbId(String kbId) {
		this.kbId = kbId;
	}

	public int getProcessSeq() {
		return this.processSeq;
	}
	public void setProcessSeq(int processSeq) {
		this.processSeq = processSeq;
	}

	public int getAttachSeq() {
		return this.attachSeq;
	}
	public void setAttachSeq(int attachSeq) {
		this.attachSeq = attachSeq;
	}

	public String getAttachName() {
		return this.attachName;
	}
	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}

	public String getAttachPath() {
		return this.attachPath;
	}
	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}

	public long getAttachSize() {
		return this.attachSize;
	}
	public void setAttachSize(long attachSize) {
		this.attachSize = attachSize;
	}

	public String getAttachExt() {
		return this.attachExt;
	}
	public void setAttachExt(String attachExt) {
		this.attachExt = attachExt;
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
}
