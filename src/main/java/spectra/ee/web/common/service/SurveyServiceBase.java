/*
 * Loads survey form definitions and stored answers through iBATIS statements, turns them into a
 * script array literal for the page, and saves or deletes submitted answers. On the read path,
 * selectSurveyListWithResponse calls selectSurveyList, which calls selectSurveyListWithoutCodeList
 * (node-level forms, falling back to domain-level forms), then adds mapping columns and code lists
 * to each row map; stored answers are merged in by SURVEY_ITEM_ID before makeSurveyListAsJSON
 * serializes the rows through escapeScriptString. On the write path, addSurveyInfoToAnsweredList
 * pairs submitted answers with item definitions as SurveyResponseForm objects, and
 * insertSurvey(ArrayList) runs insertSurvey(list, client) inside one transaction on the shared
 * static sqlMap, committing only on SUCCESS. Query methods log exceptions and return whatever
 * their result variable held, often null.
 */
package spectra.ee.web.common.service;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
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
import spectra.base.util.DateUtil;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.base.web.ParamMap;
import spectra.ee.commons.qna.model.Qna;
import spectra.ee.commons.qna.model.QnaProcess;
import spectra.ee.web.common.model.Option;
import spectra.ee.web.common.model.Survey;
import spectra.ee.web.common.model.SurveyResponse;
import spectra.ee.web.common.model.SurveyResponseForm;
import spectra.ee.web.kb.model.Kb;

/**
 * 설문조사을 위한 SURVEY Service
 */
public class SurveyServiceBase {
	private static Logger logger = Logger.getLoggerInstance("eewebapi."+SurveyServiceBase.class.getName());
	/** 비즈니스 로직 작업을 위해 필요한 WebAPI Ibatis맵이다. */
	protected static SqlMapClient sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();
	
	/**
	 * Per-instance helper used only by insertSurvey, which passes each customer field through
	 * resolveEncrypt before Qna.updateCustomerInfo.
	 */
	WebCryptManager webCryptManager = new WebCryptManager();
	
	/**
	 * Status strings returned by insertSurvey; EXIST marks a repeated answer to a
	 * satisfaction-type survey and stops processing the remaining items.
	 */
	protected final static String RETURN_SUCCESS = "SUCCESS";
	protected final static String RETURN_FAIL = "FAIL";
	protected final static String RETURN_EXIST = "EXIST";
	
	/**
	 * Target ID에 설문응답이 있는지 여부를 체크 
	 * @param targetId
	 * @param surveyItemId
	 * @return
	 */
	public boolean isResponsed(String targetId, String surveyItemId) {
		// Starts false, so a failed count query reads as "not answered" and insertSurvey goes on
		// to insert.
		boolean result = false;
		SurveyResponse model = new SurveyResponse();
		model.setSurveyItemId(surveyItemId);
		model.setTargetId(targetId);
		
		// 쿼리 실행
		try {
			// Unboxing cast: a null result throws NullPointerException, which the catch below
			// turns into false.
			int responseCount = (Integer)sqlMap.queryForObject("Survey.selectCountByTargetId", model);
			if(responseCount>0) result=true;
		} catch (Exception e) {
			// SQL Exception 발생시 처리
			logger.trace(e,"targetId="+targetId + "surveyItemId=" + surveyItemId);
		}
		return result;
	}

	/**
	 * 설문조사 정보를 조회한다.
	 * @param domainId
	 * @param nodeId
	 * @param serviceType
	 * @param surveyType
	 * @return List 
	 */
	protected List selectSurveyListWithoutCodeList(String domainId, String nodeId, String serviceType, String surveyType) {
		// Stays null if a query throws, and selectSurveyList then fails on size() inside its own
		// try and also returns null.
		List resultList = null;
		
		Survey model = new Survey();
		model.setDomainId(domainId);
		model.setNodeId(nodeId);
		model.setServiceType(serviceType);
		model.setSurveyType(surveyType);
		model.setCurrentDate(DateUtil.getCurrDateTimeStamp());
		
		try {
			// Null or empty nodeId goes straight to domain-level forms; otherwise node-level forms
			// are tried first, and the same model is reused for the domain query when that returns
			// no rows (e.g. nodeId "N1" with no forms of its own).
			if(nodeId==null || nodeId.length()==0) {
				resultList = sqlMap.queryForList("Survey.selectSurveyFormListByDomainId", model);
			} else {
				resultList = sqlMap.queryForList("Survey.selectSurveyFormList", model);
				if(resultList.size()<=0) {
					resultList = sqlMap.queryForList("Survey.selectSurveyFormListByDomainId", model);
				}
			}
		} catch (Exception e) {
			logger.trace(e, "domainId="+domainId + "nodeId="+nodeId+"serviceType="+serviceType+"surveyType="+surveyType);
		}
		return resultList;
	}
	
	/**
	 * 설문조사 정보을 응답정보와 함께 조회한다. 
	 * @param domainId
	 * @param nodeId
	 * @param targetId
	 * @param processSeq
	 * @param serviceType
	 * @param surveyType
	 * @return
	 */
	public List selectSurveyListWithResponse(String domainId, String nodeId, String targetId, int processSeq, String serviceType, String surveyType) {
		// Stays null when selectSurveyList returns null, and the response lookup is skipped for an
		// empty survey list.
		List resultList = null;
		try {
			// 설문조사 정보 조회 	
			resultList = selectSurveyList(domainId, nodeId, serviceType, surveyType);
			if(resultList!=null && resultList.size()>0) {
				// 설문조사 정보가 존재할 경우 응답정보 조회
				List responseList = selectSurveyResponseByTargetId(targetId, processSeq, serviceType, surveyType);
				if(responseList!=null && responseList.size()>0) {
					// Stored answers are indexed by item id; if several rows share an item id, the
					// later row's value replaces the earlier one.
					Map responseMap = new HashMap();
					for(int i=0; i<responseList.size(); i++) {
						CaseInsensitiveMap map = (CaseInsensitiveMap) responseList.get(i);
						responseMap.put((String)map.get("SURVEY_ITEM_ID"), (String)map.get("RESPONSE_VALUE"));
					}
					if(responseMap.size()>0) {
						for(int j=0; j<resultList.size(); j++) {
							CaseInsensitiveMap map = (CaseInsensitiveMap) resultList.get(j);
							// Every survey row gets a RESPONSE_VALUE key; items with no stored
							// answer get null from the HashMap lookup.
							map.put("RESPONSE_VALUE", responseMap.get((String)map.get("SURVEY_ITEM_ID")));
						}
					}
				}
			}
		} catch (Exception e) {
			logger.trace(e,
					"domainId="+domainId +
					"nodeId="+nodeId+
					"targetId="+targetId+
					"processSeq="+processSeq+
					"serviceType="+serviceType+
					"surveyType="+surveyType);			
		}
		return resultList;
	}
	
	/**
	 * 설문조사 정보를 조회한다.
	 * @param domainId
	 * @param nodeId
	 * @param serviceType
	 * @param surveyType
	 * @return List 
	 */
	public List selectSurveyList(String domainId, String nodeId, String serviceType, String surveyType) {
		List resultList = null;
		try {
			// 설문 목록 조회 및 그 결과 Map처리
			resultList = selectSurveyListWithoutCodeList(domainId, nodeId, serviceType, surveyType);
			
			// 설문 각 아이템의 코드리스트를 추출 
			for(int i=0; i<resultList.size(); i++) {
				// Rows are changed in place; if an exception occurs partway through, the rows
				// handled so far keep their added keys and the list is still returned.
				CaseInsensitiveMap map = (CaseInsensitiveMap) resultList.get(i);
				
				// 맵핑 정보 확인 및 맵핑 정보 설정
				List mappings = selectSurveyMappingInfo((String)map.get("MAPPING_ID"));
				// selectSurveyMappingInfo may return null on a query error, which throws here and
				// ends enrichment; with several mapping rows only the first is used.
				if(mappings.size()>0) {
					CaseInsensitiveMap mappingMap = (CaseInsensitiveMap) mappings.get(0);
					map.put("MAPPING_TYPE", mappingMap.get("MAPPING_TYPE"));
					map.put("TARGET_TABLE", mappingMap.get("TARGET_TABLE"));
					map.put("TARGET_FIELD", mappingMap.get("TARGET_FIELD"));
				}
				
				String inputType = (String)map.get("INPUT_TYPE");
				String answerType = (String)map.get("ANSWER_TYPE");
				
				// 코드 선택형 항목일 경우 코드리스트 조회
				if( ("CODES".equals(inputType) || "CREPT".equals(inputType) || "CVALE".equals(inputType) ) &&
					!"TEXTS".equals(answerType) && !"TEXTA".equals(answerType) ) {
					String codesetId = (String)map.get("CODESET_ID");
					
					// 설문 코드 리스트 추출 
					List resultCodeList = new ArrayList();
					
					// 코드 리스트를 조회 
					resultCodeList = selectSurveyCodeList(codesetId);
					
					// 코드 리스트 저장 
					map.put("CODE_LIST", resultCodeList);
				}
			}
		} catch (Exception e) {
			logger.trace(e, "domainId="+domainId + "nodeId="+nodeId+"serviceType="+serviceType+"surveyType="+surveyType);			
		}
		return resultList;
	}
	
	/**
	 * SURVEY LIST를 JSON형태로 만들어 준다. 
	 * @param List
	 * @return String
	 */
	public String makeSurveyListAsJSON(List surveyList) {
		// Output is a script array literal with unquoted keys and single-quoted string values
		// rather than strict JSON; it remains "" if an exception occurs.
		String resultJSON = "";
		StringBuffer resultBuf = new StringBuffer();
		try {
			// JSON 문자열 객체 시작
			resultBuf.append("[");
			
			// An empty list produces "[]".
			if(surveyList.size()>0) {
				for(int i=0; i<surveyList.size(); i++) {
					CaseInsensitiveMap map = (CaseInsensitiveMap) surveyList.get(i);
					
					// 설문조사 기본 정보 설정
					String domainId = StringUtil.defaultString((String)map.get("DOMAIN_ID"));
					String surveyId = StringUtil.defaultString((String)map.get("SURVEY_ID"));
					String surveyItemId = StringUtil.defaultString((String)map.get("SURVEY_ITEM_ID"));
					String inputType = StringUtil.defaultString((String)map.get("INPUT_TYPE"));
					String answerType = StringUtil.defaultString((String)map.get("ANSWER_TYPE"));
					String answerList = StringUtil.defaultString((String)map.get("ANSWER_LIST"));
					String codesetId = StringUtil.defaultString((String)map.get("CODESET_ID"));
					String codesetType = StringUtil.defaultString((String)map.get("CODESET_TYPE"));
					String questionTitle = StringUtil.defaultString((String)map.get("QUESTION_TITLE"));
					String mappingId = StringUtil.defaultString((String)map.get("MAPPING_ID"));
					String mappingType = StringUtil.defaultString((String)map.get("MAPPING_TYPE"));
					String targetTable = StringUtil.defaultString((String)map.get("TARGET_TABLE"));
					String targetField = StringUtil.defaultString((String)map.get("TARGET_FIELD"));
					String initValue = StringUtil.defaultString((String)map.get("INIT_VALUE"));
					String essentialFlag = StringUtil.defaultString((String)map.get("ESSENTIAL_FLAG"));
					String responseValue = StringUtil.defaultString((String)map.get("RESPONSE_VALUE"));
					
					// JSON 설문조사 각 항목별 객체 시작
					resultBuf.append("\r\n {");
										
					// 설문조사 기본정보 설정	
					resultBuf.append("\r\n   domainId: '").append(escapeScriptString(domainId)).append("',");
					resultBuf.append("\r\n   surveyId: '").append(escapeScriptString(surveyId)).append("',");
					resultBuf.append("\r\n   surveyItemId: '").append(escapeScriptString(surveyItemId)).append("',");
					resultBuf.append("\r\n   inputType: '").append(escapeScriptString(inputType)).append("',");
					resultBuf.append("\r\n   answerType: '").append(escapeScriptString(answerType)).append("',");
					resultBuf.append("\r\n   answerList: '").append(escapeScriptString(answerList)).append("',");
					resultBuf.append("\r\n   codesetId: '").append(escapeScriptString(codesetId)).append("',");
					resultBuf.append("\r\n   codesetType: '").append(escapeScriptString(codesetType)).append("',");
					resultBuf.append("\r\n   questionTitle: '").append(escapeScriptString(questionTitle)).append("',");
					resultBuf.append("\r\n   mappingId: '").append(escapeScriptString(mappingId)).append("',");
					resultBuf.append("\r\n   mappingType: '").append(escapeScriptString(mappingType)).append("',");
					resultBuf.append("\r\n   targetTable: '").append(escapeScriptString(targetTable)).append("',");
					resultBuf.append("\r\n   targetField: '").append(escapeScriptString(targetField)).append("',");
					resultBuf.append("\r\n   initValue: '").append(escapeScriptString(initValue)).append("',");
					// This entry keeps its trailing comma because the codes block or essentialFlag
					// always follows.
					resultBuf.append("\r\n   responseValue: '").append(escapeScriptString(responseValue)).append("',");

					// 코드셋 데이터 추가	
					List codeList = (List)map.get("CODE_LIST");
					// Null or empty CODE_LIST omits the codes key entirely; the block closes with
					// "]," so essentialFlag stays the last key.
					if(codeList!=null && codeList.size()>0) {
						// 코드셋 데이터 조회
						resultBuf.append("\r\n   codes: [");
						
						for(int j=0; j<codeList.size(); j++) {
							CaseInsensitiveMap codeMap = (CaseInsensitiveMap) codeList.get(j);
							
							String codeCodesetId = StringUtil.defaultString((String)codeMap.get("CODESET_ID"));
							String parentId = StringUtil.defaultString((String)codeMap.get("PARENT_ID"));
							String codeId = StringUtil.defaultString((String)codeMap.get("CODE_ID"));
							String codeName = StringUtil.defaultString((String)codeMap.get("CODE_NAME"));
							// Values are turned into text by concatenation and then parsed, e.g. a
							// numeric column holding 2 becomes "2" and then 2; a missing value
							// becomes "null" and throws NumberFormatException, which discards the
							// whole output and returns "".
							int depth = Integer.parseInt(codeMap.get("DEPTH")+"");
							int sortOrder = Integer.parseInt(codeMap.get("SORT_ORDER")+"");
							String codeValue = StringUtil.defaultString((String)codeMap.get("CODE_VALUE"));
							String reportCode = StringUtil.defaultString((String)codeMap.get("REPORT_CODE"));
							
							// 각 코드 아이템 시작
							resultBuf.append("\r\n     {");
							
							// parentId, sortOrder, codeId, codeName, depth, reportCode, codeValue
							resultBuf.append("\r\n       parentId: '").append(escapeScriptString(parentId)).append("',");
							// Numeric fields are written unquoted, while every text field goes
							// through escapeScriptString.
							resultBuf.append("\r\n       sortOrder: ").append(sortOrder).append(",");
							resultBuf.append("\r\n       codeId: '").append(escapeScriptString(codeId)).append("',");
							resultBuf.append("\r\n       codeName: '").append(escapeScriptString(codeName)).append("',");
							resultBuf.append("\r\n       depth: ").append(depth).append(",");
							resultBuf.append("\r\n       reportCode: '").append(escapeScriptString(reportCode)).append("',");
							resultBuf.append("\r\n       codeValue: '").append(escapeScriptString(codeValue)).append("'");
							
							// 각 코드 아이템 끝
							resultBuf.append("\r\n     }");
							
							// 추가 열을 위해 ',' 추가
							if(j<codeList.size()-1) resultBuf.append("\r\n     ,");
						}
						
						// codes 아이템 끝 
						resultBuf.append("\r\n   ],");
					}
					
					// 필수 응답 필드 지정
					resultBuf.append("\r\n   essentialFlag: '").append(escapeScriptString(essentialFlag)).append("'");

					// JSON 설문조사 각 항목별 객체 끝
					resultBuf.append("\r\n }");
					
					// 추가 행을 위해 ',' 추가
					if(i<surveyList.size()-1) resultBuf.append(",");
				}
			}
			
			// JSON 문자열 객체 끝
			resultBuf.append("]");
			
			// JSON 문자열 추출
			resultJSON = resultBuf.toString();
			
		} catch (Exception e) {
			// This handler runs for any failure in the build, and the method then returns the
			// initial empty string.
			logger.trace(e, "surveyList="+surveyList.toString());
		}
		
		return resultJSON;
	}
	
	/**
	 * 문자열을 작은따옴표 스크립트 문자열 리터럴 안에 들어갈 수 있도록 변환한다.
	 * @param value
	 * @return String
	 */
	private static String escapeScriptString(String value) {
		StringBuffer buf = new StringBuffer(value.length());
		for(int i=0; i<value.length(); i++) {
			char c = value.charAt(i);
			switch(c) {
				case '\\': buf.append("\\\\"); break;
				case '\'': buf.append("\\'"); break;
				case '"': buf.append("\\\""); break;
				case '\n': buf.append("\\n"); break;
				case '\r': buf.append("\\r"); break;
				case '<': buf.append("\\u003C"); break;
				case '>': buf.append("\\u003E"); break;
				default:
					if(c < 0x20 || c == 0x2028 || c == 0x2029) {
						String hex = Integer.toHexString(c);
						buf.append("\\u");
						for(int k=hex.length(); k<4; k++) buf.append('0');
						buf.append(hex);
					} else {
						buf.append(c);
					}
			}
		}
		return buf.toString();
	}
	
	/**
	 * 코드셋에 해당하는 설문 코드 리스트를 반환한다.
	 * @param codesetId
	 * @return List codeList
	 */
	public List selectSurveyCodeList(String codesetId) {
		// Null on query failure; selectSurveyList stores that null as CODE_LIST, which
		// makeSurveyListAsJSON then skips.
		List resultList = null;
		
		Survey model = new Survey();
		model.setCodeSetId(codesetId);
		try {
			resultList = sqlMap.queryForList("Survey.selectSurveyCodeList", model);
		} catch (Exception e) {
			logger.trace(e, "codesetId ="+codesetId);
		}
		
		return resultList;
	}
	
	/**
	 * 맵핑 정보를 반환한다. 
	 * @param mappingId
	 * @return
	 */
	public List selectSurveyMappingInfo(String mappingId) {
		List resultList = null;
		
		Survey model = new Survey();
		model.setMappingId(mappingId);
		
		try {
			resultList = sqlMap.queryForList("Survey.selectSurveyMappingInfo", model);
		} catch (Exception e) {
			logger.trace(e, "mappingId ="+mappingId);
		}
		
		return resultList;
	}
	
	/**
	 * 설문조사 아이템 정보 목록을 조회한다. 
	 * @param surveyId
	 * @param surveyItemId
	 * @param surveyItemIdList
	 * @return
	 */
	public List selectSurveyItemList(String surveyId, String surveyItemId, String[] surveyItemIdList) {
		List resultList = null;
		// surveyId is always put, even when null; the two optional filters are added only when
		// supplied, so their keys are absent otherwise.
		ParamMap param = new ParamMap();
		try {
			param.put("surveyId", surveyId);
			if(surveyItemId!=null) param.put("surveyItemId", surveyItemId);
			if(surveyItemIdList!=null) param.put("surveyItemIdList", surveyItemIdList);
			
			resultList = sqlMap.queryForList("Survey.selectSurveyItemList", param);
		} catch (Exception e) {
			logger.trace(e, param);	
		}
		return resultList;
	}
	
	/**
	 * 맵에서 설문아이템을 고려해서 VO객체로 전환한다. 
	 * @param map
	 * @return
	 */
	private SurveyResponseForm getSurveyResponseFormFromMap(ParamMap map) {
		// Copies only the item definition columns, read with lower-case names; response value,
		// target id and log id are filled afterwards by addSurveyInfoToAnsweredList.
		SurveyResponseForm surveyResponse = new SurveyResponseForm();
		
		surveyResponse.setSurveyId(map.getString("survey_id"));
		surveyResponse.setSurveyItemId(map.getString("survey_item_id"));
		surveyResponse.setMappingId(map.getString("mapping_id"));
		surveyResponse.setCodesetId(map.getString("codeset_id"));
		surveyResponse.setInputType(map.getString("input_type"));
		surveyResponse.setAnswerType(map.getString("answer_type"));
		surveyResponse.setSurveyType(map.getString("survey_type"));
		surveyResponse.setServiceType(map.getString("service_type"));
		surveyResponse.setCodesetType(map.getString("codeset_type"));
		
		return surveyResponse;
	}
	
	/**
	 * Survey Response Mst/Dtl Vo를 생성한다. 
	 * @param surveyId
	 * @param surveyListJson
	 * @param answeredList
	 * @return
	 */
	public List addSurveyInfoToAnsweredList(String surveyId, String surveyListJson, List answeredList) {
		logger.info(LP.BEGIN);
		// 파라메터 체크
		if((surveyListJson==null || "".equals(surveyListJson)) && (answeredList==null || answeredList.size()<1)) return null;
		
		List resultList = new ArrayList();
		try {
			// 응답타입 설정 	
			String answerType = (surveyListJson!=null && !"".equals(surveyListJson))?"JSON":"OBJECT";
			String[] surveyItemIdList = null;
			String tempSurveyItemId = null;
			List answerList = null;
			
			if("JSON".equals(answerType)) {
				JSONArray jsonArr= (JSONArray)JSONSerializer.toJSON(surveyListJson);
				answerList = new ArrayList();
				surveyItemIdList = new String[jsonArr.size()];

				for(int i=0; i<jsonArr.size(); i++) {
 					JSONObject JObj = (JSONObject) jsonArr.get(i);
 					ParamMap item = (ParamMap)JSONObject.toBean(JObj, ParamMap.class);
 					answerList.add(item);
 					// A blank surveyId is taken from the first JSON item that supplies one; in
 					// OBJECT mode the passed surveyId is used as is.
 					if("".equals(surveyId) || surveyId==null) surveyId = (String)item.get("surveyId");
 					surveyItemIdList[i] = item.getString("surveyItemId");
				}
			}else if("OBJECT".equals(answerType)) {
				surveyItemIdList = new String[answeredList.size()];
				answerList = new ArrayList();
				
				for(int i=0; i<answeredList.size(); i++) {
					ParamMap item = (ParamMap)answeredList.get(i);
					answerList.add(item);
					surveyItemIdList[i] = item.getString("surveyItemId");
				}
			}
				
			// 설문조사 아이템 목록 조회
			List surveyList = selectSurveyItemList(surveyId, null, surveyItemIdList);
			
			// One form is produced per item row returned by the query, not per answer: answers
			// with no matching item are dropped, and items with no answer come back without a
			// response value.
			for(int i=0; i<surveyList.size(); i++) {
				// 맵에서 기본정보를 생성
				SurveyResponseForm answeredForm = getSurveyResponseFormFromMap((ParamMap)surveyList.get(i));
				
				for(int j=0; j<answerList.size(); j++) {
					ParamMap item = (ParamMap)answerList.get(j);
					
					// A match needs both surveyId and surveyItemId, and the first matching answer
					// wins because of the break; a null surveyId on the item row throws here.
					if(answeredForm.getSurveyId().equals(item.getString("surveyId")) &&
					   answeredForm.getSurveyItemId().equals(item.getString("surveyItemId"))) {
						    answeredForm.setResponseValue(item.getString("responseValue"));
						    answeredForm.setTargetId(item.getString("targetId"));
						    answeredForm.setLogId(item.getString("logId"));
						    break;
					}
				}
				
				resultList.add(answeredForm);
			}
		} catch (Exception e) {
			logger.trace(e, "surveyListJSON="+surveyListJson);
			// Unlike the query helpers, any failure here discards the partly built list and
			// returns null.
			resultList = null;
		}
		logger.info(LP.END);
		return resultList;
	}
	
	/**
	 * SURVEY LIST를 JSON형태로 만들어 준다. 
	 * @param List
	 * @return String
	 */
	public String getSurveyMapListAsJSON(List surveyList) {
		// Each element must be a ParamMap; its text comes from toJsonObj, with a comma written
		// before every element except the first.
		StringBuffer resultBuf = new StringBuffer();
		
		try {
			resultBuf.append("[");
			for(int i=0; i<surveyList.size(); i++) {
				ParamMap map = (ParamMap) surveyList.get(i);
				if(i>0) resultBuf.append(",");
				resultBuf.append(map.toJsonObj(true, false));
			}
			resultBuf.append("]");
		} catch (Exception e) {
			logger.trace(e, "surveyList="+surveyList.toString());			
		}
		// If an element fails, the text built so far is returned without the closing bracket.
		return resultBuf.toString();
	}
	
	/**
	 * 설문 응답을 등록한다
	 * @param obj
	 * @return
	 */
	private boolean insertSurveyResponse(SurveyResponse obj) {
		// Runs in its own transaction; if commit is not reached, endTransaction in the finally
		// block ends the transaction without committing, so the insert is not kept.
		boolean result = false;
		
		try {
			sqlMap.startTransaction();
			sqlMap.insert("Survey.insertSurveyResponse", obj);
			sqlMap.commitTransaction();
			result = true;
		} catch (Exception e) {
			logger.trace(e, obj.toString());
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				logger.trace(e, obj.toString());
			}
		}
		return result;
	}
	
	/**
	 * Target ID에 처리단계에 해당한는 설문 응답정보를 선택해서 응답정보 목록을 반환한다. 
	 * @param targetId
	 */
	private List selectSurveyResponseByTargetId(String targetId, int processSeq, String serviceType, String surveyType) {
		List resultList = null;
		SurveyResponse obj = new SurveyResponse();
		obj.setTargetId(targetId);
		obj.setProcessSeq(processSeq);
		obj.setServiceType(serviceType);
		obj.setSurveyType(surveyType);
		
		// 쿼리 실행
		try {
			resultList = sqlMap.queryForList("Survey.selectSurveyResponseByTargetId",obj);
		} catch (Exception e) {
			// SQL Exception 발생시 처리
			logger.trace(e);
		}
		
		return resultList;
	}
	
	/**
	 * Q&A 처리단계에 해당하는 설문 정보를 조회한다. 
	 * @param qnaId
	 * @param processSeq
	 */
	private Qna selectSurveyInfoByTargetId(String qnaId, int processSeq) {
		// A new empty Qna is returned if the query throws, but null if the query finds no row.
		Qna qna = new Qna();
		
		QnaProcess obj = new QnaProcess();
		obj.setQnaId(qnaId);
		obj.setProcessSeq(processSeq);
		
		// 쿼리 실행
		try {
			qna = (Qna)sqlMap.queryForObject("Survey.selectSurveyInfoByTargetId",obj);
		} catch (Exception e) {
			// SQL Exception 발생시 처리
			logger.trace(e);
		}
		
		return qna;
	}
	
	/**
	 * 쿼리로 데이터를 등록한다
	 * @param query
	 * @return
	 */
	private boolean insertWithQuery(String query) {
		boolean result = false;
		
		try {
			sqlMap.startTransaction();
			// The whole string is passed as the parameter object of the mapped statement.
			sqlMap.insert("Survey.insertWithQuery", query);
			sqlMap.commitTransaction();
			result = true;
		} catch (Exception e) {
			logger.trace(e, "query=" + query);
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				logger.error(e.getMessage());
				e.printStackTrace();
			}
		}
		return result;
	}	
	
	/**
	 * 로우데이터의 맵핑정보를 등록한다
	 * @param option
	 * @return
	 */
	public boolean insertOrUpdateOption(Option option) {
		// Tries an insert first in its own transaction; any failure there, such as an existing
		// row, triggers the update statement in a second, separate transaction.
		boolean result = false;
		try {
			sqlMap.startTransaction();
			sqlMap.insert("Survey.insertOptionQuery", option);
			sqlMap.commitTransaction();
			result = true;
		} catch (Exception e) {
			logger.info(LP.NOTE, "Survey.insertOptionQuery error. so, execute updateOptionQuery.");
			logger.trace(e, "option=" + option);
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				logger.error(LP.NOTE, "Survey.insertOptionQuery - endTransaction Error !!", e);
			}
		}
		
		if (!result) {
			// 입력 에러 발생 시 업데이트 실행
			try {
				sqlMap.startTransaction();
				sqlMap.insert("Survey.updateOptionQuery", option);
				sqlMap.commitTransaction();
				result = true;
			} catch (Exception e) {
				logger.error(LP.NOTE, "Survey.updateOptionQuery Error !!", e);
				logger.trace(e);
			} finally {
				try {
					sqlMap.endTransaction();
				} catch (SQLException e) {
					logger.error(LP.NOTE, "Survey.updateOptionQuery - endTransaction Error !!", e);
				}
			}
		}
		return result;
	}

	/**
	 * 설문조사 응답  정보를 저장한다.
	 * @param arrList
	 * @param sqlMap
	 * @return
	 */
	public String insertSurvey(ArrayList arrList, SqlMapClient sqlMap) {
		// The sqlMap parameter hides the static field, so statements here run on the caller's
		// client while isResponsed still queries the static one. result stays FAIL unless at least
		// one item with a non-blank response value is saved; the value returned is the last status
		// set.
		String result = "FAIL";
		
		try {
			boolean isUpdateCustomerInfo = false;
			boolean isUpdateOption = false;
			boolean isUpdateMapping = false;
			
			// 프로세스 등록 
			Qna qna = new Qna(); 
			// These three objects are shared by every item in the loop, so later items overwrite
			// fields set by earlier ones, and customer fields from different items accumulate into
			// one update.
			QnaProcess qp = new QnaProcess();
			Option option = new Option();
						
			// answerList 
			for(int i=0; i<arrList.size(); i++) {
				SurveyResponseForm obj = (SurveyResponseForm)arrList.get(i);
				String resultCodeId = "";
				String resultCodeName = "";
				String resultCodeValue = "";
				String resultReportCode = "";
				
				// 응답 정보 추출 
				String responseValue = obj.getResponseValue();
				String answerType = obj.getAnswerType();
				String inputType = obj.getInputType();
				String logId = obj.getLogId();				// Logid
				String mappingId = obj.getMappingId();		// 맵핑아이디
				String codesetId = obj.getCodesetId(); 		// 코드셋 아이디
				String codesetType = obj.getCodesetType();	// 코드셋 유형 
				String serviceType = obj.getServiceType();	// 서비스 유형 
				String surveyType = obj.getSurveyType(); 	// 설문 유형 
				String targetId = obj.getTargetId();		// 응답 대상 아이디 
				
				// FAQ/지식의 경우 targetId를 logId로 설정함 
				if(serviceType.equals("SVFAQ") || serviceType.equals("SVKNW")) obj.setTargetId(logId);

				// 응답 데이터가 존재할 경우 등록 
				if(responseValue!=null && !"".equals(responseValue)) {
					responseValue = responseValue.trim();
					
					// 응답항목이 체크인 경우 유형 변환 
					if( ( "CODES".equals(inputType) || "CREPT".equals(inputType) || "CVALE".equals(inputType) ) && // 항목 유형
						!answerType.equals("TEXTS") && !answerType.equals("TEXTA")) { // 응답 유형
						//코드 아이디 정보로 전환
						String[] codeIdList = responseValue.split(",");

						for( int j=0; j<codeIdList.length; j++ ) {
							// 코드정보 조회
							ParamMap code = (ParamMap)sqlMap.queryForObject("Survey.selectCode", codeIdList[j]);
							
							// 두번째 이상 값들은 구분자 추가 
							if(j>0) { resultCodeId += ",";resultCodeValue += ",";resultReportCode += ",";resultCodeName += ",";}

							// 코드 정보가 존재하는 경우 등록 
							if(code!=null) { // 코드 값이 존재하는 경우 처리 
								resultCodeId += code.getString("code_id");
								resultCodeName += code.getString("code_name");
								resultCodeValue += code.getString("code_value");
								resultReportCode += code.getString("report_code");
							}
						}

						// 응답값은 리포트 코드로 저장
						responseValue = resultReportCode;
					}

					obj.setResponseValue(responseValue);
					
					// 만족도/설문의 경우 중복 응답 확인을 위해 체크 
					if( "SCHAF".equals(surveyType) ||
						"FAQAF".equals(surveyType) ||
						"CUSAF".equals(surveyType)  ) {
							
						// The duplicate check uses obj's target id, which for FAQ and knowledge
						// services is already the log id.
						boolean isExist = isResponsed(obj.getTargetId(), obj.getSurveyItemId());
						
						// 중복응답일 경우 
						if(isExist) {
							result = RETURN_EXIST;
							// Items inserted before this point stay only in the open transaction;
							// the wrapper insertSurvey commits only on SUCCESS, so they are not
							// kept.
							break;
						}
					}
					
					// 데이터 등록 	
					sqlMap.insert("Survey.insertSurveyResponse", obj);
					
					// 만족도 정보등록
					if( StringUtil.equals(inputType, "CODES") || StringUtil.equals(inputType, "CREPT") || StringUtil.equals(inputType, "CVALE") ) {
						// Feedback totals are updated only for this one codeset id.
						if(StringUtil.equals(codesetId, "CSET0000000001")) {
							if(serviceType.equals("SVFAQ") || serviceType.equals("SVKNW")) { // 지식백과 관련 정보 제공
								Kb kb = new Kb();
								kb.setServiceType(serviceType);
								kb.setKbId(targetId);
								kb.setFeedbackCodeId(resultCodeId);
								kb.setLogId(logId);
								// Must parse as a single integer; a multi-select value such as
								// "3,4", or an empty value when no code conversion ran, throws and
								// makes the whole call return FAIL.
								kb.setTotalFeedback(Integer.parseInt(resultCodeValue));
								
								if( "FAQAF".equals(surveyType)) {
									sqlMap.update("Survey.updateKbDetail", kb);
									sqlMap.update("Survey.updateKbViewLog", kb);
								} else if ( "SCHAF".equals(surveyType) ) {
									sqlMap.update("Survey.updateKbSearchLog", kb);
								}
							} else if(serviceType.equals("SVQNA")){ // Q&A관련 응답정보 
								
								// 설문의 총점 확인 
								int totalFeedback = -1;
								try {
									totalFeedback = Integer.parseInt(resultCodeValue);
								} catch( Exception e) {}
								
								// Q&A 총점정보 등록 			
								qna.setQnaId(targetId);
								qna.setTotalFeedback(totalFeedback);
								
								// Q&A Process 만족도 정보 등록 
								qp.setQnaId(targetId);
								qp.setProcessSeq(obj.getProcessSeq());
								qp.setFeedback(totalFeedback);
								qp.setFeedbackCodeId(resultCodeId);
								qp.setFeedbackDate(obj.getCreatedDate());
							
								sqlMap.update("Survey.updateQnaFeedback", qna);
								sqlMap.update("Survey.updateQnaProcessFeedback", qp);	
							}
						}
					}
					
					// Checked after conversion, so a code answer whose lookups all failed leaves
					// "" and is neither mapped nor counted as success.
					if( StringUtil.isNotBlank(responseValue) ) {
						if( serviceType.equals("SVFAQ") || serviceType.equals("SVKNW")) {
							// 맵핑정보가 존재하는 경우 
							if( !"MAPPINGNOTHING".equals( mappingId ) ) sqlMap.update("Survey.updateMappingInfo", obj);
						} else {
							// Q&A의 처리 
							if( StringUtil.equals(codesetType, "TYCID") ) {
								qna.setCustomerId(responseValue);
								isUpdateCustomerInfo = true;
							} else if( StringUtil.equals(codesetType, "TYEML") ) {
								qna.setCustomerEmail(responseValue);
								isUpdateCustomerInfo = true;
							} else if( StringUtil.equals(codesetType, "TYNAM") ) {
								qna.setCustomerName(responseValue);
								isUpdateCustomerInfo = true;
							} else if( StringUtil.equals(codesetType, "TYTEL") ) {
								qna.setCustomerTel(responseValue);
								isUpdateCustomerInfo = true;
							} else if( StringUtil.equals(codesetType, "TYNUM") ) {
								qna.setCustomerNo(responseValue);
								isUpdateCustomerInfo = true;
							}
							
							// (원시 데이터 처리를 위해) 옵션데이터를 정의한 경우 Option 객체에 설정해서 DB에 반영 
							if( StringUtil.isNotEqual(mappingId, "MAPPINGNOTHING") ) {
								// Only TYP-prefixed codeset types map into option slots; a null
								// codesetType throws here.
								if( codesetType.startsWith("TYP") ) {
									option.setTargetId(targetId);
									option.setTargetTable(obj.getTargetTable());
									
									// The slot number comes from the last two characters, parsed
									// by Util.str2i with 0 passed as the default, e.g. "TYP05"
									// gives "05" and then 5.
									int pos = Util.str2i(StringUtil.substring(codesetType, codesetType.length()-2), 0);
									
									// Free-text answers store the raw value; code answers store
									// names, report codes or values depending on the input type.
									if(answerType.equals("TEXTS") || answerType.equals("TEXTA")) option.setOption(pos, responseValue); // 주관식의 경우 
									else if(StringUtil.equals(inputType, "CODES")) option.setOption(pos, resultCodeName);
									else if(StringUtil.equals(inputType, "CREPT")) option.setOption(pos, resultReportCode);
									else if(StringUtil.equals(inputType, "CVALE")) option.setOption(pos, resultCodeValue);
									
									isUpdateOption = true;
								}
							}							
						}
						
						result = RETURN_SUCCESS;
					}
				}
			}
			
			// 고객 정보가 변경되었을 경우 업데이트 
			if(isUpdateCustomerInfo) {
				// All five fields are passed through resolveEncrypt, including ones no item set in
				// this call.
				qna.setCustomerId( webCryptManager.resolveEncrypt("CUSTOMER_ID", qna.getCustomerId()) );
				qna.setCustomerName( webCryptManager.resolveEncrypt("CUSTOMER_NAME", qna.getCustomerName()) );
				qna.setCustomerEmail( webCryptManager.resolveEncrypt("CUSTOMER_MAIL", qna.getCustomerEmail()) );
				qna.setCustomerNo( webCryptManager.resolveEncrypt("CUSTOMER_NO", qna.getCustomerNo()) );
				qna.setCustomerTel( webCryptManager.resolveEncrypt("CUSTOMER_TEL", qna.getCustomerTel()) );
				sqlMap.update("Qna.updateCustomerInfo", qna);
			}
			
			// Q&A업데이트 발생시 업데이트 실행
			if(isUpdateOption) {
				// Looks for an existing option row to choose between insert and update; the target
				// id is the one from the last item that set an option.
				option.setTargetKey("qna_id");
				
				Option existingOption = (Option)sqlMap.queryForObject("Survey.selectOptionQuery", option);
				if(existingOption==null) {
					sqlMap.insert("Survey.insertOptionQuery", option);
				} else {
					sqlMap.update("Survey.updateOptionQuery", option);
				}
			}
		} catch (Exception e) {
			// Any exception replaces the current status, including SUCCESS or EXIST, with FAIL.
			result = RETURN_FAIL;
			logger.trace(e);
		}
		
		return result;
	}
	
	/**
	 * 설문조사 응답  정보를 저장한다.
	 * @param arrList
	 * @return
	 */
	public String insertSurvey( ArrayList arrList ) {
		String result = RETURN_FAIL;
		
		try {
			// 등록 
			sqlMap.startTransaction();
			result = insertSurvey(arrList, sqlMap);
			// FAIL and EXIST skip the commit, so endTransaction ends the transaction without
			// keeping the inserts and updates made so far.
			if(RETURN_SUCCESS.equals(result)) sqlMap.commitTransaction();
		} catch (Exception e) {
			result = RETURN_FAIL;
			logger.trace(e);
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				logger.trace(e);
			}			
		}
		return result;
	}
	
	/**
	 * 설문조사 응답  정보를 삭제한다.
	 * @param arrList
	 * @param sqlMap
	 * @return
	 */
	public boolean deleteSurvey(ArrayList arrList, SqlMapClient sqlMap) {
		// Returns true only if every delete runs without an exception; an empty list also returns
		// true.
		boolean result = false;
		int i = 0;
		try {
			// 삭제 
			for (i=0; i<arrList.size(); i++) {
				SurveyResponseForm obj = (SurveyResponseForm)arrList.get(i);

				// 데이터 삭제
				sqlMap.delete("Survey.deleteSurveyResponse", obj);
			}
			
			result = true;
		} catch (Exception e) {
			logger.trace(e);			
		}
		return result;
	}
	
	/**
	 * 설문조사 응답  정보를 삭제한다.
	 * @param arrList
	 * @return
	 */
	public boolean deleteSurvey( ArrayList arrList ) {
		int i = 0;
		boolean result = false;
		
		try {
			// 삭제 
			sqlMap.startTransaction();
			result = deleteSurvey(arrList, sqlMap);
			// Commits only when every delete succeeded; otherwise endTransaction ends the
			// transaction without committing.
			if(result) sqlMap.commitTransaction();
		} catch (Exception e) {
			result = false;
			logger.trace(e);
		} finally {
			try {
				sqlMap.endTransaction();
			} catch (SQLException e) {
				logger.trace(e);
			}			
		}		
		return result;
	} 
	
	/**
	 * 설문조사 정보를 조회한다.
	 * @param domainId
	 * @param nodeId
	 * @param serviceType
	 * @param surveyType
	 * @param qnaId
	 * @return List
	 */
	public List selectSurveyListByCondition(String domainId, String nodeId, String serviceType, String surveyType, String qnaId) {
		// Same node-then-domain lookup as selectSurveyListWithoutCodeList, with qnaId added to the
		// model; only SQLException is caught, so runtime exceptions reach the caller.
		List resultList = null;
		
		Survey model = new Survey();
		model.setDomainId(domainId);
		model.setNodeId(nodeId);
		model.setServiceType(serviceType);
		model.setSurveyType(surveyType);
		model.setQnaId(qnaId);
		model.setCurrentDate(DateUtil.getCurrDateTimeStamp());
		
		try {
			if(nodeId==null || nodeId.length()==0) {
				resultList = sqlMap.queryForList("Survey.selectSurveyFormListByDomainId", model);
			} else {
				resultList = sqlMap.queryForList("Survey.selectSurveyFormList", model);
				if(resultList.size()<=0) {
					resultList = sqlMap.queryForList("Survey.selectSurveyFormListByDomainId", model);
				}
			}
		} catch (SQLException e) {
			logger.error(e.getMessage());
		}
		
		return resultList;
	}	
}
