/*
 * Provides the data access behind the customer-facing Q&A board: listing and paging questions,
 * reading one question with its content, answers and navigation keys, saving new or edited
 * questions with attachments and survey responses, deleting questions, and stamping first-read
 * times from link keys. Every query goes through one static iBATIS SqlMapClient. Customer fields
 * pass through WebCryptManager: they are encrypted before they are written or used as search
 * terms, and decrypted after they are read. The paging methods share
 * setQnaPagingListDefaultCondition, which writes derived keys into the caller's map. Saves flow
 * from insertQna or updateQna through saveQna into a transactional insert or update, and a new
 * question's key comes from selectNextKey before the insert's own transaction opens.
 */
package spectra.ee.web.qna.service;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.collections.map.CaseInsensitiveMap;

import spectra.base.log.LP;
import spectra.base.log.Logger;
import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.base.util.Base64;
import spectra.base.util.DateUtil;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.base.web.ParamMap;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.commons.qna.model.MailReceiver;
import spectra.ee.commons.qna.model.Qna;
import spectra.ee.commons.qna.model.QnaBoard;
import spectra.ee.commons.qna.model.QnaContents;
import spectra.ee.commons.qna.model.QnaProcess;
import spectra.ee.web.WebConfig;
import spectra.ee.web.WebPublic;
import spectra.ee.web.common.model.SurveyResponseForm;
import spectra.ee.web.common.service.AttachServiceBase;
import spectra.ee.web.common.service.SurveyManager;
import spectra.ee.web.common.service.SurveyServiceBase;
import spectra.ee.web.common.service.WebCryptManager;
import spectra.ee.web.qna.model.QnaBoardView;

/**
 * The SQL client and logger are static, so the crypt helper is the only state each instance holds.
 */
public class QnaServiceBase { 
     /**
      * Logger named with the eewebapi prefix plus this class name; the public methods mostly log
      * LP.BEGIN and LP.END around their work and pass request values to trace on failure.
      */
     private static Logger logger = Logger.getLoggerInstance("eewebapi."+QnaServiceBase.class.getName());
     /**
      * One SqlMapClient shared by every instance. iBATIS keeps a transaction per calling thread,
      * so selectNextKey ends its transaction before insertQna starts the next one on the same
      * thread.
      */
     protected static SqlMapClient sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();
     /**
      * Per-instance crypt helper. The first argument of each resolveEncrypt or resolveDecrypt call
      * names the field kind, and the email field is always passed as CUSTOMER_MAIL even though its
      * map key is CUSTOMER_EMAIL.
      */
     WebCryptManager webCryptManager = new WebCryptManager();
     
     /**
      * <pre>등록된 문의 내용의 건수를 가져온다 </pre>
      * @param qnaDomainId String
      * @param customerId String
      * @param searchNodeId String
      * @param searchCondition String
      * @param keyword String
      * @return int
      * @throws Exception Exception
      */
     private int selectQnaListCount(String qnaDomainId, String customerId, String searchNodeId, String searchCondition, String keyword) throws Exception{
          // Delegates with a null channelId left on the search object; the other arguments pass
          // through unchanged.
          return selectQnaListCount(qnaDomainId, customerId, null, searchNodeId, searchCondition, keyword);
     }
     
     /**
      * <pre>등록된 문의 내용의 건수를 가져온다 </pre>
      * @param qnaDomainId String
      * @param customerId String
      * @param channelId String
      * @param searchNodeId String
      * @param searchCondition String
      * @param keyword String
      * @return int
      * @throws Exception Exception
      */
     private int selectQnaListCount(String qnaDomainId, String customerId, String channelId, String searchNodeId, String searchCondition, String keyword) throws Exception{
          // For a NAME search the keyword is encrypted first, so it is compared with the stored
          // encrypted name and the escaping below applies to the encrypted text. keyword must not
          // be null, because replaceAll is called on it.
          if("NAME".equals(searchCondition)) keyword = webCryptManager.resolveEncrypt("CUSTOMER_NAME",keyword);
          // In source, each replacement "\\\\%" is the regex replacement that emits a literal
          // backslash before the character, so %, comma and _ lose their LIKE meaning. For
          // example, a_b%c becomes a\_b\%c.
          keyword = keyword.replaceAll("%", "\\\\%").replaceAll(",", "\\\\,").replaceAll("_", "\\\\_");    
          // Wrapping the term in % makes it a contains match, so the escaped a\_b\%c is sent as
          // %a\_b\%c%.
          keyword = "%" + keyword + "%";
          
          int result = 0;
          QnaBoardView qnaBoardView = new QnaBoardView();
          qnaBoardView.setQnaDomainId(qnaDomainId);
          qnaBoardView.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID",customerId));
          qnaBoardView.setSearchNodeId(searchNodeId);
          qnaBoardView.setSearchKeyword(keyword);
          qnaBoardView.setSearchCondition(searchCondition);
          qnaBoardView.setChannelId(channelId);
          // The customer id is bound in encrypted form so that it compares with the stored column;
          // the Integer cast expects the statement to return a single number.
          result = (Integer)sqlMap.queryForObject("Qna.selectQnaListCount", qnaBoardView);
          
          return result;
     }
     
     /**
      * <pre>등록된 문의 내용의 Paging 된 목록을 가져온다 </pre>
      * @param qnaDomainId String
      * @param customerId String
      * @param pageNumber int
      * @param rowsPerPage int
      * @param orderBy String
      * @param searchNodeId String
      * @param searchCondition String
      * @param keyword String
      * @return List
      * @throws Exception Exception
      */
     private List selectTopQnaList(String qnaDomainId, String customerId, int pageNumber, int rowsPerPage, String orderBy, String searchNodeId, String searchCondition, String keyword) throws Exception{
          // Delegates with a null channelId; the paging and search arguments pass through as
          // given.
          return selectTopQnaList(qnaDomainId, customerId, null, pageNumber, rowsPerPage, orderBy, searchNodeId, searchCondition, keyword);
     }
     
     /**
      * <pre>등록된 문의 내용의 Paging 된 목록을 가져온다 </pre>
      * @param qnaDomainId String
      * @param customerId String
      * @param channelId String
      * @param pageNumber int
      * @param rowsPerPage int
      * @param orderBy String
      * @param searchNodeId String
      * @param searchCondition String
      * @param keyword String
      * @return List
      * @throws Exception Exception
      */
     private List selectTopQnaList(
               String qnaDomainId, 
               String customerId, String channelId, 
               int pageNumber, 
               int rowsPerPage, 
               String orderBy,
               String searchNodeId,
               String searchCondition,
               String keyword) throws Exception{

          if("NAME".equals(searchCondition)) keyword = webCryptManager.resolveEncrypt("CUSTOMER_NAME",keyword);
          keyword = keyword.replaceAll("%", "\\\\%").replaceAll(",", "\\\\,").replaceAll("_", "\\\\_");      
          keyword = "%" + keyword + "%";
          
          List resultList = null;
          // One-based inclusive row window: with rowsPerPage 10 and pageNumber 3, startNo is 21
          // and the endNo set below is 30.
          int startNo = rowsPerPage * (pageNumber-1) + 1;
          
          QnaBoardView qnaBoardView = new QnaBoardView();
          qnaBoardView.setQnaDomainId(qnaDomainId);
          qnaBoardView.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID",customerId));
          qnaBoardView.setChannelId(channelId);
          qnaBoardView.setOrderBy(orderBy);
          qnaBoardView.setRowsPerPage(rowsPerPage);
          qnaBoardView.setEndNo(rowsPerPage * pageNumber);
          qnaBoardView.setStartNo(startNo);
          qnaBoardView.setSearchNodeId(searchNodeId);
          qnaBoardView.setSearchKeyword(keyword);
          qnaBoardView.setSearchCondition(searchCondition);

          try {
               // Rows come back as CaseInsensitiveMap, so the upper-case keys used below also
               // match column names in any case. Each customer field is decrypted in place before
               // the list is returned.
               resultList = sqlMap.queryForList("Qna.selectQnaTopList", qnaBoardView);
               
               for(int i = 0; i < resultList.size(); i++) {
                    CaseInsensitiveMap map = (CaseInsensitiveMap) resultList.get(i);
                    map.put("CUSTOMER_ID",webCryptManager.resolveDecrypt("CUSTOMER_ID",(String)map.get("CUSTOMER_ID")));
                    map.put("CUSTOMER_NAME",webCryptManager.resolveDecrypt("CUSTOMER_NAME",(String)map.get("CUSTOMER_NAME")));
                    map.put("CUSTOMER_EMAIL",webCryptManager.resolveDecrypt("CUSTOMER_MAIL",(String)map.get("CUSTOMER_EMAIL")));
                    map.put("CUSTOMER_NO",webCryptManager.resolveDecrypt("CUSTOMER_NO",(String)map.get("CUSTOMER_NO")));
                    map.put("CUSTOMER_TEL",webCryptManager.resolveDecrypt("CUSTOMER_TEL",(String)map.get("CUSTOMER_TEL")));
               }
               
          } catch (Exception e) {
               // The error is logged and swallowed. resultList is null if the query itself failed,
               // or partly decrypted if decryption failed midway.
               logger.error(e.getMessage());
               e.printStackTrace();
          }
          
          return resultList;
     }

     /**
      * <pre>사용자가 게시한 문의 정보 목록조회</pre>
      * @param map
      * @return
      */
     public List selectQnaPagingList(ParamMap map){
          logger.info(LP.BEGIN);
          
          List resultList = new ArrayList();
          
          try {
               // Writes startNo, endNo, skipRows and the sort keys into the caller's map and
               // encrypts customer search terms; the statement below reads those keys from that
               // same map.
               setQnaPagingListDefaultCondition(map);
               
               resultList = sqlMap.queryForList("Qna.selectQnaPagingList", map);
               
               // Each row is a ParamMap whose customer fields are replaced with their decrypted
               // values, so callers receive plain text.
               for(int i = 0; i < resultList.size(); i++) {
                    ParamMap m = (ParamMap) resultList.get(i);
                    m.put("CUSTOMER_ID",webCryptManager.resolveDecrypt("CUSTOMER_ID",m.getString("CUSTOMER_ID")));
                    m.put("CUSTOMER_NAME",webCryptManager.resolveDecrypt("CUSTOMER_NAME",m.getString("CUSTOMER_NAME")));
                    m.put("CUSTOMER_EMAIL",webCryptManager.resolveDecrypt("CUSTOMER_MAIL",m.getString("CUSTOMER_EMAIL")));
                    m.put("CUSTOMER_NO",webCryptManager.resolveDecrypt("CUSTOMER_NO",m.getString("CUSTOMER_NO")));
                    m.put("CUSTOMER_TEL",webCryptManager.resolveDecrypt("CUSTOMER_TEL",m.getString("CUSTOMER_TEL")));
               }
               
          } catch (Exception e) {
               // On failure the method returns the empty ArrayList, or the query's list with only
               // some rows decrypted if decryption failed partway.
               logger.trace(e, map);
          }
          
          logger.info(LP.END);
          
          return resultList;
     }
     
     /**
      * <pre>사용자가 게시한 문의 정보 목록조회건수 조회</pre>
      * @param map
      * @return
      */
     public int selectQnaPagingListCount(ParamMap map){
          logger.info(LP.BEGIN);
          
          int resultCount = 0;
          
          try {
               // Applies the same condition setup as selectQnaPagingList so the count matches the
               // listed rows. One map can be passed to both, because the encrypt flag set during
               // setup stops the search terms from being encrypted twice.
               setQnaPagingListDefaultCondition(map);
               
               resultCount = (Integer)sqlMap.queryForObject("Qna.selectQnaPagingListCount", map);
          } catch (Exception e) {
               // Any failure yields 0.
               logger.trace(e, map);
          }
          
          logger.info(LP.END);
          
          return resultCount;
     }
     
     /**
      * <pre>이전 게시물</pre>
      * @param map
      * @return
      */     
     public String selectPreviousQna(ParamMap map){
          logger.info(LP.BEGIN);
          
          String resultKey = null;
          
          try {
               // Uses the same shared conditions, so the previous key is taken from the same
               // filtered and ordered list the user is paging through.
               setQnaPagingListDefaultCondition(map);
               
               // Returns null when no row matches or when the query fails.
               resultKey = (String)sqlMap.queryForObject("Qna.selectPreviousQna", map);
          } catch (Exception e) {
               logger.trace(e);
          }
          
          logger.info(LP.END);
          
          return resultKey;
     }
     
     /**
      * <pre>다음 게시물</pre>
      * @param map
      * @return
      */     
     public String selectNextQna(ParamMap map){
          logger.info(LP.BEGIN);
          
          String resultKey = null;
          
          try {
               // Same setup as selectPreviousQna, so the next key comes from the same filtered,
               // ordered list; null when there is none or on failure.
               setQnaPagingListDefaultCondition(map);
               
               resultKey = (String)sqlMap.queryForObject("Qna.selectNextQna", map);
          } catch (Exception e) {
               logger.trace(e);
          }
          
          logger.info(LP.END);
          
          return resultKey;
     }
     
     /**
      * <pre>사용자가 게시한 문의 정보 목록조회 공통 조건 설정 (Count, paging List 공통)</pre>
      * @param map
      */
     private void setQnaPagingListDefaultCondition(ParamMap map){

          /********************************************************************************
           * 
           * 들어올 수 있는 Parameter
           * 
          rowsPerPage //페이지당 건수
          pageNo //페이지 번호
          orderBy //정렬 조건 (기본값 CREATED_DATE_DESC)
          customerDataEncryptFlag=N //N 이면 고객 정보(customerId, customerName)를 암호화 처리한다.
          domainId //사용자 일반 단위 업무(사이트, 카페 등)
          parentNodeId //부서 코드 값
          searchChildNode=N or Y //하위 부서까지 포함한다
          searchAllChildrenNodeList=N or Y //하위 부서까지 IN 조건으로 비교한다.
          customerId //고객아이디
          customerName //고객명
        ********************************************************************************/

          // Paging 처리
          int recordsPerPage = map.getInt("rowsPerPage", Util.str2i(WebConfig.getEnvValue("QNA_CUSTOMER_PAGE_ROW_COUNT"), 10));
          // pageNo defaults to 1. The page size read just before comes from rowsPerPage or, if
          // that is absent, from QNA_CUSTOMER_PAGE_ROW_COUNT, with 10 passed to Util.str2i as its
          // fallback.
          int currentPage = map.getInt("pageNo", 1);
          // One-based inclusive window: 10 rows on page 3 gives startNo 21 and endNo 30, and both
          // are stored in the map as strings.
          int startNo = recordsPerPage * (currentPage - 1) + 1;
          int endNo = startNo + recordsPerPage - 1;
          map.put("startNo", startNo + "");
          map.put("endNo", endNo + "");

          //////////////////////////////////////////////////////////////////////////////////////
          //정렬 방향에 따른 조건 설정
          
          map.put("orderBy", map.get("orderBy", "CREATED_DATE_DESC"));
          
          // orderBy has just been defaulted to CREATED_DATE_DESC, so only an explicit different
          // value takes the ascending branch.
          if("CREATED_DATE_DESC".equals(map.get("orderBy"))) {
               // Descending order skips (page-1)*rows rows and compares with < and MIN; with 10
               // rows on page 3, skipRows is 20.
               map.put("skipRows", (currentPage - 1) * recordsPerPage + "");
               map.put("compareDirection", "<");
               map.put("compareFunction", "MIN");
               map.put("orderDirection", "DESC");
          } else {
               // Ascending order skips one more row, 21 for 10 rows on page 3, and flips the
               // comparison to > and MAX.
               map.put("skipRows", (currentPage - 1) * recordsPerPage + 1 + "");
               map.put("compareDirection", ">");
               map.put("compareFunction", "MAX");
               map.put("orderDirection", "ASC");
          }
          
          //////////////////////////////////////////////////////////////////////////////////////
          
          //If not set default value
          map.put("domainId", map.get("domainId", WebConfig.getDomainId()));
          // parentNodeId also falls back to the configured domain id, not to a node id, when the
          // request has none.
          map.put("parentNodeId", map.get("parentNodeId", WebConfig.getDomainId()));
          
          // Makes the two child-node options exclusive. searchAllChildrenNodeList=Y forces
          // searchChildNode to N; only when it is not Y does searchChildNode=Y force
          // searchAllChildrenNodeList to N.
          if ("Y".equals(map.getString("searchAllChildrenNodeList"))){
               map.put("searchChildNode", "N");
          }else if("Y".equals(map.getString("searchChildNode"))){
               map.put("searchAllChildrenNodeList", "N");
          }
          
          // A missing flag counts as N, which means customerId and customerName are still plain
          // text. Each is encrypted here when non-empty, so it matches the stored columns.
          if("N".equals(map.getString("customerDataEncryptFlag","N"))) {
               if(map.getString("customerId").length() > 0) map.put("customerId",webCryptManager.resolveEncrypt("CUSTOMER_ID",map.getString("customerId"))); 
               if(map.getString("customerName").length() > 0) map.put("customerName",webCryptManager.resolveEncrypt("CUSTOMER_NAME",map.getString("customerName")));
               // Setting the flag to Y makes this step run once per map. The list, the count and
               // the previous/next lookups can therefore share a map without encrypting the terms
               // twice.
               map.put("customerDataEncryptFlag","Y");
          }
     }
     
     /**
      * <pre>등록한 Qna 정보와 질문 내용을 가져온다.
      * 리턴되는 고객정보는 복호화하여 리턴한다.
      *  </pre>
      * @param map
      * @return ParamMap
      */
     public ParamMap selectQna(ParamMap map){
          logger.info(LP.BEGIN);
          
          ParamMap resultMap = new ParamMap();
          
          try {
               String qnaDomainId = map.getString("domainId", WebConfig.getDomainId());
               String qnaId = map.getString("qnaId");
               String txMode = map.getString("txMode", "");

               // If no row matches, resultMap becomes null. The next access to it then throws, the
               // catch logs the error, and the method returns null.
               resultMap = (ParamMap) sqlMap.queryForObject("Qna.selectQna", map);
               
               // 답변완료 이면서 수정 처리일 경우는 return null
               if(txMode.equals("UPDATE") && !resultMap.getString("answer_status","ANNOT").equals("ANNOT")) return null;

               // Question rows of type Q are looked up with the requested qnaId, not the returned
               // row's id, and stored as a list under question_contents.
               resultMap.put("question_contents", selectQnaContentsByContentsType(qnaId, "Q")); //add customer question

               // Customer fields are decrypted after the lookup so the returned map holds plain
               // text; a failure partway leaves the later fields encrypted.
               resultMap.put("CUSTOMER_ID",webCryptManager.resolveDecrypt("CUSTOMER_ID",resultMap.getString("CUSTOMER_ID")));
               resultMap.put("CUSTOMER_NAME",webCryptManager.resolveDecrypt("CUSTOMER_NAME",resultMap.getString("CUSTOMER_NAME")));
               resultMap.put("CUSTOMER_EMAIL",webCryptManager.resolveDecrypt("CUSTOMER_MAIL",resultMap.getString("CUSTOMER_EMAIL")));
               resultMap.put("CUSTOMER_NO",webCryptManager.resolveDecrypt("CUSTOMER_NO",resultMap.getString("CUSTOMER_NO")));
               resultMap.put("CUSTOMER_TEL",webCryptManager.resolveDecrypt("CUSTOMER_TEL",resultMap.getString("CUSTOMER_TEL")));
          } catch (Exception e) {
               logger.trace(e, "qnaId="+map.getString("qnaId"));
          }
          
          logger.info(LP.END);
          
          return resultMap;
     }
     
    /**
     * Looks up one question by domain and id and decrypts its five customer fields. On
     * SQLException, the empty QnaBoardView created first is returned.
     */
    private QnaBoardView selectQnaByQnaId(String qnaDomainId, String qnaId){
        QnaBoardView qnaBoard = new QnaBoardView();
        QnaBoardView searchQnaBoard = new QnaBoardView();
        searchQnaBoard.setQnaDomainId(qnaDomainId);
        searchQnaBoard.setQnaId(qnaId);
        try {
            qnaBoard = (QnaBoardView)sqlMap.queryForObject("Qna.selectQnaByQnaId", searchQnaBoard);
            qnaBoard.setCustomerId(webCryptManager.resolveDecrypt("CUSTOMER_ID",qnaBoard.getCustomerId()));
            qnaBoard.setCustomerName(webCryptManager.resolveDecrypt("CUSTOMER_NAME",qnaBoard.getCustomerName()));
            qnaBoard.setCustomerEmail(webCryptManager.resolveDecrypt("CUSTOMER_MAIL",qnaBoard.getCustomerEmail()));
            qnaBoard.setCustomerNo(webCryptManager.resolveDecrypt("CUSTOMER_NO",qnaBoard.getCustomerNo()));
            qnaBoard.setCustomerTel(webCryptManager.resolveDecrypt("CUSTOMER_TEL",qnaBoard.getCustomerTel()));
        } catch (SQLException e) {
            logger.error(e.getMessage());
            e.printStackTrace();
        }
        return qnaBoard;
    }
    
     /**
      * <pre>Qna 글의 조회수를 변경한다.</pre>
      * @param qnaId
      * @return boolean
      */
     public boolean updateQnaHitCount(String qnaId){
          logger.info(LP.BEGIN);
          
          boolean flag = false;
          
          try {
               int cnt = -1;
               QnaBoardView searchQna = new QnaBoardView();
               searchQna.setQnaId(qnaId);

               // Only qnaId is set on the search object. true means at least one row changed, so
               // an unknown id returns false.
               cnt = sqlMap.update("Qna.updateQnaHitCount", searchQna);   
               
               if(cnt > 0) {                 
                    flag = true;
               }
          } catch (Exception e) {
               logger.trace(e, "qnaId="+qnaId);
          }
          
          logger.info(LP.END);
          
          return flag;
     } 
     
     /**
      * <pre>QNA_ID 에 해당하는 질문 또는 답변 정보 내용을 가져온다.(질문, 답변, 임시답변, 추가답변 all)</pre>
      * @param qnaId
      * @return List
      */
     public List selectQnaContents(String qnaId){
          return selectQnaContentsByContentsType(qnaId, null); //1 Q: 질문, 2 A: 답변(임시답변, 추가답변, 답변이 모두 포함됨) 
     }    
     
     /**
      * <pre>QNA_ID 에 해당하는 질문 또는 답변 정보 내용을 가져온다.</pre>
      * @param qnaId
      * @param contentsType ex) Q: 질문, A: 답변(임시답변, 추가답변, 답변 포함)
      * @return List
      */
     public List selectQnaContentsByContentsType(String qnaId, String contentsType){
          logger.info(LP.BEGIN);
          
          List resultList = null;
          
          try {
               ParamMap map = new ParamMap();
               map.put("qnaId", qnaId);
               // contentsType may be null and goes into the map as it is. A failed query returns
               // null, not an empty list.
               map.put("contentsType", contentsType);

               resultList = sqlMap.queryForList("Qna.selectQnaContentsByQnaId", map);
          } catch (Exception e) {
               logger.trace(e, "qnaId="+qnaId+"&contentsType="+contentsType);
          }
          
          logger.info(LP.END);
          
          return resultList;
     }    
     
     /**
      * <pre>QNA_ID 에 해당하는 질문 또는 답변 정보 내용을 가져온다.<br>
      * 본 메서드는 1300 단위로 잘린 내용 단위로 리턴된다.
      *  </pre>
      * @param qnaId
      * @param answerStatusList
      * @return List
      */
     protected List selectQnaContentsList(String qnaId, String[] answerStatusList){
          logger.info(LP.BEGIN);
          
          List resultList = null;
          
          try {
               ParamMap map = new ParamMap();
               map.put("qnaId", qnaId);
               map.put("answerStatusList", answerStatusList);

               // answerStatusList is bound as an array. The rows come back as stored pieces, which
               // selectQnaContents(String, String[]) joins per process_seq.
               resultList = sqlMap.queryForList("Qna.selectQnaContentsList", map);
          } catch (Exception e) {
               String answerStatus = "";
               // Builds a pipe-joined status string only for the log message; for example, ANNOT
               // and ANEND log as ANNOT|ANEND|.
               for(int i= 0; answerStatusList != null && i < answerStatusList.length; i++)
                    answerStatus += answerStatusList[i] + "|";
               logger.trace(e, "qnaId="+qnaId+",answerStatusList="+answerStatus);
          }
          
          logger.info(LP.END);
          
          return resultList;
     } 
     
     /**
      * <pre>QNA_ID 에 해당하는 질문 또는 답변 정보 내용을 잘린 상태로 가져오지 않고 process_seq 단위로 합쳐서 가져온다.</pre>
      * @param qnaId
      * @param answerStatusList
      * @return List
      */
     protected List selectQnaContents(String qnaId, String[] answerStatusList){
          logger.info(LP.BEGIN);
          
          List resultList = new ArrayList();
          // The merge only joins adjacent rows that have the same process_seq, so it relies on the
          // list being grouped that way and in content order.
          List tmpList = selectQnaContentsList(qnaId, answerStatusList);
          
          if(tmpList.size() > 0 ) {
               int i = 0;
               // Each outer pass starts a new group at row i and keeps that group's first row as
               // its result entry.
               while(i < tmpList.size()) {
                    ParamMap map = (ParamMap) tmpList.get(i);
                    ParamMap firstMap = map;
                    
                    int processSeq = map.getInt("process_seq");
                    int contentsSeq = 0;
                    StringBuffer sb = new StringBuffer();
                    
                    // Appends contents while the following row has the same process_seq. For rows
                    // (0,"ab"), (0,"cd"), (1,"x"), the result is two entries holding abcd and x.
                    do {
                         sb.append(map.getString("contents"));
                         i++;
                         if(i >= tmpList.size()) break;
                         map = (ParamMap) tmpList.get(i);
                    } while(processSeq == map.getInt("process_seq"));
                    
                    // The joined text replaces the first row's piece, and the other rows of the
                    // group are dropped from the result.
                    firstMap.put("contents", sb.toString());
                    resultList.add(firstMap);
                    
                    if(i >= tmpList.size()) break;
               }
          }
          
          logger.info(LP.END);
          
          return resultList;
     }
     
    /**
     * <pre>결재 상태를 필터한다..</pre>
     * @param mapList
     * @return
     */
    private List filterApprovalStatusFromAnswerList(List mapList){
        // Keeps an answer when the question needs no approval (qna_approval_status APNOT);
        // otherwise it keeps the answer only when its own approval_status is APEND. The input
        // order is preserved.
        List tempList = new ArrayList();
        
        for(int i=0; i<mapList.size(); i++){
            ParamMap answerInfo = ((ParamMap)mapList.get(i));
            
            if("APNOT".equals(answerInfo.getString("qna_approval_status"))){
                tempList.add(answerInfo); 
            }else{
                if("APEND".equals(answerInfo.getString("approval_status"))){
                    tempList.add(answerInfo); 
                }
            }
        }
            
        return tempList;
    }

     /**
      * <pre>질문 정보를 가져온다.</pre>
      * @param qnaId
      * @return ParamMap
      */
     public ParamMap selectQnaQuestion(String qnaId){
          logger.info(LP.BEGIN);
          
          ParamMap resultMap = null;
          // Only rows with status ANNOT are read and merged. The first merged entry is returned,
          // or null when there is none.
          List resultList = selectQnaContents(qnaId, new String[] {"ANNOT"});

          if(resultList.size() > 0) resultMap = (ParamMap) resultList.get(0);
          
          logger.info(LP.END);
          
          return resultMap;
     }
     
     /**
      * <pre>답변 정보를 가져온다.(최종 답변 1개 반환)</pre>
      * @param qnaId
      * @return ParamMap
      */
     public ParamMap selectQnaAnswer(String qnaId){
          logger.info(LP.BEGIN);
          
          ParamMap resultMap = null;
          // ANEND rows are merged per process_seq and filtered by approval before the first
          // remaining one is taken; the result is null when none survive.
          List resultList = filterApprovalStatusFromAnswerList(selectQnaContents(qnaId, new String[] {"ANEND"}));

          if(resultList.size() > 0) resultMap = (ParamMap) resultList.get(0);
          
          logger.info(LP.END);
          
          return resultMap;
     }

     /**
      * <pre>추가 답변 정보를 리스트로 가져온다.(복수개 반환)</pre>
      * @param qnaId
      * @return List
      */
     public List selectQnaAdditionalAnswerList(String qnaId){
          logger.info(LP.BEGIN);
          
          // ANADD rows are merged and approval-filtered, and every remaining entry is returned.
          List resultList = filterApprovalStatusFromAnswerList(selectQnaContents(qnaId, new String[] {"ANADD"}));
          
          logger.info(LP.END);
          
          return resultList;
     }        

     /**
      * <pre>임시 답변 정보를 리스트로 가져온다.</pre>
      * @param qnaId
      * @return List
      */
     public List selectQnaTemporaryAnswerList(String qnaId){
          logger.info(LP.BEGIN);
          
          // Works like the additional-answer list, but for ANTMP rows.
          List resultList = filterApprovalStatusFromAnswerList(selectQnaContents(qnaId, new String[] {"ANTMP"}));
          
          logger.info(LP.END);
          
          return resultList;
     }
     
     /**
      * <pre>등록된 문의 내용의 이전키값을 가져온다 </pre>
      * @param searchNodeId String
      * @param qnaDomainId String
      * @param qnaId String
      * @param channelId String
      * @param customerId String
      * @param searchCondition String
      * @param keyword String
      * @return String
      * @throws Exception Exception
      */
     private String selectQnaPrevQna(
               String searchNodeId,
               String qnaDomainId, 
               String qnaId, 
               String channelId, 
               String customerId, 
               String searchCondition,
               String keyword) throws Exception{

          // Uses the same keyword handling as the list count: names are encrypted, %, comma and _
          // are escaped, and the term is wrapped for a contains match.
          if("NAME".equals(searchCondition)) keyword = webCryptManager.resolveEncrypt("CUSTOMER_NAME",keyword);
          keyword = keyword.replaceAll("%", "\\\\%").replaceAll(",", "\\\\,").replaceAll("_", "\\\\_");      
          keyword = "%" + keyword + "%";
          
          String prevQnaId = null;
          QnaBoardView qnaBoardView = new QnaBoardView();
          qnaBoardView.setSearchNodeId(searchNodeId);
          qnaBoardView.setQnaDomainId(qnaDomainId);
          qnaBoardView.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID",customerId));
          qnaBoardView.setChannelId(channelId);
          qnaBoardView.setQnaId(qnaId);
          qnaBoardView.setSearchKeyword(keyword);
          qnaBoardView.setSearchCondition(searchCondition);
          
          try {
               // Null when no earlier row exists; a SQLException is logged and also yields null.
               prevQnaId = (String)sqlMap.queryForObject("Qna.selectQnaPrevQna", qnaBoardView);
          } catch (SQLException e) {
               logger.error(e.getMessage());
               e.printStackTrace();
          }
          
          return prevQnaId;
     }
     
     /**
      * <pre>등록된 문의 내용의 다음키값을 가져온다 </pre>
      * @param searchNodeId String
      * @param qnaDomainId String
      * @param qnaId String
      * @param channelId String
      * @param customerId String
      * @param searchCondition String
      * @param keyword String
      * @return String
      * @throws Exception Exception
      */
     private String selectQnaNextQna(
               String searchNodeId,
               String qnaDomainId, 
               String qnaId, 
               String channelId, 
               String customerId, 
               String searchCondition,
               String keyword) throws Exception{
        
          if("NAME".equals(searchCondition)) keyword = webCryptManager.resolveEncrypt("CUSTOMER_NAME",keyword);
          keyword = keyword.replaceAll("%", "\\\\%").replaceAll(",", "\\\\,").replaceAll("_", "\\\\_");      
          keyword = "%" + keyword + "%";
          
          String nextQnaId = null;
          QnaBoardView qnaBoardView = new QnaBoardView();
          qnaBoardView.setSearchNodeId(searchNodeId);
          qnaBoardView.setQnaDomainId(qnaDomainId);
          qnaBoardView.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID",customerId));
          qnaBoardView.setChannelId(channelId);
          qnaBoardView.setQnaId(qnaId);
          qnaBoardView.setSearchKeyword(keyword);
          qnaBoardView.setSearchCondition(searchCondition);
          
          try {
               // Null when no later row exists; a SQLException is logged and also yields null.
               nextQnaId = (String)sqlMap.queryForObject("Qna.selectQnaNextQna", qnaBoardView);
          } catch (SQLException e) {
               logger.error(e.getMessage());
               e.printStackTrace();
          }
          
          return nextQnaId;
     }
     
     /**
      * <pre>Qna_Id 에 연결된 Web Broad 정보를 가져온다 </pre>
      * @param qnaId String
      * @return List
      */
     public List selectWebBroadInfo(String qnaId){
          logger.info(LP.BEGIN);
          
          List resultList = null;
          
          try {
               // The qnaId string itself is the statement parameter; null is returned on
               // SQLException.
               resultList = sqlMap.queryForList("Qna.selectWebBroadInfo", qnaId);
          } catch (SQLException e) {
               logger.trace(e, "qnaId="+qnaId);
          }
          
          logger.info(LP.END);
          
          return resultList;
     }
     
     /**
      * <pre>삭제하고자 하는 QNA의 고유ID</pre>
      * @param qnaId
      * @return int
      */
     public int deleteQna(String qnaId){
          logger.info(LP.BEGIN);
          
          // Wraps the single id in an array, so the same return codes apply: 0, -2, -1 or the
          // deleted row count.
          int success = deleteQnaList(new String[] {qnaId});
          
          logger.info(LP.END);
          
          return success;
     }
     
     public int deleteQnaList(String[] qnaIdList) {
          logger.info(LP.BEGIN);

          int ret = 0;

          // Null or empty input returns 0 without touching the database.
          if(qnaIdList == null || qnaIdList.length < 1) return ret;
          
          try {
               logger.debug("request list="+ Arrays.toString(qnaIdList));
               
               ParamMap map = new ParamMap();
               map.put("qnaIdList", qnaIdList);

               // Only the ids returned by this eligibility query go on to the delete; requested
               // ids it does not return are skipped without notice.
               List list = sqlMap.queryForList("Qna.selectQnaIdForDelete", map);

               if (list.size() > 0) {
                    map.clear();
                    // The map is cleared and refilled with the filtered id list, which replaces
                    // the request array.
                    map.put("qnaIdList", list);
                    ret = sqlMap.update("Qna.deleteQnaList", map);
                    logger.debug("deleted list="+ Arrays.toString(list.toArray()));
               } else {
                    // -2 tells the caller that none of the requested ids qualified for deletion.
                    ret = -2;
               }
          } catch (SQLException e) {
               logger.trace(e, "qnaIdList="+ Arrays.toString(qnaIdList));
               // -1 marks a database error; the list is not partly reported.
               ret = -1;
          }
          
          logger.info(LP.END);

          return ret;
     }
     
     /**
      * <pre>사용자의 질문을 등록한다.</pre>
      * @param paramMap
      * @return String
      */
     public String insertQna(ParamMap paramMap){
          logger.info(LP.BEGIN);
          
          // Sets txMode on the caller's own map; saveQna reads it to choose the insert path.
          paramMap.put("txMode", "INSERT");
          
          String qnaId = saveQna(paramMap);
          
          logger.info(LP.END);
          
          return qnaId;
     } 
    
     /**
      * <pre>사용자의 질문을 수정한다.</pre>
      * @param paramMap 수정 처리 조건
      * @return String
      */
     public String updateQna(ParamMap paramMap) {
          logger.info(LP.BEGIN);

          // txMode UPDATE makes saveQna require a qnaId and take the update path.
          paramMap.put("txMode", "UPDATE");
          
          String qnaId = saveQna(paramMap);
          
          logger.info(LP.END);

          return qnaId;
     }

     /**
      * <pre>사용자의 질문을 전송한다. - private (질문 등록, 수정 통합 관리용)</pre>
      * 
      * @param paramMap
      * 
      * @return String
      */
     private String saveQna(ParamMap paramMap){
          logger.info(LP.BEGIN);
          
          String resultQnaId = "";
          
          try {
               String txMode  = paramMap.getString("txMode");
               String qnaId = paramMap.getString("qnaId"); 
               
               // An UPDATE without a non-blank qnaId returns null, whereas other failures return
               // an empty string.
               if("UPDATE".equals(txMode) && (qnaId == null || "".equals(qnaId.trim()) )) {
                    logger.debug("valid qnaId required for UPDATE; qnaId="+qnaId);
                    return null;
               }
               
               // One timestamp is taken up front and used for every created and updated date set
               // below, so the records share it; attachments get their own timestamps later.
               String cdt =  DateUtil.getCurrDateTimeStamp(); 
               
               String qnaDomainId  = paramMap.getString("domainId");
               String nodeId  = paramMap.getString("nodeId");
               String customerId  = paramMap.getString("customerId"); 
               String customerName  = paramMap.getString("customerName"); 
               String customerEmail  = paramMap.getString("customerEmail"); 
               String customerTel  = paramMap.getString("customerTel"); 
               String customerNo  = paramMap.getString("customerNo"); 

               String customerPwd = paramMap.getString("customerPassword");

               String questionTitle  = paramMap.getString("questionTitle"); 
               String questionContents = paramMap.getString("questionContents"); 
               
               // publicFlag defaults to N and webviewFlag to Y when they are absent.
               String publicFlag = paramMap.getString("publicFlag", "N"); 
               String webviewFlag = paramMap.getString("webviewFlag", "Y"); 

               //////////////////////////////////////////////////////////////////////////////////
               //Survey List
               //////////////////////////////////////////////////////////////////////////////////

               String surveyId  = paramMap.getString("surveyId"); 
               // The default surveyDataType, JSON, hands surveyListJSON to the survey service; any
               // other value passes surveyMapList instead.
               String surveyDataType  = paramMap.getString("surveyDataType", "JSON"); 
               String surveyListJSON = paramMap.getString("surveyListJSON"); 
               List surveyMapList =  (List) paramMap.get("surveyMapList");

               List responseSurveyList =  null;

               SurveyServiceBase surveyService = new SurveyServiceBase();
               if("JSON".equals(surveyDataType)){
                    responseSurveyList = surveyService.addSurveyInfoToAnsweredList(surveyId, surveyListJSON, null);
               }else{
                    responseSurveyList = surveyService.addSurveyInfoToAnsweredList(surveyId, null, surveyMapList);
               }
               
               //////////////////////////////////////////////////////////////////////////////////
               //Attach List
               //////////////////////////////////////////////////////////////////////////////////
               String attachDataType  = paramMap.getString("attachDataType", "JSON"); 
               // attachDataType chooses the source the same way: JSON parses attachListJSON, and
               // any other value takes attachMapList directly.
               String attachListJSON  = paramMap.getString("attachListJSON");
               List attachMapList  =  (List) paramMap.get("attachMapList");

               List attachList = null;
               
               AttachServiceBase attachService = new AttachServiceBase();
               if("JSON".equals(attachDataType)){
                    // A missing or empty JSON string gives an empty attachment list rather than
                    // null. Each element must be a JSON object, because of the casts below.
                    JSONArray jsonArray = StringUtil.isEmpty(attachListJSON) ? null : (JSONArray) JSONSerializer.toJSON(attachListJSON); 
                    
                    attachList = new ArrayList();

                    if(jsonArray != null){
                         for(int i=0; i<jsonArray.size(); i++){
                              Map tmpMap = (Map)JSONObject.toBean((JSONObject) jsonArray.get(i), HashMap.class);
                              CaseInsensitiveMap map = new CaseInsensitiveMap(tmpMap);
                              
                              int fileSize = 0;
                              try {
                                   // A missing or non-numeric attachSize becomes 0
                                   // (Integer.parseInt throws NumberFormatException for null as
                                   // well), and the attachment is still kept.
                                   fileSize =  Integer.parseInt((String) map.get("attachSize"));
                             } catch (NumberFormatException e) {
                                   fileSize = 0;
                             }

                              // Only negative sizes are dropped; size 0 passes.
                              if(fileSize >= 0){
                                   String fileName = (String) map.get("attachName");
                                   String filePath = (String) map.get("attachPath");  
                                   
                                   String attachSeq  = (String) map.get("attachSeq");

                                   //attachSeq 가 있는 첨부파일은 파일명과 경로를 decode 한다.
                                   if(attachSeq != null && attachSeq.trim().length() > 0){
                                        // URLDecoder also turns + into a space, so names and paths
                                        // on these entries must arrive percent-encoded.
                                        fileName = URLDecoder.decode(fileName, "utf-8");
                                        filePath = URLDecoder.decode(filePath, "utf-8");
                                   }
                                   
                                   Attach attachCVO = new Attach();
                                   attachCVO.setAttachName(fileName);
                                   attachCVO.setAttachExt((String) map.get("attachExt"));
                                   attachCVO.setAttachPath(filePath);
                                   attachCVO.setAttachSize(fileSize);
                                   
                                   attachList.add(attachCVO);
                              }
                         }
                    }
               }else{
                    // Map-supplied attachments are passed on unchanged. They must be Attach
                    // objects held in an ArrayList, since the insert and update cast them to those
                    // types.
                    attachList = attachMapList;
               }
               
               // A null list counts as zero attachments.
               int attachCount = attachList == null? 0 : attachList.size();
               
               // Every question saved here gets these fixed agent and channel ids.
               String agentId = "{NO-AGENT}"; 
               String questionChannelId = "CHNL0000000011";
               String answerChannelId = "CHNL0000000001";
               
               Qna qna =  new Qna();
               QnaBoard qnaBoard = new QnaBoard();
               QnaProcess qnaProcess = new QnaProcess();
               QnaContents qnaContents = new QnaContents();
     
               //Qna Setting 
               qna.setNodeId(nodeId);
               qna.setAccountId(agentId);  
               qna.setQuestionChannelId(questionChannelId);  
               qna.setAnswerChannelId(answerChannelId);  
               qna.setDomainId(qnaDomainId);  
               qna.setQuestionTitle(questionTitle);  
               qna.setCustomerId(customerId);  
               qna.setCustomerEmail(customerEmail);  
               qna.setCustomerName(customerName);  
               qna.setCustomerTel(customerTel);  
               qna.setCustomerNo(customerNo);  
               qna.setSpamFlag("I");  
               qna.setQuestionAttachCount(attachCount);  
               qna.setCreatedBy(customerId);  
               qna.setCreatedDate(cdt);  
               qna.setUpdatedBy(customerId); 
               qna.setUpdatedDate(cdt);  
               qna.setAnswerAttachCount(0);  
               qna.setFirstProcessTime(0);  
               qna.setLastProcessTime(0);  
               qna.setFirstAccountProcessTime(0);  
               qna.setLastAccountProcessTime(0);  
               qna.setGoalTime(0); 
               
               //QnaBoard Setitng
               qnaBoard.setNodeId(nodeId);
               qnaBoard.setAccountId(agentId);  
               qnaBoard.setDomainId(qnaDomainId);  
               qnaBoard.setPublicFlag(publicFlag);  
               qnaBoard.setWebviewFlag(webviewFlag);  
               qnaBoard.setPassword(customerPwd);  
               qnaBoard.setCreatedDate(cdt);  
               qnaBoard.setUpdatedDate(cdt);
                 
               //QnaProcess Setting
               qnaProcess.setProcessSeq(0);
               qnaProcess.setNodeId(nodeId);
               qnaProcess.setAccountId(agentId);   
               qnaProcess.setChannelId(questionChannelId);   
               qnaProcess.setDomainId(qnaDomainId);  
               qnaProcess.setEmail(customerEmail);   
               qnaProcess.setTitle(questionTitle);  
               qnaProcess.setMailActionResult("AINIT");  
               qnaProcess.setMobileActionResult("AINIT");  
               qnaProcess.setWebActionResult("AINIT");  
               qnaProcess.setAttachCount(attachCount);  
               qnaProcess.setCreatedBy(customerId);  
               qnaProcess.setCreatedDate(cdt);  
               qnaProcess.setUpdatedBy(customerId);  
               qnaProcess.setUpdatedDate(cdt);
               
               //QnaContents Setting
               qnaContents.setProcessSeq(0);
               qnaContents.setContentsSeq(0);
               // The full question text is set here as one value; insertQna and updateQna split it
               // into stored pieces.
               qnaContents.setContentsType("Q");
               qnaContents.setContents(questionContents);
               qnaContents.setCreatedDate(cdt);
     
               //Responder Setting
               if(responseSurveyList != null){
                    // Each survey response is stamped with the domain, the customer as responder
                    // and t_qna_option as the target table, as the insert method's contract
                    // requires.
                    for(int i=0; i<responseSurveyList.size(); i++){
                         SurveyResponseForm responder = (SurveyResponseForm) responseSurveyList.get(i);
                         responder.setDomainId(qnaDomainId);
                         responder.setResponderId(customerId);
                         responder.setResponderName(customerName);
                         responder.setTargetTable("t_qna_option");
                         responder.setCreatedDate(cdt);
                    }
               }

               // Either branch returns the stored qnaId on success or an empty string on failure.
               if("UPDATE".equals(txMode)){
                    resultQnaId = updateQna(qnaId, qna, qnaBoard, qnaProcess, qnaContents, (ArrayList) attachList, (ArrayList) responseSurveyList);
               }else{
                    resultQnaId = insertQna(qna, qnaBoard, qnaProcess, qnaContents, (ArrayList) attachList, (ArrayList) responseSurveyList);
               }
          } catch (Exception e) {
               // Exceptions raised here, such as from malformed attachment JSON or a failed cast,
               // make the method return the empty string.
               logger.trace(e, "txMode="+paramMap.getString("txMode")+"&qnaId="+paramMap.getString("qnaId"));
          }
          
          logger.info(LP.END);
          
          return resultQnaId;
     } 
     
     /**
      * <pre>Qna를 등록한다.</pre>
      * @param qna Qna 등록시 qna 정보
      * @param qnaBoard Qna 등록시 qna 게시판 정보
      * @param qnaProcess Qna 등록시 qna process 정보 
      * @param qnaContents Qna 등록시 qna 질문 내용
      * @return String
      */
     private String insertQna(Qna qna, QnaBoard qnaBoard, QnaProcess qnaProcess, QnaContents qnaContents) {
          // Delegates with no attachment list.
          return insertQna(qna, qnaBoard, qnaProcess, qnaContents, null);
     }
     
     /**
      * <pre>Qna를 등록한다.</pre>
      * @param qna Qna 등록시 qna 정보
      * @param qnaBoard Qna 등록시 qna 게시판 정보
      * @param qnaProcess Qna 등록시 qna process 정보 
      * @param qnaContents Qna 등록시 qna 질문 내용
      * @param attachList 첨부 파일 {@link Attach}의 List (없을 시는 NULL 로 지정) 
      * @return String
      */
     public String insertQna(Qna qna, QnaBoard qnaBoard, QnaProcess qnaProcess, QnaContents qnaContents, ArrayList attachList){
          // Delegates with no survey responses.
          return insertQna(qna, qnaBoard, qnaProcess, qnaContents, attachList, null);
     }    
     
     /**
      * <pre>Qna를 등록한다.</pre>
      * @param qna Qna 등록시 qna 정보
      * @param qnaBoard Qna 등록시 qna 게시판 정보
      * @param qnaProcess Qna 등록시 qna process 정보 
      * @param qnaContents Qna 등록시 qna 질문 내용
      * @param attachList 첨부 파일 {@link Attach}의 List (없을 시는 NULL 로 지정)
      * @param surveyResponseList     {@link SurveyResponseForm}의 List (없을 시는 NULL 로 지정) - Responder ID 는 customerId, Target Table 은 t_qna_option 이어야 한다. 
      * @return String
      */
     private String insertQna(Qna qna, QnaBoard qnaBoard, QnaProcess qnaProcess, QnaContents qnaContents, ArrayList attachList, ArrayList surveyResponseList){
          String qnaId = "";
          boolean confirmTransaction = true;
          
          try {
               // The key is generated and committed by selectNextKey in its own transaction before
               // this one starts, so it is not rolled back if the insert fails.
               qnaId = selectNextKey(); 
               qna.setQnaId(qnaId);
               qnaBoard.setQnaId(qnaId);
               qnaProcess.setQnaId(qnaId);
               qnaContents.setQnaId(qnaId);
               
               // Keeps the plain customer id for the attachment rows before the Qna fields are
               // replaced with encrypted values; the createdBy and updatedBy set by saveQna also
               // stay plain.
               String customerId = qna.getCustomerId();
               qna.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID",qna.getCustomerId()));
               qna.setCustomerName(webCryptManager.resolveEncrypt("CUSTOMER_NAME",qna.getCustomerName()));
               qna.setCustomerEmail(webCryptManager.resolveEncrypt("CUSTOMER_MAIL",qna.getCustomerEmail()));
               qna.setCustomerNo(webCryptManager.resolveEncrypt("CUSTOMER_NO",qna.getCustomerNo()));
               qna.setCustomerTel(webCryptManager.resolveEncrypt("CUSTOMER_TEL",qna.getCustomerTel()));

               // The process email is encrypted separately because saveQna copied the plain
               // address into it.
               qnaProcess.setEmail(webCryptManager.resolveEncrypt("CUSTOMER_MAIL",qnaProcess.getEmail()));
               
               // The text is cut by StringUtil.splitContents using WebPublic.MAX_CONTENTS_LENGTH,
               // and each piece is inserted below with contentsSeq 0, 1, 2 and so on.
               String[] arrContent = StringUtil.splitContents(qnaContents.getContents(), WebPublic.MAX_CONTENTS_LENGTH);

               // Everything from here to commitTransaction is one unit. endTransaction in the
               // finally block rolls it back if the commit was not reached.
               sqlMap.startTransaction();
               //Transaction 처리 - Start
                              
               sqlMap.insert("Qna.insertQna", qna);
               sqlMap.insert("Qna.insertQnaBoard", qnaBoard);
               sqlMap.insert("Qna.insertQnaProcess", qnaProcess);
               // The same QnaContents object is reused for each piece; only contentsSeq and
               // contents change between inserts.
               for (int i = 0; i < arrContent.length; i++) {
                    qnaContents.setContentsSeq(i);
                    qnaContents.setContents(arrContent[i]);
                    sqlMap.insert("Qna.insertQnaContents", qnaContents);
               }  
               
               //Qna Question Attach 처리
               if(attachList != null){
                    // Attachments are tied to process 0 and numbered by their position in the
                    // list.
                    for(int i=0; i<attachList.size(); i++){
                         Attach bulletinAttach = (Attach) attachList.get(i);
                         bulletinAttach.setKbId(qnaId);
                         bulletinAttach.setProcessSeq(0);
                         bulletinAttach.setAttachSeq(i);
                         bulletinAttach.setCreatedBy(customerId);
                         bulletinAttach.setCreatedDate(DateUtil.getCurrDateTimeStamp());
                         
                         sqlMap.insert("Attach.insertAttach", bulletinAttach);
                    }
               }
               
               // Survey responses receive the new qnaId and the process sequence (0 when called
               // from saveQna). They are inserted through the same SqlMapClient, so they share
               // this transaction.
               if(surveyResponseList != null){
                    SurveyManager surveyManager = new SurveyManager(); 
                    
                    for(int i=0; i<surveyResponseList.size(); i++){
                         SurveyResponseForm surveyResponseForm = (SurveyResponseForm) surveyResponseList.get(i);
                         
                         surveyResponseForm.setTargetId(qnaId);
                         surveyResponseForm.setProcessSeq(qnaProcess.getProcessSeq());
                    }

                    String returnCode = surveyManager.insertSurvey(surveyResponseList, sqlMap);
                    
                    // Any return code other than SUCCESS skips the commit, which undoes every
                    // insert and clears qnaId.
                    if(StringUtil.isNotEqual("SUCCESS",returnCode)){
                         confirmTransaction = false;
                    }
               }
               //Transaction 처리 - End
               if(confirmTransaction) {
                    // The routing rule runs only after a successful commit.
                    sqlMap.commitTransaction();
                    //Qna Rule 처리
                    RuleCaller.callQnaRouteRule();
               } else qnaId = "";
          } catch (Exception e) {
               // Any exception, including a failure to generate the key, makes the method return
               // an empty string.
               qnaId = "";
               logger.error(e.getMessage());
               e.printStackTrace();
          } finally {
               try {
                    sqlMap.endTransaction();
               } catch (SQLException e) {
                    logger.error(e.getMessage());
                    e.printStackTrace();
               }
          }
          
          return qnaId;
     }
     
     /**
      * <pre>Qna를 수정한다.</pre>
      * @param qnaId 수정 대상 qnaId
      * @param qna Qna 수정시 qna 정보
      * @param qnaBoard Qna 수정시 qna 게시판 정보
      * @param qnaProcess Qna 수정시 qna process 정보 
      * @param qnaContents Qna 수정시 qna 질문 내용
      * @param attachList 첨부 파일 {@link Attach}의 List (없을 시는 NULL 로 지정)
      * @param surveyResponseList        {@link SurveyResponseForm}의 List (없을 시는 NULL 로 지정)
      * @return String
      */
     private String updateQna(String qnaId, Qna qna, QnaBoard qnaBoard, QnaProcess qnaProcess, QnaContents qnaContents, ArrayList attachList, ArrayList surveyResponseList){
          boolean confirmTransaction = true;

          try {
               // A null or empty qnaId throws into the catch below, so the result is an empty
               // string.
               if(qnaId == null || qnaId.equals("")){
                    throw new Exception("qnaId is null. 수정 할 대상 qnaId 가 존재하여야 합니다.", new NullPointerException());
               }

               qna.setQnaId(qnaId);
               qnaBoard.setQnaId(qnaId);
               qnaProcess.setQnaId(qnaId);
               qnaContents.setQnaId(qnaId);
               
               String customerId = qna.getCustomerId();
               qna.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID",qna.getCustomerId()));
               qna.setCustomerName(webCryptManager.resolveEncrypt("CUSTOMER_NAME",qna.getCustomerName()));
               qna.setCustomerEmail(webCryptManager.resolveEncrypt("CUSTOMER_MAIL",qna.getCustomerEmail()));
               qna.setCustomerNo(webCryptManager.resolveEncrypt("CUSTOMER_NO",qna.getCustomerNo()));
               qna.setCustomerTel(webCryptManager.resolveEncrypt("CUSTOMER_TEL",qna.getCustomerTel()));

               qnaProcess.setEmail(webCryptManager.resolveEncrypt("CUSTOMER_MAIL",qnaProcess.getEmail()));
               
               String[] arrContent = StringUtil.splitContents(qnaContents.getContents(), WebPublic.MAX_CONTENTS_LENGTH);

               sqlMap.startTransaction();
               //Transaction 처리 - Start
               
               sqlMap.update("Qna.updateQna", qna);
               sqlMap.update("Qna.updateQnaBoard", qnaBoard);
               sqlMap.update("Qna.updateQnaProcess", qnaProcess);
               // Question contents are replaced wholesale: the old pieces are deleted and the new
               // text is reinserted from contentsSeq 0, so a shorter text leaves no leftover
               // pieces.
               sqlMap.delete("Qna.deleteQnaContents", qnaContents);
               for (int i = 0; i < arrContent.length; i++) {
                    qnaContents.setContentsSeq(i);
                    qnaContents.setContents(arrContent[i]);
                    sqlMap.insert("Qna.insertQnaContents", qnaContents);
               }  
               
               //Qna Question Attach 수정 처리
               Attach delBulletinAttach = new Attach();
               // Every attachment of process 0 for this question is deleted before the submitted
               // list is reinserted, so an attachment left out of the request is removed.
               delBulletinAttach.setKbId(qnaId);
               delBulletinAttach.setProcessSeq(0);

               sqlMap.delete("Attach.deleteAttach", delBulletinAttach);
               
               if(attachList != null){
                    for(int i=0; i<attachList.size(); i++){
                         Attach bulletinAttach = (Attach) attachList.get(i);
                         bulletinAttach.setKbId(qnaId);
                         bulletinAttach.setProcessSeq(0);
                         bulletinAttach.setAttachSeq(i);
                         bulletinAttach.setCreatedBy(customerId);
                         bulletinAttach.setCreatedDate(DateUtil.getCurrDateTimeStamp());
                         
                         sqlMap.insert("Attach.insertAttach", bulletinAttach);
                    }
               }
               
               if(surveyResponseList != null){
                    SurveyManager surveyManager = new SurveyManager(); 
                    
                    for(int i=0; i<surveyResponseList.size(); i++){
                         SurveyResponseForm surveyResponseForm = (SurveyResponseForm) surveyResponseList.get(i);

                         surveyResponseForm.setTargetId(qnaId);
                         surveyResponseForm.setProcessSeq(qnaProcess.getProcessSeq());
                    }

                    // Old survey responses are removed through deleteSurvey with the same forms
                    // before the new ones are inserted, all inside this transaction.
                    surveyManager.deleteSurvey(surveyResponseList, sqlMap);
                    String returnCode = surveyManager.insertSurvey(surveyResponseList, sqlMap);
                    
                    if(StringUtil.isNotEqual("SUCCESS", returnCode)) {
                         confirmTransaction = false;
                    }
               }
               
               if(confirmTransaction) {
                    sqlMap.commitTransaction();
                    //Qna Rule 처리
                    RuleCaller.callQnaRouteRule();
               } else qnaId = "";
          } catch (Exception e) {
               qnaId = "";
               logger.error(e.getMessage());
               e.printStackTrace();
          } finally {
               try {
                    sqlMap.endTransaction();
               } catch (SQLException e) {
                    logger.error(e.getMessage());
                    e.printStackTrace();
               }
          }
          
          return qnaId;
     }

     /**
      * <pre>파라메터값에 selected 추가로 화면에 그려준다.</pre>
      */
     private static String getSelected(String param, String dbValue){
          // Returns selected when the two values are equal and an empty string otherwise; param
          // must not be null.
          if(param.equals(dbValue)) return "selected";
          return "";
     }
     
     /**
      * Runs the per-member total statement with the encrypted customer id; returns null on
      * SQLException.
      */
     private List selectQnaTotalCountByMemberId(String domainId, String customerId){
          List resultList = null;
          QnaBoardView searchQna = new QnaBoardView();
          searchQna.setQnaDomainId(domainId);
          searchQna.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID",customerId));
          
          try {
               resultList = sqlMap.queryForList("Qna.selectQnaTotalCountByMemberId", searchQna);
          } catch (SQLException e) {
               logger.error(e.getMessage());
               e.printStackTrace();
          }
          
          return resultList;
     }
     
     /**
      * <pre>이메일 또는 SMS 등의 연결 URL로 Qna(질문, 능동답변, 임시답변, 수동답변)를 읽었을경우 데이타를 변경한다.</pre>
      * @param paramMap
      * 
      * QNA_ID, PROCESS_SEQ (둘 중 하나라도 없으면 false 를 리턴한다.)
      * @return boolean
      */
     public boolean updateQnaReadDate(ParamMap paramMap) {
          logger.info(LP.BEGIN);

          // A null map returns false before any work is done.
          if(paramMap == null) return false;

          boolean flag = false; 

          try {             
               String qnaId = paramMap.getString("qnaId", "");
               // -1 stands for a missing processSeq, and the check below rejects it together with
               // a blank qnaId.
               int processSeq = paramMap.getInt("processSeq", -1);
               
               if(qnaId.trim().length() == 0 || processSeq < 0){
                    return false;
               }

               flag = updateQnaReadDate(qnaId,processSeq);
          } catch (Exception e) {
               logger.trace(e, paramMap);
          }
          
          logger.info(LP.END);
          
          return flag;
     }
     
     /**
      * <pre>이메일 또는 SMS 등의 연결 URL로 Qna(질문, 능동답변, 임시답변, 수동답변)를 읽었을경우 데이타를 변경한다.</pre>
      * @param encodedKey Base64(qnaId.process_seq)
      * @return boolean
      */
     public boolean updateQnaReadDate(String encodedKey) {
          logger.info(LP.BEGIN);

          boolean flag = false; 

          int dotPosition = 0;
          String qnaId = "";
          String processSeq = "";

          try {             
               // The key is Base64 of qnaId, a dot and the process sequence; the decoded bytes
               // become a String in the platform default charset.
               String decodedKey = new String(Base64.decode(encodedKey));

               // Only the first dot splits the key, so everything after it must be the numeric
               // sequence.
               dotPosition = decodedKey.indexOf('.');
               
               if(dotPosition == -1) {
                    logger.debug("decode faild");
                    return false;
               }
               
               qnaId = decodedKey.substring(0,dotPosition);
               processSeq = decodedKey.substring(dotPosition+1);
               
               // qnaId must be exactly 14 characters long and the suffix numeric; a key that
               // decodes to a 14-character id followed by .3 passes with processSeq 3.
               if(qnaId.length() != 14 || !StringUtil.isNumeric(processSeq)){
                    logger.debug("invalid qnaId or processSeq. qnaId="+qnaId+",processSeq="+processSeq);
                    return false;
               }

               QnaProcess param = new QnaProcess();
               param.setQnaId(qnaId);
               param.setProcessSeq(Integer.parseInt(processSeq));

               // Integer.parseInt can still throw for a numeric suffix too large for int; the
               // catch turns that into false.
               flag = updateQnaReadDate(qnaId,Integer.parseInt(processSeq));
          } catch (Exception e) {
               logger.trace(e);
          }
          
          return flag;
     }
     
     /**
      * Shared by both public variants: it checks the process row and then stamps readDate once.
      */
     private boolean updateQnaReadDate(String qnaId, int processSeq){
          logger.info(LP.BEGIN);
          
          boolean flag = false;
          
          try {
               // 입력 
               QnaProcess param = new QnaProcess();
               param.setQnaId(qnaId);
               param.setProcessSeq(processSeq);
     
               // 입력 Error 확인
               QnaProcess data = (QnaProcess) sqlMap.queryForObject("Qna.selectQnaProcessByPK", param);
     
               // A missing process row returns false.
               if (data == null) {
                    logger.debug("data not exists");
                    return false;
               }
     
               // Only answer-type processes (ANTMP, ANEND, ANADD) get a read date; any other type
               // is refused.
               if (!"ANTMP".equals(data.getType()) && 
                         !"ANEND".equals(data.getType()) && 
                         !"ANADD".equals(data.getType())) {
                    logger.debug("not enough status. t_qna_process.type="+data.getType());
                    return false;
               }
               
               // A repeat visit returns false and keeps the first read time.
               if (StringUtil.isNotBlank(data.getReadDate())) {  // 이미 확인한 Data 
                    logger.debug("already updated");
                    return false;
               }
     
               // The read date is the current timestamp at the moment of the update.
               param.setReadDate(DateUtil.getCurrDateTimeStamp());
               sqlMap.update("Qna.updateQnaProcessReadDate", param);
     
               flag = true;
          } catch (Exception e) {
               logger.trace(e,"qnaId="+qnaId+"&processSeq="+processSeq);
          }
          
          logger.info(LP.END);
          
          return flag;
     }
     
     /**
      * <pre>메일 수신자 정보의 최초 읽은 일자를 변경한다.</pre>
      * @param encodedKey Base64(mailId.receiver_seq)
      * @return boolean
      */
     public boolean updateMailReceiverReadDate(String encodedKey) {
          logger.info(LP.BEGIN);
          
          boolean flag = false; 

          int dotPosition = 0;
          String mailId = "";
          int receiverSeq = 0;

          try {             
               // Key format is Base64 of mailId, a dot and the receiver sequence.
               String decodedKey = new String(Base64.decode(encodedKey));

               dotPosition = decodedKey.indexOf('.');
               
               if(dotPosition == -1) {
                    return false;
               }
               
               mailId = decodedKey.substring(0,dotPosition);
               // The suffix is parsed before the numeric check below, so a non-numeric suffix
               // already throws here and the catch returns false.
               receiverSeq = Integer.parseInt(decodedKey.substring(dotPosition+1));
               
               // mailId must be exactly 14 characters long.
               if(mailId.length() != 14 || !StringUtil.isNumeric(decodedKey.substring(dotPosition+1))){
                    return false;
               }
               
               MailReceiver mailReceiver = new MailReceiver();

               mailReceiver.setMailId(mailId);
               mailReceiver.setReceiverSeq(receiverSeq);
               mailReceiver.setReadDate(DateUtil.getCurrDateTimeStamp());
               mailReceiver.setUpdatedDate(DateUtil.getCurrDateTimeStamp());
               
               // The receiver must exist. The lookup uses mailId and receiverSeq from the same
               // object that carries the new dates.
               MailReceiver receiverInfo = (MailReceiver) sqlMap.queryForObject("Qna.selectMailReceiverByPK", mailReceiver);
               
               if(receiverInfo == null){
                    return false;
               }
               
               // Returns false when the row was already read, so true means this call recorded the
               // read.
               if(StringUtil.isNotBlank(receiverInfo.getReadDate())){  // 최초 읽혀진 경우만 변경
                    return false;
               }
               
               // readDate and updatedDate hold separate timestamps, taken a moment apart.
               sqlMap.update("Qna.updateMailReceiverReadDateByPK", mailReceiver);
               flag = true;
          } catch (Exception e) {
               logger.trace(e, encodedKey);
               flag = false;
          }
          
          logger.info(LP.END);
          
          return flag;
     }
     
     /**
      * Lists the process rows for a question by qnaId; returns null on SQLException.
      */
     private List selectQnaProcessListByQnaId(String qnaId) {
          List qnaProcessList = null;
          
          try {
               qnaProcessList = sqlMap.queryForList("Qna.selectQnaProcessByQnaId", qnaId);
          } catch (SQLException e) {
               logger.error(e.getMessage());
               e.printStackTrace();
          }
          
          return qnaProcessList;
     }

     /**
      * <pre>QnaId를 새로 생성한다.</pre>
      * @return
      * @throws SQLException
      */
     protected String selectNextKey() throws SQLException {
        String key = null;

        try {
            // Key generation runs in its own transaction and commits through the raw connection,
            // so the key is stored before any caller's insert transaction opens.
            sqlMap.startTransaction();

            Map m = new HashMap();
            // The statement may return the key directly or leave it in the map under v_key_id,
            // which is read when the direct result is null.
            key = (String) sqlMap.queryForObject("Qna.selectNextQnaKey", m);
            if(key == null) key = (String)m.get("v_key_id");
            sqlMap.getCurrentConnection().commit();
        } catch (Exception e) {
            logger.warn(LP.NOTE, "Failed to create Key.", e);
            // Fallback path: reads a key with Qna.selectNextKey, advances the key sequence using
            // the current timestamp and commits; an SQLException here propagates to the caller.
            key = (String) sqlMap.queryForObject("Qna.selectNextKey");
            sqlMap.update("Qna.updateKeySeqByPK", DateUtil.getCurrDateTimeStamp());
            sqlMap.getCurrentConnection().commit();
            e.printStackTrace();
        } finally {
            try {
                // endTransaction closes the transaction on both paths; a failure there is only
                // logged.
                sqlMap.endTransaction();
            } catch (SQLException e) {
                logger.warn(e.getMessage());
                e.printStackTrace();
            }
        }

        return key;
    }     
}
