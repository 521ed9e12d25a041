/*
 * Holds one knowledge-base entry together with the query values used to fetch it. It is a plain
 * mutable bean with no logic beyond storing and returning fields. The full constructor fills the
 * entry fields and four of the query fields in one call, and the rest are set one by one through
 * setters. Nothing checks or links the values, so callers must fill every field a query needs.
 */
package spectra.ee.web.kb.model;

public class Kb{
	private String kbId;
	private String title;
	/**
	 * Count fields are int, so an unset count reads as 0 rather than null as the String fields do.
	 */
	private int attachCount;
	private String approvalStatus;
	private String approvalId;
	private String joinFlag;
	private String createdBy;
	/**
	 * Dates are kept as Strings exactly as supplied; no format is checked or parsed here.
	 */
	private String createdDate;
	private String updatedBy;
	private String updatedDate;
	private String serviceType;
	/**
	 * userTopnOrder and systemTopnOrder are separate ints, and nothing here decides which one a
	 * list sorts by.
	 */
	private int userTopnOrder;
	private int systemTopnOrder;
	private int hitCount;
	private String fromValidDate;
	private String toValidDate;
	private String currentDate;
	private String webviewFlag;
	private String deleteFlag;
	/**
	 * totalFeedback and feedbackCount are stored independently; neither is derived from the other
	 * or from feedback.
	 */
	private int totalFeedback;
	private int feedbackCount;
	private String alias;
	private String contents;

	// Parameter 용
	private String nodeId;
	private String domainId;
	/**
	 * No link between startNo, endNo and rowsPerPage is kept. Setting startNo to 11 and
	 * rowsPerPage to 10 still leaves endNo at 0 until setEndNo is called.
	 */
	private int startNo;
	private int endNo;
	private int rowsPerPage;
	private String orderBy;
	private String topnType;
	private String logId;
	private int feedback;
	private String feedbackCodeId;
	private String childrenNodeId;
	private String tag;
	
	/**
	 * Leaves every String field null and every int field 0.
	 */
	public Kb(){
		super();
	}

	/**
	 * Takes 27 values by position, covering all entry fields plus feedback, feedbackCodeId,
	 * childrenNodeId and tag. It leaves nodeId, domainId, startNo, endNo, rowsPerPage, orderBy,
	 * topnType and logId unset. Neighbouring parameters of the same type, such as createdDate and
	 * updatedBy, compile silently if swapped, so the argument order must match this list exactly.
	 */
	public Kb(String kbId, String title, int attachCount, String approvalStatus, String approvalId,  String joinFlag,
			  String createdBy, String createdDate, String updatedBy, String updatedDate,  String serviceType, int userTopnOrder,
			  int systemTopnOrder, int hitCount, String fromValidDate, String toValidDate, String currentDate,  String webviewFlag, String deleteFlag,
			  int totalFeedback, int feedbackCount, String alias, String contents, int feedback, String feedbackCodeId, String childrenNodeId, String tag){		
		super();	
		this.kbId= kbId;
		this.title= title;
		this.attachCount= attachCount;
		this.approvalStatus= approvalStatus;
		this.approvalId= approvalId;
		this.joinFlag= joinFlag;
		this.createdBy= createdBy;
		this.createdDate= createdDate;
		this.updatedBy= updatedBy;
		this.updatedDate= updatedDate;
		this.serviceType= serviceType;
		this.userTopnOrder= userTopnOrder;
		this.systemTopnOrder= systemTopnOrder;
		this.hitCount= hitCount;
		this.fromValidDate= fromValidDate;
		this.toValidDate= toValidDate;
		this.currentDate= currentDate;
		this.webviewFlag= webviewFlag;
		this.deleteFlag= deleteFlag;
		this.totalFeedback= totalFeedback;
		this.feedbackCount= feedbackCount;
		this.alias= alias;
		this.contents= contents;
		this.feedback= feedback;
		this.feedbackCodeId= feedbackCodeId;
		this.childrenNodeId= childrenNodeId;
		this.tag = tag;
	}

	/**
	 * Setters store the argument as given, null included, with no trimming or validation.
	 */
	public void setKbId(String kbId){
		this.kbId= kbId;
	}
	
	public void setTitle(String title){
		this.title= title;
	}
	
	public void setAttachCount(int attachCount){
		this.attachCount= attachCount;
	}
	
	public void setApprovalStatus(String approvalStatus){
		this.approvalStatus= approvalStatus;
	}
	
	public void setApprovalId(String approvalId){
		this.approvalId= approvalId;
	}
	
	public void setJoinFlag(String joinFlag){
		this.joinFlag= joinFlag;
	}
	
	public void setCreatedBy(String createdBy){
		this.createdBy= createdBy;
	}
	
	public void setCreatedDate(String createdDate){
		this.createdDate= createdDate;
	}
	
	public void setUpdatedBy(String updatedBy){
		this.updatedBy= updatedBy;
	}
	
	public void setUpdatedDate(String updatedDate){
		this.updatedDate= updatedDate;
	}
	
	public void setServiceType(String serviceType){
		this.serviceType= serviceType;
	}
	
	public void setUserTopnOrder(int userTopnOrder){
		this.userTopnOrder= userTopnOrder;
	}
	
	public void setSystemTopnOrder(int systemTopnOrder){
		this.systemTopnOrder= systemTopnOrder;
	}
	
	public void setHitCount(int hitCount){
		this.hitCount= hitCount;
	}
	
	public void setFromValidDate(String fromValidDate){
		this.fromValidDate= fromValidDate;
	}
	
	public void setToValidDate(String toValidDate){
		this.toValidDate= toValidDate;
	}
	
	public void setCurrentDate(String currentDate){
		this.currentDate= currentDate;
	}
	
	public void setWebviewFlag(String webviewFlag){
		this.webviewFlag= webviewFlag;
	}
	
	public void setDeleteFlag(String deleteFlag){
		this.deleteFlag= deleteFlag;
	}
	
	public void setTotalFeedback(int totalFeedback){
		this.totalFeedback= totalFeedback;
	}
	
	public void setFeedbackCount(int feedbackCount){
		this.feedbackCount= feedbackCount;
	}

	public void setAlias(String alias){
		this.alias= alias;
	}
	
	public void setContents(String contents){
		this.contents= contents;
	}

	/**
	 * The query-side setters from here on are the only way to fill the eight fields the full
	 * constructor skips.
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	
	public void setStartNo(int startNo) {
		this.startNo = startNo;
	}

	public void setEndNo(int endNo) {
		this.endNo = endNo;
	}

	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage= rowsPerPage;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy= orderBy;
	}

	public void setTopnType(String topnType) {
		this.topnType = topnType;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public void setFeedback(int feedback) {
		this.feedback = feedback;
	}

	public void setFeedbackCodeId(String feedbackCodeId) {
		this.feedbackCodeId = feedbackCodeId;
	}

	public void setChildrenNodeId(String childrenNodeId) {
		this.childrenNodeId = childrenNodeId;
	}
	
	public void setTag(String tag){
		this.tag = tag;
	}
	
	/**
	 * Getters return the stored value directly, so a String field is null until it is set.
	 */
	public String getKbId(){
		return kbId;
	}	
	
	public String getTitle(){
		return title;
	}
	
	public int getAttachCount(){
		return attachCount;
	}
	
	public String getApprovalStatus(){
		return approvalStatus;
	}
	
	public String getApprovalId(){
		return approvalId;
	}
	
	public String getJoinFlag(){
		return joinFlag;
	}
	
	public String getCreatedBy(){
		return createdBy;
	}
	
	public String getCreatedDate(){
		return createdDate;
	}
	
	public String getUpdatedBy(){
		return updatedBy;
	}
	
	public String getUpdatedDate(){
		return updatedDate;
	}
	
	public String getServiceType(){
		return serviceType;
	}
	
	public int getUserTopnOrder(){
		return userTopnOrder;
	}
	
	public int getSystemTopnOrder(){
		return systemTopnOrder;
	}
	
	public int getHitCount(){
		return hitCount;
	}
	
	public String getFromValidDate(){
		return fromValidDate;
	}
	
	public String getToValidDate(){
		return toValidDate;
	} 

	public String getCurrentDate(){
		return currentDate;
	}
	
	public String getWebviewFlag(){
		return webviewFlag;
	}
	
	public String getDeleteFlag(){
		return deleteFlag;
	}
	
	public int getTotalFeedback(){
		return totalFeedback;
	}
	
	public int getFeedbackCount(){
		return feedbackCount;
	}

	public String getAlias(){
		return alias;
	}
	
	public String getContents(){
		return contents;
	}

	public String getNodeId() {
		return nodeId;
	}

	public String getDomainId() {
		return domainId;
	}
	
	/**
	 * Returns 0 unless setStartNo was called, since neither constructor sets it.
	 */
	public int getStartNo() {
		return startNo;
	}

	public int getEndNo() {
		return endNo;
	}

	public int getRowsPerPage() {
		return rowsPerPage;
	}
	
	public String getOrderBy() {
		return orderBy;
	}
	
	public String getTopnType() {
		return topnType;
	}

	public String getLogId() {
		return logId;
	}

	/**
	 * Unlike most query fields, this one is filled by the full constructor as well as by
	 * setFeedback.
	 */
	public int getFeedback() {
		return feedback;
	}

	public String getFeedbackCodeId() {
		return feedbackCodeId;
	}

	public String getChildrenNodeId() {
		return childrenNodeId;
	}
	
	/**
	 * Returns the same reference that was passed to the constructor or to setTag.
	 */
	public String getTag() {
		return tag;
	}
}
