/*
 * Reads, adds, edits and removes replies keyed by a reply id and service type, through iBATIS
 * mapped statements on one shared SqlMapClient. The list call turns query rows into a JSON string
 * that it builds by hand. Each write call runs in a transaction that is ended in a finally block.
 * Edits and deletes first ask isWrittenByUserId whether the caller's user id created that reply.
 * Inserts take the next sequence number from selectMaxReplySeq under a class-wide lock. Most
 * failures are logged and reported through return values rather than thrown.
 */
package spectra.ee.web.common.service;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.List;

import org.apache.commons.collections.map.CaseInsensitiveMap;

import spectra.base.log.LP;
import spectra.base.log.Logger;
import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.base.util.DateUtil;
import spectra.base.util.Util;
import spectra.base.web.ParamMap;
import spectra.ee.web.common.model.Reply;

public class ReplyServiceBase {

	/**
	 * The logger name is this class's name with an "eewebapi." prefix.
	 */
	private static Logger logger = Logger.getLoggerInstance("eewebapi." + ReplyServiceBase.class.getName());

	/**
	 * The client is static and shared by every instance, and protected so that subclasses run
	 * their statements on the same client.
	 */
	protected static SqlMapClient sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();

	/**
	 * Goes after each line of the JSON that selectReplyList builds.
	 */
	private static final String LF = "\r\n";
	
	/**
	 * Returns a JSON object with RESULT "success" and a LIST of replies, or RESULT "noresult" when
	 * no rows come back. If the query throws, the error is logged and the text built so far is
	 * returned, which is empty if the query itself failed.
	 */
	public String selectReplyList(ParamMap replyInfo) {

		logger.info(LP.BEGIN);
		
		CaseInsensitiveMap replyData = null;
		StringBuffer result = new StringBuffer();
		
		String replyId = replyInfo.getString("replyId");
		String serviceType = replyInfo.getString("serviceType");
		
		Reply reply = new Reply();
		reply.setKbId(replyId);
		reply.setServiceType(serviceType);
		
		try {

			List replyList = sqlMap.queryForList("Reply.selectReplyListById", reply);
			
			if (replyList != null && replyList.size() > 0) {
				
				replyData = null;
				
				result.append("{").append(LF);
				result.append("\"RESULT\":\"success\",").append(LF);
				result.append("\"LIST\":").append(LF);
				result.append("[").append(LF);
				
				// Each row becomes one object, and a comma is written before every object after
				// the first, so two rows give {...},{...}.
				for (int i = 0; i < replyList.size(); i++) {

					replyData = (CaseInsensitiveMap)replyList.get(i);

					String replySeq = replyData.get("REPLY_SEQ") + "";
					String replyContent = (String)replyData.get("REPLY");
					String createdBy = (String)replyData.get("CREATED_BY");
					String createdName = (String)replyData.get("CREATED_NAME");
					// The backslash is doubled before quotes are escaped, so the backslash added
					// in front of a quote is not doubled again.
					if (createdName != null) createdName = createdName.replace("\\", "\\\\").replace("\"", "\\\"");
					String createdDate = (String)replyData.get("CREATED_DATE");
					String createdType = (String)replyData.get("CREATED_TYPE");
					
					// The order matters: backslashes are doubled before quotes are escaped. For
					// example, say "hi" becomes say \"hi\", and a lone backslash becomes two.
					replyContent = replyContent.replaceAll("\\\\", "\\\\\\\\"); // \문자열을 \\문자열로 변환.
					replyContent = replyContent.replaceAll("\"", "\\\\\""); // "문자열을 \"문자열로 변환.
					// Line breaks are dropped, not escaped, so text over two lines joins into one.
					replyContent = replyContent.replaceAll("\n", ""); // 엔터 제거.
					replyContent = replyContent.replaceAll("\r", ""); // 엔터 제거.

					if (!createdDate.equals("") && createdDate.length() > 0) {
						
						createdDate = DateUtil.formatDateString(createdDate);
					}

					if (i > 0) {
						
						result.append(",");
					}

					result.append("{").append(LF);
					result.append("   \"reply_id\": \"" + replyId + "\",").append(LF);
					result.append("   \"reply_seq\": \"" + replySeq + "\",").append(LF);
					result.append("   \"reply\": \"" + replyContent + "\",").append(LF);
					result.append("   \"created_by\": \"" + createdBy + "\",").append(LF);
					result.append("   \"created_name\": \"" + createdName + "\",").append(LF);
					result.append("   \"created_date\": \"" + createdDate + "\",").append(LF);
					result.append("   \"created_type\": \"" + createdType + "\"").append(LF);
					result.append("}").append(LF);

				}

				result.append("]").append(LF);
				result.append("}");
			}
			else {
				
				result.append("{").append(LF);
				result.append(" \"RESULT\":\"noresult\"").append(LF);
				result.append("}");
			}
		}
		catch (Exception e) {

			logger.trace(e, "replyInfo=" + replyInfo);
		}

		logger.info(LP.END);
		
		return result.toString();
	}

	/**
	 * 등록된 리플 최대 시퀀스를 조회한다.
	 * 
	 * @param kbId
	 * @param serviceType
	 * @return int
	 */
	private int selectMaxReplySeq(String kbId, String serviceType) {
		
		logger.info(LP.BEGIN);
		
		int maxReplySeq = 0;

		Reply param = new Reply();
		
		param.setKbId(kbId);
		param.setServiceType(serviceType);
				
		try {
			
			Object maxSeq = sqlMap.queryForObject("Reply.selectMaxReplySeq", param);
			
			maxReplySeq = Util.str2i(maxSeq + "");
		}
		catch (Exception e) {
		
			logger.trace(e, "kbId=" + kbId + ", serviceType=" + serviceType);
		}

		logger.info(LP.END);
		
		return maxReplySeq;
	}
	
	/**
	 * Returns false only when the lock, the select or the insert throws. The created and updated
	 * fields get the same user, the type "TYCUS" and the current time stamp.
	 */
	public boolean insertReply(ParamMap replyInfo) {

		logger.info(LP.BEGIN);

		int result = 0;
		
		String replyId = replyInfo.getString("replyId");
		String serviceType = replyInfo.getString("serviceType");
		String reply = replyInfo.getString("reply");
		String userId = replyInfo.getString("userId");
		String userName = replyInfo.getString("userName");

		Reply param = new Reply();

		param.setKbId(replyId);
		param.setServiceType(serviceType);
		param.setReply(reply);
		param.setDeleteFlag("N");
		param.setCreatedBy(userId);
		param.setCreatedName(userName);
		param.setCreatedType("TYCUS");
		param.setCreatedDate(DateUtil.getCurrDateTimeStamp());
		param.setUpdatedBy(userId);
		param.setUpdatedName(userName);
		param.setUpdatedType("TYCUS");
		param.setUpdatedDate(DateUtil.getCurrDateTimeStamp());
		
		boolean success = true;

		try {
			
			// The next sequence is read and used under one lock, so replies posted at the same
			// time do not take the same number.
			synchronized (ReplyServiceBase.class) {
				// The next sequence is the current maximum plus one. For example, a maximum of 3
				// gives the new reply the number 4.
				param.setReplySeq(selectMaxReplySeq(replyId, serviceType) + 1);
			
				sqlMap.startTransaction();
				sqlMap.insert("Reply.insertReply", param);
				sqlMap.commitTransaction();
			}
		}
		catch (Exception e) {

			success = false;
			logger.trace(e, "replyInfo=" + replyInfo);
		}
		finally {
	
			try {
				// Runs whether or not the commit happened; a failure here is only printed and does
				// not change the returned value.
				sqlMap.endTransaction();
			}
			catch (SQLException e) {

				e.printStackTrace();
			}
		}

		logger.info(LP.END);

		return success;
	}

	/**
	 * Returns the number of rows updated. It returns -1 if the caller did not write the reply or
	 * if an error occurs. A missing replySeq becomes -1.
	 */
	public int updateReply(ParamMap replyInfo) {

		logger.info(LP.BEGIN);

		int result = -1;
		
		String replyId = replyInfo.getString("replyId");
		String serviceType = replyInfo.getString("serviceType");
		int replySeq = replyInfo.getInt("replySeq", -1);
		String reply = replyInfo.getString("reply");
		String userId = replyInfo.getString("userId");
		String userName = replyInfo.getString("userName");

		Reply param = new Reply();

		param.setKbId(replyId);
		param.setServiceType(serviceType);
		param.setReplySeq(replySeq);
		param.setReply(reply);
		param.setUpdatedBy(userId);
		param.setUpdatedName(userName);
		param.setUpdatedType("TYCUS");
		param.setUpdatedDate(DateUtil.getCurrDateTimeStamp());

		try {

			// The ownership check runs before the transaction starts.
			if (isWrittenByUserId(replyInfo)) {
				
				sqlMap.startTransaction();
				result = sqlMap.update("Reply.updateReply", param);
				sqlMap.commitTransaction();
			}
		}
		catch (Exception e) {

			logger.trace(e, "replyInfo=" + replyInfo);
		}
		finally {
	
			try {
				sqlMap.endTransaction();
			}
			catch (SQLException e) {

				e.printStackTrace();
			}
		}

		logger.info(LP.END);

		return result;
	}

	/**
	 * Works like updateReply: it returns the number of rows deleted, and -1 when the ownership
	 * check fails or an error occurs.
	 */
	public int deleteReply(ParamMap replyInfo) {

		logger.info(LP.BEGIN);

		int result = -1;
		
		String replyId = replyInfo.getString("replyId");
		String serviceType = replyInfo.getString("serviceType");
		int replySeq = replyInfo.getInt("replySeq", -1);

		Reply param = new Reply();

		param.setKbId(replyId);
		param.setServiceType(serviceType);
		param.setReplySeq(replySeq);

		try {

			if (isWrittenByUserId(replyInfo)) {
				
				sqlMap.startTransaction();
				result = sqlMap.delete("Reply.deleteReply", param);
				sqlMap.commitTransaction();
			}
		}
		catch (Exception e) {

			logger.trace(e, "replyInfo=" + replyInfo);
		}
		finally {
	
			try {
				sqlMap.endTransaction();
			}
			catch (SQLException e) {

				e.printStackTrace();
			}
		}

		logger.info(LP.END);

		return result;
	}

	/**
	 * 리플 등록자 UserId와 파라메터로 넘어온 UserId가 일치하는지 검사한다.
	 * 
	 * @param replyInfo
	 * @return boolean
	 */
	private boolean isWrittenByUserId(ParamMap replyInfo) {
		
		logger.info(LP.BEGIN);
		
		String replyId = replyInfo.getString("replyId");
		String serviceType = replyInfo.getString("serviceType");
		int replySeq = replyInfo.getInt("replySeq", -1);
		String userId = replyInfo.getString("userId");

		boolean isWrittenByUserId = false;

		Reply param = new Reply();
		
		param.setKbId(replyId);
		param.setServiceType(serviceType);
		param.setCreatedType("TYCUS");
		param.setReplySeq(replySeq);
		param.setCreatedBy(userId);
		
		try {

			Integer selectedUserFlag = (Integer)sqlMap.queryForObject("Reply.selectReplyUserCheck", param);

			Integer notWrittenFlag = new Integer(0);

			if (!notWrittenFlag.equals(selectedUserFlag)) {
				
				isWrittenByUserId = true;
			}
		}
		catch (Exception e) {

			logger.trace(e, "replyInfo=" + replyInfo);
		}

		logger.info(LP.END);

		return isWrittenByUserId;
	}

	/**
	 * The whole ParamMap goes to the statement as its parameter. The result is "0" if the query
	 * throws.
	 */
	public String selectReplyCount(ParamMap replyInfo) {
		
		logger.info(LP.BEGIN);
		
		String replyCount = "0";
		
		try {
	
			replyCount = (String)sqlMap.queryForObject("Reply.selectReplyCount", replyInfo);
		}
		catch (Exception e) {

			logger.trace(e, "replyInfo=" + replyInfo);
		}

		logger.info(LP.END);

		return replyCount;
	}

}
