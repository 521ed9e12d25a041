/*
 * Mutable bean of search parameters, each field read and written only through its own getter and
 * setter with no range or null checks. Numbers default to 0, booleans to false and Strings to null
 * until set.
 */
package spectra.ee.commons.search.model.form;

/**
 * KB search request. The values are passed on to the search server as URL parameters.
 */
public class SearchKbForm {
	private String domainId;
	private String question;
	/**
	 * A byte, so only -128 to 127 fit and callers holding an int must cast, which wraps larger
	 * values, e.g. 200 becomes -56.
	 */
	private byte searchRange;
	private byte searchReturnType;
	private String volume;
	private String serviceType;
	/**
	 * The getIsSearchLog and setIsSearchLog pair exposes the bean property isSearchLog, not
	 * searchLog, so expressions and mappers must use that name.
	 */
	private boolean isSearchLog;
	private boolean isKeywordLog;
	private String nodeId;
	private String nodeIdPath;
	/**
	 * Neither is checked here; 0 is what an unset page number or page size reads as.
	 */
	private int pageNo;
	private int rowsPerPage;
	/**
	 * Plain int stored as given; not computed from any result.
	 */
	private int searchResultCount;
	private boolean isSearchHitCount;
	private String searchLogId;
	/**
	 * flag is an int and langFlag a String; this class gives neither a fixed set of values.
	 */
	private int flag;
	private String langFlag;

	// Default Constructor
	public SearchKbForm()	{	}

	// SETTER getter
	public String getDomainId() {
		return this.domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getQuestion() {
		return this.question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}

	public byte getSearchRange() {
		return this.searchRange;
	}
	public void setSearchRange(byte searchRange) {
		this.searchRange = searchRange;
	}

	public byte getSearchReturnType() {
		return this.searchReturnType;
	}
	public void setSearchReturnType(byte searchReturnType) {
		this.searchReturnType = searchReturnType;
	}

	public String getVolume() {
		return this.volume;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getServiceType() {
		return this.serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public boolean getIsSearchLog() {
		return this.isSearchLog;
	}
	public void setIsSearchLog(boolean isSearchLog) {
		this.isSearchLog = isSearchLog;
	}

	public boolean getIsKeywordLog() {
		return this.isKeywordLog;
	}
	public void setIsKeywordLog(boolean isKeywordLog) {
		this.isKeywordLog = isKeywordLog;
	}

	public String getNodeId() {
		return this.nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeIdPath() {
		return this.nodeIdPath;
	}
	public void setNodeIdPath(String nodeIdPath) {
		this.nodeIdPath = nodeIdPath;
	}

	public int getPageNo() {
		return this.pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getRowsPerPage() {
		return this.rowsPerPage;
	}
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	public int getSearchResultCount() {
		return this.searchResultCount;
	}
	public void setSearchResultCount(int searchResultCount) {
		this.searchResultCount = searchResultCount;
	}

	public boolean getIsSearchHitCount() {
		return this.isSearchHitCount;
	}
	public void setIsSearchHitCount(boolean isSearchHitCount) {
		this.isSearchHitCount = isSearchHitCount;
	}

	public String getSearchLogId() {
		return this.searchLogId;
	}
	public void setSearchLogId(String searchLogId) {
		this.searchLogId = searchLogId;
	}

	public int getFlag() {
		return this.flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getLangFlag() {
		return this.langFlag;
	}
	/**
	 * Like every setter here, replaces the value without validation.
	 */
	public void setLangFlag(String langFlag) {
		this.langFlag = langFlag;
	}
}
