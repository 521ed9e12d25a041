/*
 * Serves Q&A requests: lists Q&As, shows one thread with its answers, records new questions from
 * two form types, flags a Q&A as deleted, and counts unread and answered items. Database work goes
 * through the sqlMap inherited from QnaServiceBase using named statements, with the view object
 * usually passed straight in as the parameter, so its fields must match what those statements
 * read. Most read and update methods log database errors and return null, an empty list, 0 or an
 * empty JSON object instead of throwing. Both insert methods fill defaults and timestamps,
 * delegate to the inherited five-argument insertQna, then ask RuleCaller to run the routing rule.
 */
package spectra.ee.web.qna.service;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.collections.map.CaseInsensitiveMap;

import spectra.base.log.Logger;
import spectra.base.util.DateUtil;
import spectra.base.util.StringUtil;
import spectra.base.web.ParamMap;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.commons.qna.model.Qna;
import spectra.ee.commons.qna.model.QnaBoard;
import spectra.ee.commons.qna.model.QnaContents;
import spectra.ee.commons.qna.model.QnaProcess;
import spectra.ee.commons.qna.model.form.QnaForm;
import spectra.ee.web.qna.model.QnaBoardView;
import spectra.ee.web.qna.model.QnaWebForm;

public class QnaWebService extends QnaServiceBase{
    private static Logger logger = Logger.getLoggerInstance(QnaWebService.class.getName());

    public QnaWebService(){}

    /**
     * Returns null, not an empty list, when the query throws SQLException, so callers must
     * null-check.
     */
    public List selectQnaList(QnaBoardView qnaBoardView){
        List qnaList = null;

        try{
            qnaList = sqlMap.queryForList("Qna.selectQnaTopList", qnaBoardView);
        }catch(SQLException e){logger.error(e.getMessage());}

        return qnaList;
    }

    /**
     * A SQLException in the read-flag update skips the contents query, so the method then returns
     * null.
     */
    public List selectQnaContents(QnaBoardView qnaBoardView){
        List qnaContentsList = null;

        try{
            qnaBoardView.setReadFlag("Y");
            sqlMap.update("Qna.updateReadFlagByEndPK", qnaBoardView);
            System.out.println(qnaBoardView.getQnaId());
            ParamMap param = new ParamMap();
            // Only qnaId is passed, so the contents query cannot filter on domain, customer or
            // flag values held in the view.
            param.put("qnaId",qnaBoardView.getQnaId());
            qnaContentsList = sqlMap.queryForList("Qna.selectQnaContentsByQnaId", param);
        }catch(SQLException e){logger.error(e.getMessage());}

        return qnaContentsList;
    }

    /**
     * After marking the Q&A read and running the hit-count update in one transaction, reloads the
     * Q&A, picks the content source by spam state, then keeps question rows and keeps answer rows
     * only if the approval status allows. The result is never null: a missing Q&A, a missing
     * spam-pass Q&A or a SQLException yields the list as built so far, often empty.
     */
    public List selectQnaContentsList(QnaBoardView qnaBoardView){
        List qnaContentsList = new ArrayList();
        try
        {
            // Both updates commit together; if either throws, commitTransaction is skipped and the
            // finally block ends the transaction.
            sqlMap.startTransaction();
            qnaBoardView.setReadFlag("Y");
            sqlMap.update("Qna.updateReadFlagByEndPK", qnaBoardView);
            sqlMap.update("Qna.updateQnaHitCount", qnaBoardView);
            sqlMap.commitTransaction();

        	QnaBoardView qnaBoard = null;
        	String approvalStatus = "";
        	String approvalReasonCode = "";
        	String approvalReasonContents = "";
        	String spamFlag = "";
        	String spamPassId = "";
        	String contentType = "";

            // The stored row supplies the statuses used below; the passed view supplies only the
            // lookup key and the domain.
            qnaBoard = (QnaBoardView)sqlMap.queryForObject("Qna.selectQnaByQnaId", qnaBoardView);
            if(qnaBoard == null) return qnaContentsList;
            String qnaDomainId = qnaBoardView.getQnaDomainId();
            String qaBoardAnswerStatus = StringUtil.defaultString(qnaBoard.getAnswerStatus());
            String qaBoardApprovalStatus = StringUtil.defaultString(qnaBoard.getApprovalStatus());
            // The second argument makes a missing spam flag count as not spam.
            String qaBoardSpamFlag = StringUtil.defaultString(qnaBoard.getSpamFlag(), "N");
            String qaBoardSpamPassId = StringUtil.defaultString(qnaBoard.getSpamPassId());
            QnaBoardView parentQnaBoardView = new QnaBoardView();

            List contentList = null;
            String srchContentsType = null;

            // Contents still come from the requested qnaId; only the status values are swapped. If
            // the spam-pass Q&A no longer exists the method returns the empty list, hiding even
            // the question.
            if("Y".equals(qaBoardSpamFlag) && qaBoardSpamPassId.length() > 0){
                // spam released: the approval status is taken from the passing Q&A
                parentQnaBoardView.setQnaDomainId(qnaDomainId);
                parentQnaBoardView.setQnaId(qaBoardSpamPassId);
            System.out.println("1 : " + qnaBoardView.getQnaId());
                ParamMap param = new ParamMap();
                param.put("qnaId",qnaBoardView.getQnaId());
                contentList = sqlMap.queryForList("Qna.selectQnaContentsByQnaId", param);
                QnaBoardView passQnaBoard = (QnaBoardView)sqlMap.queryForObject("Qna.selectQnaByQnaId", parentQnaBoardView);
                if(passQnaBoard == null) return qnaContentsList;
                qaBoardAnswerStatus = StringUtil.defaultString(passQnaBoard.getAnswerStatus());
                qaBoardApprovalStatus = StringUtil.defaultString(passQnaBoard.getApprovalStatus());
            } else if("Y".equals(qaBoardSpamFlag) && qaBoardSpamPassId.length() == 0){
                // spam without release: append a fixed spam notice as the answer
            System.out.println("2 : " + qnaBoardView.getQnaId());
                ParamMap param = new ParamMap();
                param.put("qnaId",qnaBoardView.getQnaId());
                contentList = sqlMap.queryForList("Qna.selectQnaContentsByQnaId", param);
                // The notice row is keyed like the query rows, so the filter loop below treats it
                // as an answer with CONTENTS_TYPE A and shows it only when the approval status
                // permits answers, such as an empty status.
                CaseInsensitiveMap contentMap = new CaseInsensitiveMap();
                contentMap.put("PROCESS_SEQ", 1);
                contentMap.put("TYPE", "ANEND");
                contentMap.put("CONTENTS_TYPE", "A");
                contentMap.put("TITLE", "-");
                contentMap.put("CONTENTS", "\ub0b4\ubd80\uc815\ucc45\uc5d0 \uc758\ud574 \uc2a4\ud338\ucc98\ub9ac \ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                contentList.add(contentMap);
                qaBoardAnswerStatus = "ANEND";

            } else {
            System.out.println("3 : " + qnaBoardView.getQnaId());
                ParamMap param = new ParamMap();
                param.put("qnaId",qnaBoardView.getQnaId());
                contentList = sqlMap.queryForList("Qna.selectQnaContentsByQnaId", param);
            }

            Object aniList = null;
            String aniName = "";
            String mailAddress = "";

            // Rows keep query order. Example: with approval status APEND a question row and an
            // answer row both pass; with any status other than APNOT, APEND or empty only the
            // question row remains.
            if(contentList != null && contentList.size() > 0){
                for(int i = 0; i < contentList.size(); i++){
                    CaseInsensitiveMap hashmap = (CaseInsensitiveMap)contentList.get(i);
                    srchContentsType = (String)hashmap.get("CONTENTS_TYPE");
                    contentType = (String)hashmap.get("TYPE");
                    if("Q".equals(srchContentsType)){
                        qnaContentsList.add(hashmap);
                    } else if("A".endsWith(srchContentsType)){
                        if("APNOT".equals(qaBoardApprovalStatus) || "APEND".equals(qaBoardApprovalStatus) || qaBoardApprovalStatus.length() == 0){
                            qnaContentsList.add(hashmap);
                        }
                    }
                }
            }

        }catch(SQLException e){
                logger.error(e.getMessage());
        }

		finally {
			// Runs even on the early returns above, so the transaction is always ended; a failure
			// here is only logged.
			try { sqlMap.endTransaction(); } catch (SQLException e) { logger.error(e.getMessage()); }
		}
        return qnaContentsList;
    }


    /**
     * Saves a new question: fills agent, answer channel and spam flag only where empty, stamps
     * each part with one shared timestamp and the {SYS-CUSTOMER} marker, builds the question
     * contents row, delegates the insert, then triggers routing.
     */
    public String insertQna(QnaForm qnaObject){
        String currDateTimeStamp   = DateUtil.getCurrDateTimeStamp();

        //-- SET qna FOR INSERT
        Qna qna = qnaObject;
        // qna is the same object as qnaObject, so these setters change the caller's form; a
        // non-empty value passed in is kept, e.g. only an empty spamFlag becomes I.
        qna.setAccountId(StringUtil.defaultIfEmpty(qna.getAccountId(), "{NO-AGENT}"));
        qna.setAnswerChannelId(StringUtil.defaultIfEmpty(qna.getAnswerChannelId(), "CHNL0000000001"));
        qna.setSpamFlag(StringUtil.defaultIfEmpty(qna.getSpamFlag(), "I"));
        qna.setCreatedBy("{SYS-CUSTOMER}");
        qna.setCreatedDate(currDateTimeStamp);
        qna.setUpdatedBy("{SYS-CUSTOMER}");
        qna.setUpdatedDate(currDateTimeStamp);

        //-- SET qnaBoard FOR INSERT
        QnaBoard qnaBoard = qnaObject.getQnaBoard();
        qnaBoard.setCreatedDate(currDateTimeStamp);
        qnaBoard.setUpdatedDate(currDateTimeStamp);

        //-- SET questionProcess for INSERT
        QnaProcess questionProcess = qnaObject.getQuestionProcess();
        // Sequence 0 marks the question, matching the contents row built below.
        questionProcess.setProcessSeq(0);
        questionProcess.setEmail(qna.getCustomerEmail());
        questionProcess.setMailActionResult("AINIT");
        questionProcess.setMobileActionResult("AINIT");
        questionProcess.setWebActionResult("AINIT");
        questionProcess.setCreatedBy("{SYS-CUSTOMER}");
        questionProcess.setCreatedDate(currDateTimeStamp);
        questionProcess.setUpdatedBy("{SYS-CUSTOMER}");
        questionProcess.setUpdatedDate(currDateTimeStamp);

        //-- SET questionContents for INSERT
        QnaContents questionContents = new QnaContents();
        questionContents.setProcessSeq(0);
        questionContents.setContentsSeq(0);
        questionContents.setContentsType("Q");
        questionContents.setContents(qnaObject.getQuestionContents());
        questionContents.setCreatedDate(currDateTimeStamp);

        //-- SET questionAttachList for INSERT
        ArrayList questionAttachList     = null;

        // Attachments are stamped in place; a null or empty list leaves questionAttachList null
        // for the delegated insert. The cast needs getQuestionAttachList to return an ArrayList,
        // otherwise ClassCastException.
        if(qnaObject.getQuestionAttachList() != null && qnaObject.getQuestionAttachList().size() > 0){
            questionAttachList = (ArrayList)qnaObject.getQuestionAttachList();

            Attach attach = null;
            for(Iterator iter = questionAttachList.iterator(); iter.hasNext();){
                attach = (Attach)iter.next();

                attach.setCreatedBy("{SYS-CUSTOMER}");
                attach.setCreatedDate(currDateTimeStamp);
            }
        }

        String result = insertQna(qna, qnaBoard, questionProcess, questionContents, questionAttachList);

        // Runs after the insert returns; its boolean is discarded, so a failed rule call does not
        // change the returned value.
        RuleCaller.callQnaRouteRule();

        return result;
    }

    /**
     * Repeats insertQna step for step for a QnaWebForm, which must be a Qna for the assignment
     * below to compile; a default or stamp changed in one method is not picked up by the other.
     */
    public String insertQnaByMobileWeb(QnaWebForm qnaObject){
        String currDateTimeStamp   = DateUtil.getCurrDateTimeStamp();

        //-- SET qna FOR INSERT
        Qna qna = qnaObject;
        qna.setAccountId(StringUtil.defaultIfEmpty(qna.getAccountId(), "{NO-AGENT}"));
        qna.setAnswerChannelId(StringUtil.defaultIfEmpty(qna.getAnswerChannelId(), "CHNL0000000001"));
        qna.setSpamFlag(StringUtil.defaultIfEmpty(qna.getSpamFlag(), "I"));
        qna.setCreatedBy("{SYS-CUSTOMER}");
        qna.setCreatedDate(currDateTimeStamp);
        qna.setUpdatedBy("{SYS-CUSTOMER}");
        qna.setUpdatedDate(currDateTimeStamp);

        //-- SET qnaBoard FOR INSERT
        QnaBoard qnaBoard = qnaObject.getQnaBoard();
        qnaBoard.setCreatedDate(currDateTimeStamp);
        qnaBoard.setUpdatedDate(currDateTimeStamp);

        //-- SET questionProcess for INSERT
        QnaProcess questionProcess = qnaObject.getQuestionProcess();
        questionProcess.setProcessSeq(0);
        questionProcess.setEmail(qna.getCustomerEmail());
        questionProcess.setMailActionResult("AINIT");
        questionProcess.setMobileActionResult("AINIT");
        questionProcess.setWebActionResult("AINIT");
        questionProcess.setCreatedBy("{SYS-CUSTOMER}");
        questionProcess.setCreatedDate(currDateTimeStamp);
        questionProcess.setUpdatedBy("{SYS-CUSTOMER}");
        questionProcess.setUpdatedDate(currDateTimeStamp);

        //-- SET questionContents for INSERT
        QnaContents questionContents = new QnaContents();
        questionContents.setProcessSeq(0);
        questionContents.setContentsSeq(0);
        questionContents.setContentsType("Q");
        questionContents.setContents(qnaObject.getQuestionContents());
        questionContents.setCreatedDate(currDateTimeStamp);

        //-- SET questionAttachList for INSERT
        ArrayList questionAttachList     = null;

        if(qnaObject.getQuestionAttachList() != null && qnaObject.getQuestionAttachList().size() > 0){
            questionAttachList = (ArrayList)qnaObject.getQuestionAttachList();

            Attach attach = null;
            for(Iterator iter = questionAttachList.iterator(); iter.hasNext();){
                attach = (Attach)iter.next();

                attach.setCreatedBy("{SYS-CUSTOMER}");
                attach.setCreatedDate(currDateTimeStamp);
            }
        }

        String result = insertQna(qna, qnaBoard, questionProcess, questionContents, questionAttachList);

        RuleCaller.callQnaRouteRule();

        return result;
    }

    /**
     * Returns the result of the update, or 0 if the update itself throws; the row is updated, not
     * removed.
     */
    public Integer deleteQna(QnaBoardView qnaBoardView){
        Integer result = 0;

        try{
            qnaBoardView.setDeleteFlag("Y");

            sqlMap.startTransaction();
            result = sqlMap.update("Qna.updateDeleteFlagByPK", qnaBoardView);
            sqlMap.commitTransaction();
        }catch(Exception e){logger.error(e.getMessage());}
		finally {
			try { sqlMap.endTransaction(); } catch (SQLException e) { logger.error(e.getMessage()); }
		}

        return result;
    }


    /**
     * A null query result makes the Integer unboxing throw, which the catch turns into a return of
     * 0.
     */
    public int selectQnaNotReadCount(QnaBoardView qnaBoard){
        int notReadCount = 0;
        try {
            notReadCount = (Integer)sqlMap.queryForObject("Qna.selectNotReadCountBySmartApp", qnaBoard.getCustomerId());
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
        return notReadCount;
    }
        /**
         * Builds a JSON object whose LIST holds one map from the first result row, e.g. TOTAL_CNT
         * 5 and ANSWER_CNT 3 give total_cnt 5 and answer_cnt 3. A null column becomes the text
         * null and parseInt throws; that or any other error leaves the object empty, with no LIST
         * key.
         */
        public Object selectMyQnaCount(QnaBoardView qnaBoard){
        JSONObject result = new JSONObject();

        try {
            List qnaStatusCount = sqlMap.queryForList("Qna.selectMyQnaCount", qnaBoard);
    
            if(qnaStatusCount != null && qnaStatusCount.size() > 0){
                CaseInsensitiveMap map = (CaseInsensitiveMap)qnaStatusCount.get(0);
                int totalCount = Integer.parseInt(map.get("TOTAL_CNT")+"");
                int answerCount = Integer.parseInt(map.get("ANSWER_CNT")+"");
    
                List data = new ArrayList();
                Map items = new HashMap();
                items.put("total_cnt", totalCount);
                items.put("answer_cnt", answerCount);
                data.add(items);
    
                result.put("LIST", data);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }

        return result;
    }
}//-- end of class
