/*
 * Carries one record of thirteen fields, set through the full constructor or through setters.
 * replySeq is the single int and the rest are strings. No accessor changes its value, and the
 * class defines no toString, equals or hashCode, so two instances compare by identity.
 */
package spectra.ee.web.common.model;

public class Reply {
	private String kbId;
	private String serviceType;
	/**
	 * Being a primitive int, this reads 0 on a default-built Reply, so an unset sequence cannot be
	 * told apart from a real 0.
	 */
	private int replySeq;
	private String reply;
	/**
	 * Stored exactly as given; no allowed values are checked here, so the meaning of each flag
	 * value rests with the callers.
	 */
	private String deleteFlag;
	private String createdBy;
	private String createdName;
	private String createdType;
	/**
	 * The created and updated dates are kept as unparsed strings, so their format depends on
	 * whoever sets them.
	 */
	private String createdDate;
	private String updatedBy;
	private String updatedName;
	private String updatedType;
	private String updatedDate;
	
	// Default Constructor
	public Reply()	{	}
	// Constructor
	public Reply(String kbId
					,String serviceType
					,int replySeq
					,String reply
					,String deleteFlag
					,String createdBy
					,String createdName	
					,String createdType
					,String createdDate
					,String updatedBy
					,String updatedName  
					,String updatedType
					,String updatedDate
	) {
		// Every argument is stored unchanged and may be null. replySeq is the third argument and
		// the only int; among the twelve Strings, two swapped arguments compile without complaint.
		this.kbId = kbId;
		this.serviceType = serviceType;
		this.replySeq = replySeq;
		this.reply = reply;
		this.deleteFlag = deleteFlag;
		this.createdBy = createdBy;
		this.createdName = createdName;
		this.createdType = createdType;
		this.createdDate = createdDate;
		this.updatedBy = updatedBy;
		this.updatedName = updatedName;
		this.updatedType = updatedType;
		this.updatedDate = updatedDate;
	}

	// SETTER getter
	
	public void setKbId(String kbId)    {
		this.kbId = kbId;
	}
	public void setServiceType(String serviceType)    {
		this.serviceType = serviceType;
	}
	public void setReplySeq(int replySeq) {
		this.replySeq = replySeq;
	}
	public void setReply(String reply)    {
		this.reply = reply;
	}
	public void setDeleteFlag(String deleteFlag)    {
		this.deleteFlag = deleteFlag;
	}
	public void setCreatedBy(String createdBy)    {
		this.createdBy = createdBy;
	}
	
	public void setCreatedName(String createdName)    {
		this.createdName = createdName;
	}
	public void setCreatedType(String createdType)    {
		this.createdType = createdType;
	}
	public void setCreatedDate(String createdDate)    {
		this.createdDate = createdDate;
	}
	public void setUpdatedBy(String updatedBy)    {
		this.updatedBy = updatedBy;
	}

	public void setUpdatedName(String updatedName)    {
		this.updatedName = updatedName;
	}
	public void setUpdatedType(String updatedType)    {
		this.updatedType = updatedType;
	}
	public void setUpdatedDate(String updatedDate)    {
		this.updatedDate = updatedDate;
	}
	
	/**
	 * Each getter returns its field as stored, with no null-to-empty conversion of the kind some
	 * sibling models do.
	 */
	public String getKbId() {
		return this.kbId;
	}
	public String getServiceType() {
		return this.serviceType;
	}
	public int getReplySeq()    {
		return this.replySeq;
	}
	public String getReply()    {
		return this.reply;
	}
	public String getDeleteFlag()    {
		return this.deleteFlag;
	}
	public String getCreatedBy()    {
		return this.createdBy;
	}
	public String getCreatedName() {
		return this.createdName;
	}
	public String getCreatedType() {
		return this.createdType;
	}
	public String getCreatedDate()    {
		return this.createdDate;
	}
	public String getUpdatedBy()    {
		return this.updatedBy;
	}

	public String getUpdatedName()    {
		return this.updatedName;
	}
	public String getUpdatedType()    {
		return this.updatedType;
	}
	public String getUpdatedDate()    {
		return this.updatedDate;
	}
	
}
