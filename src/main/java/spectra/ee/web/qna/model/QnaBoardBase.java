/*
 * Holds one Q&A board record together with the paging, sorting and search values that travel with
 * it, so one object can act as both a query parameter and a result row. Every field is a String or
 * an int with a plain getter and setter and no validation, so null strings and zero or negative
 * numbers are kept as given. The copy constructor duplicates all of the state, and QnaBoardView
 * relies on it to build a view from any base instance.
 */
package spectra.ee.web.qna.model;

public class QnaBoardBase{
    /**
     * Key of the Q&A; the QnaWebService content queries receive only this value, in their qnaId
     * parameter.
     */
    private String qnaId;
    private String customerId;
    private String customerEmail;
    private String customerName;
    private String customerTel;
    private String customerNo;
    private String boardDomainId;
    private String boardNodeId;
    /**
     * The content view copies the requested qnaDomainId onto its spam-pass lookup, so both Q&As
     * are looked up in the same domain.
     */
    private String qnaDomainId;
    private String qnaNodeId;

    private String qnaNodeName;
    private String accountId;
    private String title;
    private String channelId;

    /**
     * Attachment counts are primitive ints, so an unset count reads 0, never null.
     */
    private int questionAttachCount;
    private int answerAttachCount;

    /**
     * Status code string; the content view reads it from the stored row, not from the request
     * object, and may replace it locally with the spam-pass Q&A's status.
     */
    private String answerStatus;
    private String password;
    private int hitCount;
    /**
     * Flags are strings, not booleans; QnaWebService writes Y into readFlag and deleteFlag before
     * passing the object to its update statements, and reads a null spamFlag as N.
     */
    private String publicFlag;
    private String readFlag;
    private String webviewFlag;
    private String deleteFlag;
    private String answerDate;
    private String createdDate;
    private String updatedDate;

    /**
     * Paging values are independent: nothing in this class derives startNo or endNo from pageNo
     * and rowsPerPage, so a caller must fill whichever ones the list query reads.
     */
    private int pageNo;
    private int startNo;
    private int endNo;
    private int rowsPerPage;

    /**
     * Carried as free text to any statement that takes this object; no allowed values are checked
     * here.
     */
    private String orderBy;

    /**
     * Search filter values, also unchecked; null stays null rather than becoming an empty string.
     */
    private String searchNodeId;
    private String searchCondition;
    private String searchKeyword;
    
    /**
     * In the content view, APNOT, APEND or an empty value let answer rows through; any other value
     * leaves only question rows.
     */
    private String approvalStatus;

    /**
     * With spamFlag Y and a non-empty spamPassId, the content view filters this Q&A's answers by
     * the approval status of the Q&A named by spamPassId; Y with an empty spamPassId appends a
     * fixed spam notice row instead.
     */
    private String spamFlag;
    private String spamPassId;

    /**
     * Primitive like the counts, so it is 0 until set.
     */
    private int maxProcessSeq;

    /**
     * Leaves every String null and every int 0; QnaBoardView() reaches it through its implicit
     * super() call.
     */
    public QnaBoardBase(){}

    /**
     * Copies all 38 fields one by one; since each is a String or an int, later setter calls on
     * either object never affect the other. A null baseObject throws NullPointerException at the
     * first read.
     */
    public QnaBoardBase(QnaBoardBase baseObject){

        qnaId = baseObject.qnaId;
        customerId = baseObject.customerId;
        customerEmail = baseObject.customerEmail;
        customerName = baseObject.customerName;
        customerTel = baseObject.customerTel;
        customerNo = baseObject.customerNo;
        boardDomainId = baseObject.boardDomainId;
        boardNodeId = baseObject.boardNodeId;
        qnaDomainId = baseObject.qnaDomainId;
        qnaNodeId = baseObject.qnaNodeId;
        qnaNodeName = baseObject.qnaNodeName;
        accountId = baseObject.accountId;
        title = baseObject.title;
        channelId = baseObject.channelId;

        questionAttachCount = baseObject.questionAttachCount;
        answerAttachCount = baseObject.answerAttachCount;

        answerStatus = baseObject.answerStatus;
        password = baseObject.password;
        hitCount = baseObject.hitCount;
        publicFlag = baseObject.publicFlag;
        readFlag = baseObject.readFlag;
        webviewFlag = baseObject.webviewFlag;
        deleteFlag = baseObject.deleteFlag;
        answerDate = baseObject.answerDate;
        createdDate = baseObject.createdDate;
        updatedDate = baseObject.updatedDate;
        pageNo = baseObject.pageNo;
        startNo = baseObject.startNo;
        endNo = baseObject.endNo;
        rowsPerPage = baseObject.rowsPerPage;
        orderBy = baseObject.orderBy;
        searchNodeId = baseObject.searchNodeId;
        searchCondition = baseObject.searchCondition;
        searchKeyword = baseObject.searchKeyword;
        
        approvalStatus = baseObject.approvalStatus;

        spamFlag = baseObject.spamFlag;
        spamPassId = baseObject.spamPassId;

        // Copied last; a field added to the class must also be added here, or the copy leaves it
        // at its default.
        maxProcessSeq = baseObject.maxProcessSeq;
    }



    /**
     * Accessors store and return values unchanged, with no trimming, defaulting or range check.
     */
    public int getRowsPerPage() {
        return rowsPerPage;
    }

    public void setRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }

    public int getAnswerAttachCount() {
        return answerAttachCount;
    }

    public void setAnswerAttachCount(int answerAttachCount) {
        this.answerAttachCount = answerAttachCount;
    }

    public int getQuestionAttachCount() {
        return questionAttachCount;
    }

    public void setQuestionAttachCount(int questionAttachCount) {
        this.questionAttachCount = questionAttachCount;
    }

    public void setQnaId(String qnaId) {
        this.qnaId = qnaId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setBoardDomainId(String boardDomainId) {
        this.boardDomainId = boardDomainId;
    }

    public void setBoardNodeId(String boardNodeId) {
        this.boardNodeId = boardNodeId;
    }

    public void setQnaDomainId(String qnaDomainId) {
        this.qnaDomainId = qnaDomainId;
    }

    public void setQnaNodeId(String qnaNodeId) {
        this.qnaNodeId = qnaNodeId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setPublicFlag(String publicFlag) {
        this.publicFlag = publicFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setWebviewFlag(String webviewFlag) {
        this.webviewFlag = webviewFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setStartNo(int startNo) {
        this.startNo = startNo;
    }

    public void setEndNo(int endNo) {
        this.endNo = endNo;
    }

    public String getQnaId() {
        return qnaId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getBoardDomainId() {
        return boardDomainId;
    }

    public String getBoardNodeId() {
        return boardNodeId;
    }

    public String getQnaDomainId() {
        return qnaDomainId;
    }

    public String getQnaNodeId() {
        return qnaNodeId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public String getPassword() {
        return password;
    }

    public int getHitCount() {
        return hitCount;
    }

    public String getPublicFlag() {
        return publicFlag;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public String getWebviewFlag() {
        return webviewFlag;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getStartNo() {
        return startNo;
    }

    public int getEndNo() {
        return endNo;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getQnaNodeName() {
        return qnaNodeName;
    }

    public void setQnaNodeName(String qnaNodeName) {
        this.qnaNodeName = qnaNodeName;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchNodeId() {
        return searchNodeId;
    }

    public void setSearchNodeId(String searchNodeId) {
        this.searchNodeId = searchNodeId;
    }

    public String getSearchCondition() {
        return searchCondition;
    }

    public void setSearchCondition(String searchCondition) {
        this.searchCondition = searchCondition;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getSpamFlag() {
        return spamFlag;
    }

    public String getSpamPassId() {
        return spamPassId;
    }
    
    public void setSpamFlag(String spamFlag) {
        this.spamFlag = spamFlag;
    }

    public void setSpamPassId(String spamPassId) {
        this.spamPassId = spamPassId;
    }

    public int getMaxProcessSeq() {
        return maxProcessSeq;
    }

    public void setMaxProcessSeq(int maxProcessSeq) {
        this.maxProcessSeq = maxProcessSeq;
    }
}
