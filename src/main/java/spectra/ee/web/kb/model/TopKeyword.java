/*
 * Carries one keyword row with its domain, service type, hit count and sort order, plus paging and
 * sequence fields for queries, as a plain mutable bean. The full constructor fills the first eight
 * fields. startNo, endNo, keywordSeq and keywordType are filled only through their setters.
 */
package spectra.ee.web.kb.model;

public class TopKeyword {
	private String domainId;
	private String serviceType;
	private String keyword;
	private int hitCount;
	private int sortOrder;
	private String createdBy;
	private String createdDate;
	private String systemType;

	/**
	 * Paging bounds are independent ints that default to 0; nothing here checks that startNo is
	 * not above endNo.
	 */
	private int startNo;
	private int endNo;
	private int keywordSeq;
	private String keywordType;
	
	public TopKeyword(){
		super();
	}

	/**
	 * Arguments are positional, and swapping two adjacent Strings such as createdBy and
	 * createdDate compiles without error.
	 */
	public TopKeyword(String domainId, String serviceType, String keyword, int hitCount, int sortOrder, String createdBy, String createdDate, String systemType){
		super();
		
		this.domainId= domainId;
		this.serviceType= serviceType;
		this.keyword= keyword;
		this.hitCount= hitCount;
		this.sortOrder= sortOrder;
		this.createdBy= createdBy;
		this.createdDate= createdDate;
		this.systemType= systemType;
	}

	/**
	 * Stays null after either constructor until setKeywordType is called.
	 */
	public String getKeywordType() {
		return keywordType;
	}

	public void setKeywordType(String keywordType) {
		this.keywordType = keywordType;
	}

	/**
	 * Reads 0 after either constructor until setKeywordSeq is called.
	 */
	public int getKeywordSeq() {
		return keywordSeq;
	}

	public void setKeywordSeq(int keywordSeq) {
		this.keywordSeq = keywordSeq;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	
	public void setServiceType(String serviceType){
		this.serviceType= serviceType;
	}

	public void setKeyword(String keyword){
		this.keyword= keyword;
	}

	public void setHitCount(int hitCount){
		this.hitCount= hitCount;
	}

	public void setSortOrder(int sortOrder){
		this.sortOrder= sortOrder;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy= createdBy;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate= createdDate;
	}

	public void setSystemType(String systemType){
		this.systemType= systemType;
	}
	
	public void setStartNo(int startNo) {
		this.startNo = startNo;
	}
	
	public void setEndNo(int endNo) {
		this.endNo = endNo;
	}
	
	public String getDomainId() {
		return domainId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getHitCount() {
		return hitCount;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public String getSystemType() {
		return systemType;
	}
	
	public int getStartNo() {
		return startNo;
	}
	
	/**
	 * Returns 0 unless setEndNo was called.
	 */
	public int getEndNo() {
		return endNo;
	}

}
