/*
 * Holds five upload settings as strings, using plain setters and getters with no defaults or
 * checks. The accessor names drop the str prefix that the fields carry, so the bean property names
 * are domainId, nodeId, attachDir, maxUploadFileSize and imageDir.
 */
package spectra.ee.web.common.model;

public class UploadAttach
{
	private String strDomainId;
	private String strNodeId;
	private String strAttachDir;
	/**
	 * Kept as a String, with no parsing or range check here, so callers must convert it to a
	 * number themselves and handle bad text.
	 */
	private String strMaxUploadFileSize;
	private String strImageDir;

	public void setDomainId(String strDomainId){
		this.strDomainId = strDomainId;
	}
	public void setNodeId(String strNodeId){
		this.strNodeId = strNodeId;
	}
	public void setAttachDir(String strAttachDir){
		this.strAttachDir = strAttachDir;
	}
	public void setMaxUploadFileSize(String strMaxUploadFileSize){
		this.strMaxUploadFileSize = strMaxUploadFileSize;
	}
	public void setImageDir(String strImageDir){
		this.strImageDir = strImageDir;
	}
	public String getDomainId(){
		return strDomainId;
	}
	public String getNodeId(){
		return strNodeId;
	}
	public String getAttachDir(){
		return strAttachDir;
	}
	public String getMaxUploadFileSize(){
		return strMaxUploadFileSize;
	}
	public String getImageDir(){
		return strImageDir;
	}
}
