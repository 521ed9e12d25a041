/*
 * Holds one record of eight string fields, filled through the all-fields constructor or through
 * setters; the no-arg constructor leaves every field null. getEnvValue is the one accessor that
 * does more than return its field: it trims the stored text and turns null into an empty string.
 * toString prints the stored value raw, so the two can differ.
 */
package spectra.ee.web.common.model;

public class EnvValue {
	private String envId;
	private String targetId;
	private String targetType;
	private String envValue;
	private String createdBy;
	/**
	 * Both dates are plain strings, so no format is parsed or checked anywhere in this class.
	 */
	private String createdDate;
	private String updatedBy;
	private String updatedDate;

	// Default Constructor
	public EnvValue()	{	}
	// Constructor
	public EnvValue(String envId
					,String targetId
					,String targetType
					,String envValue
					,String createdBy
					,String createdDate
					,String updatedBy
					,String updatedDate	
					) {
		// Arguments are stored in the order they are declared; because all eight are Strings, two
		// swapped arguments still compile.
		this.envId = envId;
		this.targetId = targetId;
		this.targetType = targetType;
		this.envValue = envValue ;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
		this.updatedBy = updatedBy;
		this.updatedDate = updatedDate;
	}

	// SETTER getter
	public String getEnvId() {
		return this.envId;
	}
	public void setEnvId(String envId)    {
		this.envId = envId;
	}

	public String getTargetId() {
		return this.targetId;
	}
	public void setTargetId(String targetId)    {
		this.targetId = targetId;
	}
	
	public String getTargetType()    {
		return this.targetType;
	}
	public void setTargetType(String targetType)    {
		this.targetType = targetType;
	}

	public String getEnvValue()    {
		// Example: a stored "  on " returns "on", and a stored null returns "", so this getter
		// never returns null and callers may call methods on the result directly.
		return (this.envValue == null)? "":this.envValue.trim();
	}
	public void setEnvValue(String envValue)    {
		this.envValue = envValue;
	}

	public String getCreatedBy()    {
		return this.createdBy;
	}
	public void setCreatedBy(String createdBy)    {
		this.createdBy = createdBy;
	}

	public String getCreatedDate()    {
		return this.createdDate;
	}
	public void setCreatedDate(String createdDate)    {
		this.createdDate = createdDate;
	}

	public String getUpdatedBy()    {
		return this.updatedBy;
	}
	public void setUpdatedBy(String updatedBy)    {
		this.updatedBy = updatedBy;
	}

	public String getUpdatedDate()    {
		return this.updatedDate;
	}
	public void setUpdatedDate(String updatedDate)    {
		this.updatedDate = updatedDate;
	}
	
	// toString
	public String toString()    {
		StringBuffer bufRslt = new StringBuffer();
		// super.toString() adds Object's class name and hash code, so two records with equal
		// fields still print differently. Fields print untrimmed, and a null field prints as the
		// text "null".
		bufRslt.append("EnvValue").append(" ( ")
			.append( super.toString() )
			.append("\t").append("envId=").append(this.envId)
			.append("\t").append("targetId=").append(this.targetId)
			.append("\t").append("targetType=").append(this.targetType)
			.append("\t").append("envValue=").append(this.envValue)
			.append("\t").append("createdBy=").append(this.createdBy)
			.append("\t").append("createdDate=").append(this.createdDate)
			.append("\t").append("updatedBy=").append(this.updatedBy)
			.append("\t").append("updatedDate=").append(this.updatedDate)
			.append(" )");
		
		return bufRslt.toString();
	}
}
