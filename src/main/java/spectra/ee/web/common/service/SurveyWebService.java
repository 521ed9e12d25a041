/*
 * Reads survey question sets with their answer codes and field mappings, and saves a customer's
 * survey answers through the inherited sqlMap. selectSurveyListByCondition loads the question
 * sets, fetches the codes for all of them in one query, and attaches each code group and the first
 * mapping row to its question set. Each save method stamps one creation time on all answers and
 * checks for an earlier response. It then writes the answers and their follow-on updates inside a
 * single transaction: knowledge-base and log feedback, QnA feedback, customer details or option
 * rows. Every save ends the transaction in a finally block and reports its outcome as a boolean,
 * or as "true", "false" or "exist".
 */
package spectra.ee.web.common.service;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;

import spectra.base.log.Logger;
import spectra.base.util.DateUtil;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.ee.commons.kb.model.KbSearchLog;
import spectra.ee.commons.kb.model.KbViewLog;
import spectra.ee.commons.qna.model.Qna;
import spectra.ee.commons.qna.model.QnaProcess;
import spectra.ee.web.common.model.IdListForm;
import spectra.ee.web.common.model.Option;
import spectra.ee.web.common.model.Survey;
import spectra.ee.web.common.model.SurveyResponse;
import spectra.ee.web.common.model.SurveyResponseForm;
import spectra.ee.web.kb.model.Kb;

/**
 * sqlMap and selectSurveyMappingInfo come from SurveyServiceBase.
 */
public class SurveyWebService extends SurveyServiceBase {

	 /**
	  * Shared by all instances; each catch block in this class logs the message and returns a
	  * failure value instead of rethrowing.
	  */
	 private static Logger logger = Logger.getLoggerInstance(SurveyWebService.class.getName());
	 
	 /**
     * 설문조사 기본 정보 조회
     * @param survey 조회 조건
     * @return 설문 항목 목록
     */
    public List selectSurveyListByCondition(Survey survey){
    	
    	// The rows are Maps keyed by column names such as "codeset_id" and "MAPPING_ID". They are
    	// changed in place below, and this same list is returned; a null or empty list comes back
    	// untouched.
    	List codesetList = selectSurveyListByCondition(survey.getDomainId(), survey.getNodeId(), survey.getServiceType(), survey.getSurveyType(), survey.getQnaId());
    	
    	try {
			if ( codesetList != null && codesetList.size() > 0 ) {
				
				Map hMap = null;
				List codeList = null;
				
				String codesetId = "";
				String pCodesetId = "";
				
				// One slot per question-set row, in list order, so the code query covers every
				// set.
				String idArray[] = new String[codesetList.size()];
				
				int i = 0;
				for ( Object obj : codesetList ) {
					hMap = (Map) obj;
					codesetId = (String) hMap.get("codeset_id");
					idArray[i++] = codesetId;
				}
				
				IdListForm form = new IdListForm();
				form.setRowIdList(idArray);
				// One query for the codes of all sets. The grouping loop below needs rows of one
				// codeset_id to arrive together; if ids interleave, a later group replaces the
				// earlier one under the same key in codeMap.
				List codeListList = sqlMap.queryForList("Survey.selectSurveyCodeListByCodesetIds", form);
				Map codeMap = new HashMap();
				
				// 코드셋 아이디별로 코드 목록을 묶는다
				for ( Object codeObj : codeListList ) {
					
					hMap = (Map) codeObj;
					codesetId = (String) hMap.get("codeset_id");
					
					// Trace for rows A1, A2, B1: at A1 codeList is still null, so nothing is
					// stored and a new list starts. A2 is appended to it. At B1 the A list is
					// stored under "A" and a new list starts for B.
					if(!pCodesetId.equals(codesetId)){
						if ( codeList != null ) {
							codeMap.put(pCodesetId, codeList);
						}
						codeList = new ArrayList();
					}
					
					codeList.add(hMap);
					
					pCodesetId = codesetId;
				}
				// The loop only stores a group when the next one begins, so the last group is
				// stored here. If the query returned no rows, codeList is null and every set later
				// gets a null code_list.
				codeMap.put(pCodesetId, codeList);
				
				for ( Object obj : codesetList ) {
					hMap = (Map) obj;
					codesetId = (String) hMap.get("codeset_id");
					// A set with no codes gets null here, because codeMap.get finds no key for it.
					hMap.put("code_list", codeMap.get(codesetId));
					
					//mapping 정보 set
					List mappingList = selectSurveyMappingInfo((String)hMap.get("MAPPING_ID"));
					// Only the first mapping row is used. Its keys are read through
					// CaseInsensitiveMap and copied into the set row under lower-case names.
					if ( mappingList != null && mappingList.size() > 0 ) {
						
						CaseInsensitiveMap cim = (CaseInsensitiveMap) mappingList.get(0);
						hMap.put("mapping_type", cim.get("MAPPING_TYPE"));
						hMap.put("target_table", cim.get("TARGET_TABLE"));
						hMap.put("target_field", cim.get("TARGET_FIELD"));
					}
				}
			}
		} catch (SQLException e) {

			// A failed code query leaves the sets returned as they are at that point, possibly
			// with only part of them filled in.
			logger.error(e.getMessage());
			e.printStackTrace();
		}
	
		return codesetList;
    }
    
   
    
    /**
     * 고객 설문조사 응답 저장
     */
    public boolean insertSurveyResponse(SurveyResponse response){
	 
    	// Stays false unless the commit below succeeds.
    	boolean bool = false;
	 
    	//현재시간
    	response.setCreatedDate(DateUtil.getCurrDateTimeStamp());
    	
		try {
			
			if ( response.getServiceType().equals("SVQNA") ) {
				
			}
			
			/*
			 * 중복 정보 확인 쿼리
			 */
	    	Integer dub = (Integer)sqlMap.queryForObject("Survey.selectCountByTargetId", response);

			// 트랜젝션 시작
			sqlMap.startTransaction();
			
			// The duplicate count is read before the transaction starts. A repeat response commits
			// an empty transaction, and the method still returns true.
			if ( dub.intValue() <= 0 ) {
				// 만족도 응답 insert 쿼리
		    	sqlMap.insert("Survey.insertServeyResponse", response);
			}

			sqlMap.commitTransaction();
			
			// Reached only after the commit returns without an exception.
			bool = true;

		} catch (Exception e) {

			//예외 발생, 로그를 남기고 넘어간다.(트랜젝션 자동 롤백)
			bool = false;
			logger.error(e.getMessage());
			e.printStackTrace();

		} finally {

			try {
				// Runs on every path, after a commit or after a failure; an error here is only
				// logged and does not change the returned value.
				sqlMap.endTransaction();
			} catch (SQLException e) {
				logger.error(e.getMessage());

				e.printStackTrace();
			}

		}
	
    	return bool;
    }
    
    /**
     * 고객 설문조사 응답 저장
     */
    public boolean insertSurveyResponseList(ArrayList responseList){
    	
    	// After the check loop this holds the last list element, and that object is what the
    	// duplicate query receives.
    	SurveyResponse response = null;
    	
    	// A null or empty list writes nothing and returns false.
    	if(responseList==null || responseList.size()==0){
    		return false;
    	}
	 
    	boolean bool = false;
	 
    	String targetId= "";
    	String serviceType = "";
    	String surveyType = "";
    	int processSeq = 0;
    	int targetCount = 0;
    	int index = 0;
    	
    	//현재시간
    	String currentDateTime=DateUtil.getCurrDateTimeStamp();;
    	
    	// Target, service type, survey type and process step all come from the first element. The
    	// loop checks only target id and process step against it on every element.
    	targetId =((SurveyResponse)responseList.get(0)).getTargetId();
    	serviceType =((SurveyResponse)responseList.get(0)).getServiceType();
    	surveyType =((SurveyResponse)responseList.get(0)).getSurveyType();
    	processSeq = ((SurveyResponse)responseList.get(0)).getProcessSeq();
    	targetCount = responseList.size();
    	
    	Iterator iter = responseList.iterator(); 
    	
    	 while(iter.hasNext()) 
         { 
             response = (SurveyResponse)iter.next();
             
             // A mismatch returns false before any database call, so a mixed list is rejected as a
             // whole.
             if(!response.getTargetId().equals(targetId)){
            	 return false;
             }
             
             if(response.getProcessSeq() != processSeq){
            	 return false;
             }
             
             // Every answer in the batch gets the same timestamp.
             response.setCreatedDate(currentDateTime);
         }
    	 
    	 try{
    		 // The count for target and survey is taken from the last element.
    		 Integer dub = (Integer)sqlMap.queryForObject("Survey.selectCountByTargetIdAndSurveyId", response);
    	
    		 // An earlier response for this target makes the whole batch a no-op returning false.
    		 if ( dub.intValue() > 0 ) {
    			return false;
    		 }
    	 }catch(SQLException e){
    		 // A failed duplicate query is only logged, and the save goes on without the check.
    		 logger.error(e.getMessage());
    	 }
    	 
    	 //FAQ 정보 조회
    	 KbViewLog kbViewLog = null;
    	 
    	 //검색로그 정보 조회
    	 KbSearchLog kbSearchLog = null;
       		 
		try {
			
			// These lookups run before the transaction and return false with nothing written if
			// the log row is missing. The view log kept here supplies the service type and KB id
			// for the FAQ feedback update later.
			if(surveyType.equals("FAQAF")){
	    		 
	    		 kbViewLog = (KbViewLog) sqlMap.queryForObject("Survey.selectViewLogByLogId", targetId);
		    	 
			     if(kbViewLog == null ){	    				
					return false;				
				 }
	    	 }else if(surveyType.equals("SCHAF")){
	    		 
	    		 kbSearchLog = (KbSearchLog) sqlMap.queryForObject("Survey.selectSearchLogByLogId", targetId);
	    		 
	    		 if(kbSearchLog == null){
	    			 return false;
	    		 }
	    	 }

			String customerId = null;
			String customerEmail = null;
			String customerName = null;
			String customerOwnerNo = null;
			String customerTel = null;
			
			int [] surveyResponseLogIdArray = new int[targetCount];
			
			String codesetId = null;
			
			Kb kb = null;
			
			// 트랜젝션 시작
			sqlMap.startTransaction();
			
			/*
			 * 1. 설문결과 저장(공통)
			 * 2. 설문결과 분석(FAQ의 평가)
			 * 3. 옵션이 있으면 추출하여 저장
			 * 
			 */
			
			//옵션에 대한 처리 
			boolean hasOption=false;
			boolean hasCustomerInfo=false;
			
			//옵션에 대한 처리를 위한 객체 생성
			Option ot = new Option();
			// One Option object collects every option answer for the target; it is written once,
			// after all responses are inserted.
			ot.setTargetId(targetId);

			// 응답 insert 쿼리 실행
			for (Object obj : responseList){
				
				response = (SurveyResponse)obj;
				
				// The value must look like "code:value", split at the first colon only. "C01:3"
				// gives code "C01" and value "3"; "C01:a:b" gives value "a:b". With no colon,
				// index 1 throws, and the catch below returns false.
				String[] codeValueArr = response.getResponseValue().split(":", 2);
				
				//응답 코드값
				String codeStr = codeValueArr[0];
				
				//응답 값
				String value = codeValueArr[1];
				// Only the code part is stored in the response row; the value part feeds the
				// feedback and option updates.
				response.setResponseValue(codeStr);
    		
				
				// The insert's returned key is cast to Integer and kept per response, in list
				// order.
				surveyResponseLogIdArray[index++] = ((Integer)sqlMap.insert("Survey.insertSurveyResponseAndGetId", response)).intValue();
	    			
				codesetId = response.getCodesetId();
				
				// In the feedback codeset the value part is parsed as an integer score. A
				// non-numeric score throws NumberFormatException and rolls the whole batch into a
				// false result.
				if ( codesetId.equals("CSET0000000001") ) { //평가(피드백) 응답
					
					if ( serviceType.equals("SVFAQ") || serviceType.equals("SVKNW")  ) {
					
						// FAQ의 Feedback 정보 update
						if ( surveyType.equals("FAQAF") ) {
							
							// FAQ feedback 업데이트를 위한 bean 생성
							kb = new Kb();
							kb.setServiceType(kbViewLog.getServiceType());
							kb.setKbId(kbViewLog.getKbId());
							// kbViewLog is non-null here, because a FAQAF survey with no view log
							// already returned false.
							kb.setTotalFeedback(Integer.parseInt(value));
													
							// 정보 저장
							sqlMap.update("Survey.updateKbDetail", kb);
							
							Kb kBean = new Kb();
							kBean.setLogId(response.getTargetId());
							kBean.setFeedback(Integer.parseInt(value));
							kBean.setFeedbackCodeId(codeStr);
							
							sqlMap.update("Survey.updateKbViewLog", kBean);
						
						// 검색 로그 정보 update
						} else if ( surveyType.equals("SCHAF") ) {
							
							// 검색 로그 feedback 업데이트를 위한 bean 생성
							Kb kb1 = new Kb();
							kb1.setLogId(response.getTargetId());
							kb1.setFeedback(Integer.parseInt(value));
							kb1.setFeedbackCodeId(codeStr);
							
							// 정보 저장
							sqlMap.update("Survey.updateKbSearchLog", kb1);
						}
						
					} else if ( serviceType.equals("SVQNA") ) {
						
						
					}
					
				} else if ( StringUtil.isGreaterThanEqual(response.getCodesetId(), "CSET0000000002") && 
							StringUtil.isLessThanEqual(response.getCodesetId(), "CSET0000000031") ) {
					//선다형과 객관식 처리
					
					hasOption=true;
					
					// Codeset ids are compared as strings in the range
					// CSET0000000002..CSET0000000031. The last two characters pick the option
					// slot, for example "CSET0000000017" gives "17" and then slot 17, with 0
					// passed as the fallback.
					ot.setOption(
							Util.str2i(StringUtil.substring(response.getCodesetId(), response.getCodesetId().length()-2), 0),
							value
					);
					
					// The table and key are set again on every option answer. Service types other
					// than these three leave them unset on ot.
					if ( serviceType.equals("SVQNA") ) {
						ot.setTargetTable("t_qna_option");
						ot.setTargetKey("qna_id");
					} else if ( serviceType.equals("SVCHT") ) {
						ot.setTargetTable("t_chat_option");
						ot.setTargetKey("chat_id");
					} else if ( serviceType.equals("SVTLK") ) {
						ot.setTargetTable("t_talk_option");
						ot.setTargetKey("talk_id");
					}
					
				} else if (response.getCodesetId().equals("CSET0000000032")) {
					
					hasCustomerInfo = true;
					customerName = value;
					
				} else if (response.getCodesetId().equals("CSET0000000032")) {
					
					hasCustomerInfo = true;
					customerEmail = value;
					
				} else if (response.getCodesetId().equals("CSET0000000032")) {
					
					hasCustomerInfo = true;
					customerTel = value;
					
				} else if (response.getCodesetId().equals("CSET0000000032")) {
					
					hasCustomerInfo = true;
					customerOwnerNo = value;
					
				} else if (response.getCodesetId().equals("CSET0000000032")) {
					
					hasCustomerInfo = true;
					customerId = value;
				}
			
			}
			
			
			// 선다형 질문이나 객관식 질문 있으면 저장
			if(hasOption){
				// Options are written once, after every response is inserted, inside the same
				// transaction (insertOrUpdateOption would start a second one): insert, or update an existing row.
				if(sqlMap.queryForObject("Survey.selectOptionQuery", ot)==null){
					sqlMap.insert("Survey.insertOptionQuery", ot);
				}else{
					sqlMap.update("Survey.updateOptionQuery", ot);
				}
			}
			
			// Commits only after every insert, feedback update and option write succeeded; any
			// exception skips this line.
			sqlMap.commitTransaction();
			bool = true;

		} catch (Exception e) {

			//예외 발생, 로그를 남기고 넘어간다.(트랜젝션 자동 롤백)
			bool = false;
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
	
    	return bool;
    }
    
    /**
     * 설문조사 사용자 응답 저장
     * 메인 서비스(faq, knw, qna 등 별 목적에 의해 사용된 설문조사 응답 등을 저장한다.
     * @param responseFormList
     * @return 결과코드
     */
    public String insertSurveyResponseFormList(ArrayList responseFormList){
	 
    	//리턴 메세지
    	String retMessage = "false";
    	
    	//설문 타입
    	String surveyType = "";
    	
    	//서비스 타입
    	String serviceType = "";
    	
    	//응답 참가 여부
    	boolean isResponse = false;
    	
    	// After the check loop this holds the last form; the duplicate check and the survey and
    	// service types below all read from it.
    	SurveyResponseForm responseForm = null;
    	Object obj = null;
    	Iterator iter = null;
    	 
    	// A null or empty list returns "false" with nothing written.
    	if(responseFormList==null || responseFormList.size()==0){
    		return retMessage;
    	}
    	
    	//현재시간
    	String currentDateTime=DateUtil.getCurrDateTimeStamp();;
    	//대상번호
    	String targetId= "";
    	//과정번호
    	int processSeq = 0;
    	
    	//검사용 initValue 세팅
    	targetId = ((SurveyResponseForm)responseFormList.get(0)).getTargetId();
    	// This process step is also written into the QnA process feedback row later.
    	processSeq = ((SurveyResponseForm)responseFormList.get(0)).getProcessSeq();
    	
    	//기본정보 체크 loop
    	iter = responseFormList.iterator(); 
    	while(iter.hasNext()){ 
            obj = iter.next();
            responseForm = (SurveyResponseForm)obj;
           
            //검색대상아이디가 다른 객체가 있으면 return
             if(!responseForm.getTargetId().equals(targetId)){
            	 return retMessage;
             }
            
            //processSeq가 다른 객체가 있으면 return
            if(responseForm.getProcessSeq() != processSeq){
                return retMessage;
            }

            // One creation time is shared by all forms in the batch.
            responseForm.setCreatedDate(currentDateTime);
         }
    	
    	 try{
    		 
    		 //중복 응답여부 체크
    		 int dub = ((Integer)sqlMap.queryForObject("Survey.selectCountByTargetIdAndSurveyId", responseForm)).intValue();
    		 // "exist" is returned separately from "false", so callers can tell a repeat response
    		 // from a failure.
    		 if ( dub > 0 ) {
    			retMessage = "exist";
    			return retMessage;
    		 }
    		 
    	 }catch(SQLException e){
    		 // A failed duplicate query is only logged, and saving continues without the check.
    		 logger.error(e.getMessage());
    	 }
    	 
    	 //FAQ 정보 조회
    	 KbViewLog kbViewLog = null;
    	 
    	 //검색로그 정보 조회
    	 KbSearchLog kbSearchLog = null;
    	 
    	try {
    		
    		//설문타입
    		surveyType = responseForm.getSurveyType();
    		// Both types are taken from the last form, not checked on each one.
    		serviceType = responseForm.getServiceType();
			
			String responseValue = "";
			String mappingId = "";
			String inputType = "";
			String answerType = "";
					
			String customerId = "";
			String customerEmail = "";
			String customerName = "";
			String customerTel = "";
			String customerNo = "";
			
			String codesetId = "";
			String codesetType = "";
			String mappingType = "";
			String targetTable = "";
			String targetField = "";
					
			Kb kb = null;
			
			//response_form객체에서 응답결과나, 콤마로 구분된 다중응답 결과를 substr해서 필요한 값만 취할때 사용하는 tmp값
			String tmpResponseValue = "";
			String[] tmpChoiceResponseValue = null;
			
			//선다형 응답값 분리용 임시값
			String chooseTypeTempValue="";
			String chooseTypeTempKey="";
			String chooseTypeTempRept="";
			String chooseTypeTempCode="";

			//옵션에 대한 처리 
			boolean hasOption=false;
			
			//옵션에 대한 처리를 위한 객체 생성
			Option ot = new Option();
			// Collects option slots from all answers, for the single option insert after the loop.
			ot.setTargetId(targetId);
			
			//고객정보 수집 여부 확인 
			boolean hasCustomerInfo = false;
				
			//평가 정보가 있을 경우 유효성 체크를 한다.
			if("FAQAF".equals(surveyType)){
				
				// The log checks run before the transaction; a missing log returns "false" with
				// nothing written.
				kbViewLog = (KbViewLog) sqlMap.queryForObject("Survey.selectViewLogByLogId", targetId);
		    	 
			    if(kbViewLog == null ){	    				
					return retMessage;				
				}
			}else if("SCHAF".equals(surveyType)){

				kbSearchLog = (KbSearchLog) sqlMap.queryForObject("Survey.selectSearchLogByLogId", targetId);
	    		 
	    		if(kbSearchLog == null){
	    			return retMessage;
	    		}	    			
			}		

			//트랜젝션 시작
			sqlMap.startTransaction();
			// From here isResponse gates the mapping and customer steps and the final "true"; the
			// catch below resets it.
			isResponse = true;

			/*
			 * 1. 설문결과 저장(공통)
			 * 2. 설문결과 분석(FAQ의 평가)
			 * 3. 카운셀링 고객정보가 있으면 수집한다
			 * 4. 옵션이 있으면 추출하여 저장
			 * 
			 */
			
			// 응답 insert 쿼리 실행
			iter = responseFormList.iterator(); 
			while(iter.hasNext()){
				obj = iter.next();
				responseForm= (SurveyResponseForm)obj;
				
				// 일자 정보 추출
				responseForm.setCreatedDate(currentDateTime);	    				
					
				// 응답 값
				responseValue = responseForm.getResponseValue();
	    			
				//응답결과가 없으면 넘어간다.
				if ( StringUtil.isEmpty(responseValue) ) {
					// An answer with no value inserts no row and makes no updates.
					continue;
				}
				
				answerType = responseForm.getAnswerType();	    		
				inputType = responseForm.getInputType();	    		
				mappingId = responseForm.getMappingId();	    		
				// Reset for each answer, so an answer without a mapping never reuses the previous
				// answer's target.
				mappingType = "";
				targetTable = "";
				targetField = "";
				
				//매핑 정보는 설문 설정에서 조회한다
				if ( !StringUtil.isEmpty(mappingId) && !"MAPPINGNOTHING".equals(mappingId) ) {
					// Only the first mapping row is used; with no rows, the three targets stay
					// empty strings.
					List mappingList = selectSurveyMappingInfo(mappingId);
					if ( mappingList != null && mappingList.size() > 0 ) {
						CaseInsensitiveMap cim = (CaseInsensitiveMap) mappingList.get(0);
						mappingType = (String) cim.get("MAPPING_TYPE");
						targetTable = (String) cim.get("TARGET_TABLE");
						targetField = (String) cim.get("TARGET_FIELD");
					}
				}
				
				codesetId = responseForm.getCodesetId();	    		
				codesetType = responseForm.getCodesetType();
							
				// 응답값을 돌면서 value를 trim 처리한다.
				if("CODES".equals(inputType) || "CREPT".equals(inputType) || "CVALE".equals(inputType)){
					// Choice answers are comma-separated parts, each "value;key;rept;code". Parts
					// equal to "undefined" are skipped.
					tmpChoiceResponseValue = StringUtil.split(StringUtil.defaultString(responseValue.trim()), ",", false);
					tmpResponseValue = "";
					chooseTypeTempValue = "";
					chooseTypeTempKey = "";
					chooseTypeTempRept = "";
					chooseTypeTempCode = "";
					for ( int j = 0; j < tmpChoiceResponseValue.length; j++ ) {
						if(!"undefined".equals(tmpChoiceResponseValue[j])){
							if(answerType.equals("TEXTS") || answerType.equals("TEXTA")){
								// For text answer types only the last valid part is kept.
								tmpResponseValue = tmpChoiceResponseValue[j];
							}else if(answerType.equals("CHECK")){
								
								String arrSeperator = ";";
								// Each part needs four fields separated by semicolons; fewer
								// throws ArrayIndexOutOfBoundsException and the whole save returns
								// "false".
								String[] ary = StringUtil.split(tmpChoiceResponseValue[j],arrSeperator,true);
								
								
								//객관식 응답값 축적
								if(j>0){
									// For CHECK answers, parts are joined with commas. For
									// example, "5;K1;A;C1,3;K2;B;C2" stores "A,B" and keys
									// "K1,K2".
									tmpResponseValue = tmpResponseValue+",";
									chooseTypeTempKey = chooseTypeTempKey+",";
									chooseTypeTempValue = chooseTypeTempValue+",";
									chooseTypeTempRept = chooseTypeTempRept+",";
									chooseTypeTempCode = chooseTypeTempCode+",";
								}
								
								chooseTypeTempValue = chooseTypeTempValue +ary[0];
								chooseTypeTempKey = chooseTypeTempKey +ary[1];
								chooseTypeTempRept = chooseTypeTempRept +ary[2];
								tmpResponseValue = tmpResponseValue+ary[2];
								chooseTypeTempCode = chooseTypeTempCode + ary[3];
								
							}else{
								
								String arrSeperator = ";";
								String[] ary = StringUtil.split(tmpChoiceResponseValue[j],arrSeperator,true);
								
								// Single choice keeps only the last valid part. For example
								// "4;K9;Good;C3" gives value "4", key "K9", stored text "Good" and
								// code "C3".
								chooseTypeTempValue=ary[0];
								chooseTypeTempKey=ary[1];
								chooseTypeTempRept=ary[2];
								chooseTypeTempCode=ary[3];
								tmpResponseValue=chooseTypeTempRept;
							}
						}
							
					}
					
					// The rept parts replace the raw string in the inserted row; the code, key and
					// value parts stay in the temporaries.
					responseForm.setResponseValue(tmpResponseValue);
				}else{
					// Other input types store the trimmed text.
					responseForm.setResponseValue(StringUtil.defaultString(responseValue.trim()));
				}
				
				String responseStr = null;
				
				// Tests the original value, not the rewritten one. A choice answer whose parts
				// were all "undefined" still inserts a row, with an empty value.
				if( !"undefined".equals(responseValue) && !"".equals(responseValue)){
					
					// 만족도 응답 insert 쿼리
					Integer responseLogId = (Integer)sqlMap.insert("Survey.insertSurveyResponseAndGetId", responseForm);	    			
	    			
					// Feedback uses the value part as the score and the key part as the feedback
					// code. A CHECK answer gives a comma-joined value, which fails
					// Integer.parseInt.
					if( ("CODES".equals(inputType) || "CREPT".equals(inputType) || "CVALE".equals(inputType)) && "CSET0000000001".equals(codesetId)){

						// FAQ의 Feedback 정보 update
						if ( "SVFAQ".equals(serviceType) || "SVKNW".equals(serviceType) ) {
							
							if ( "FAQAF".equals(surveyType) ) {
								
								// FAQ feedback 업데이트를 위한 bean 생성
								kb = new Kb();
								// kbViewLog was checked for null before the transaction when the
								// survey type is FAQAF.
								kb.setServiceType(kbViewLog.getServiceType());
								kb.setKbId(kbViewLog.getKbId());
								kb.setTotalFeedback(Integer.parseInt(chooseTypeTempValue));
														
								// 정보 저장
								sqlMap.update("Survey.updateKbDetail", kb);
								
								Kb kBean = new Kb();
								kBean.setLogId(responseForm.getTargetId());
								kBean.setFeedback(Integer.parseInt(chooseTypeTempValue));
								kBean.setFeedbackCodeId(chooseTypeTempKey);
								
								sqlMap.update("Survey.updateKbViewLog", kBean);
							
							} else if ( "SCHAF".equals(surveyType) ) {
								
								// 검색 로그 feedback 업데이트를 위한 bean 생성
								Kb kb1 = new Kb();
								kb1.setLogId(responseForm.getTargetId());
								kb1.setFeedback(Integer.parseInt(chooseTypeTempValue));
								kb1.setFeedbackCodeId(chooseTypeTempKey);
								
								// 정보 저장
								sqlMap.update("Survey.updateKbSearchLog", kb1);
							}	
						}else if("SVQNA".equals(serviceType) && "CSET0000000001".equals(codesetId) ){
							
							// Stays -1 when the score is not an integer, and that -1 is written to
							// both the QnA row and its process row.
							int intValue = -1;
							
							try{
							
								intValue = Integer.parseInt(chooseTypeTempValue);
							
							}catch(Exception e){
								
							}
							
							//QnA feedback 업데이트를 위한 bean 생성
							Qna qna = new Qna();
							qna.setTotalFeedback(intValue);
							qna.setQnaId(targetId);
							
							QnaProcess qp = new QnaProcess();
							qp.setFeedback(intValue);
							qp.setFeedbackDate(currentDateTime);
							qp.setFeedbackCodeId(chooseTypeTempKey);
							qp.setQnaId(targetId);
							// The process step from the first form ties this feedback to one step
							// of the QnA.
							qp.setProcessSeq(processSeq);
							
							//정보 저장
							sqlMap.update("Survey.updateQnaFeedback", qna);
							sqlMap.update("Survey.updateQnaProcessFeedback", qp);
						}						
					}
							
					// This is the raw response value, not the parsed rept, so mapping updates and
					// text options receive the original string.
					responseStr = StringUtil.defaultString(responseValue);
						
					if(isResponse && !"undefined".equals(responseStr)){
						
						//매핑 정보 업데이트
					    if( "SVFAQ".equals(serviceType) || "SVKNW".equals(serviceType) ){
					    	
					    	//매핑정보가 없는 항목은 건너뜀
					    	if("MAPPINGNOTHING".equals(mappingId)){
					    		// Skips only the rest of this answer; its response row is already
					    		// inserted. FAQ and KNW answers never reach the customer or option
					    		// branch.
					    		continue;
						    }	    
					    					    	
					    	SurveyResponse sr = new SurveyResponse();
					    			
							sr.setMappingType(mappingType);
							sr.setTargetTable(targetTable);
							sr.setTargetField(targetField);
							sr.setResponseValue(responseStr);
									
							sr.setCreatedDate(currentDateTime);	
							sr.setTargetId(targetId);
									
							// One update per mapped answer, keyed by the batch target id. The
							// mapping fields can be empty if no mapping row was found.
							sqlMap.update("Survey.updateMappingInfo", sr);
					    	    
					    }else{
					    	//고객 아이디
						    if(StringUtil.equals(codesetType,"TYCID")){
						    	// The stored response value: the rept part or parts for the CODES, CREPT
						    	// and CVALE input types, else the trimmed text.
						    	customerId = responseForm.getResponseValue();
						    	hasCustomerInfo=true;
						    	//이메일
						    }else if(StringUtil.equals(codesetType,"TYEML")){
						    	customerEmail = responseForm.getResponseValue();
						    	hasCustomerInfo=true;
						    	//이름
						    }else if(StringUtil.equals(codesetType,"TYNAM")){
						    	customerName = responseForm.getResponseValue();
						    	hasCustomerInfo=true;
						    	//전화번호
						    }else if(StringUtil.equals(codesetType,"TYTEL")){
						    	customerTel = responseForm.getResponseValue();
						    	hasCustomerInfo=true;
						    	//고객번호
						    }else if(StringUtil.equals(codesetType,"TYNUM")){
						    	customerNo = responseForm.getResponseValue();
						    	hasCustomerInfo=true;
						    }
						    
						    //옵션정보 응답
						    if(!"MAPPINGNOTHING".equals(mappingId)){
						    	// Option answers are recognised by a codeset type starting with
						    	// "TYP", and the last two characters give the slot: "TYP07" gives
						    	// 7. The table comes from this answer's mapping, so the last
						    	// option answer sets it.
						    	if(codesetType.startsWith("TYP")){	
						    		
						    		ot.setTargetTable(targetTable);
						    		
						    		int typeNum = Util.str2i(StringUtil.substring(codesetType,codesetType.length()-2), 0);
						    		
									//주관식일 경우 응답결과가 그대로 Option
									if(answerType.equals("TEXTS") || answerType.equals("TEXTA")){	
										// Text answers store the raw response string as the option
										// value.
										ot.setOption(typeNum,responseStr);
									}	
									//선다형일 경우 입력항목에 따라 Option에 맞춤
									else{
										
										// The input type chooses which part becomes the option:
										// code for CODES, rept for CREPT, value for CVALE. For
										// CHECK answers each is a comma-joined list.
										if(StringUtil.equals(inputType, "CODES")){
							    			ot.setOption(typeNum,chooseTypeTempCode);
								    	}else if(StringUtil.equals(inputType,"CREPT")){
								    		ot.setOption(typeNum,chooseTypeTempRept);
								    	}else if(StringUtil.equals(inputType,"CVALE")){
								    		ot.setOption(typeNum,chooseTypeTempValue);
								    	}
									}	
									
									//객관식과 옵션이 있다
									hasOption=true;
						    	}
						    }
					    }	
					}
				}
			}        		     			
			
			// Only SVQNA surveys lead to customer and option writes here.
			if(isResponse){
				if("SVQNA".equals(serviceType)){
					
					if(hasCustomerInfo){					
						Qna q = new Qna();
						q.setQnaId(targetId);
						// Each field goes through webCryptManager.resolveEncrypt with its column
						// label. Fields no answer supplied are passed as the initial empty string.
						q.setCustomerName(webCryptManager.resolveEncrypt("CUSTOMER_NAME", customerName));
						q.setCustomerEmail(webCryptManager.resolveEncrypt("CUSTOMER_MAIL", customerEmail));
						q.setCustomerId(webCryptManager.resolveEncrypt("CUSTOMER_ID", customerId));
						q.setCustomerTel(webCryptManager.resolveEncrypt("CUSTOMER_TEL", customerTel));
						q.setCustomerNo(webCryptManager.resolveEncrypt("CUSTOMER_NO", customerNo));
						
						sqlMap.update("Qna.updateCustomerInfo", q);	
					}
					
					if(hasOption){
						ot.setTargetKey("qna_id");
						
						// Inserts directly, without the select-then-update step that
						// insertSurveyResponseList uses.
						sqlMap.insert("Survey.insertOptionQuery", ot);
					}						
				}
			}
			
			//트랜젝션 저장	
			sqlMap.commitTransaction();
				
		}catch(Exception e) {
					
			//예외 발생, 로그를 남기고 넘어감(트랜젝션 자동 롤백)
			isResponse = false;
			// Clearing the flag makes the method return "false" after any failure inside the
			// transaction block.
			logger.error(e.getMessage());
			e.printStackTrace();
				
		}finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				// Here a failure to end the transaction also turns the result into "false", unlike
				// the boolean methods above.
				isResponse = false;
				logger.error(e.getMessage());
				e.printStackTrace();
			}
		}
			
		// "true" only when the transaction started and neither the body nor endTransaction threw.
		if(isResponse){
			retMessage = "true";
		}
		
		return retMessage;
    }
    
}
