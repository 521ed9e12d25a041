/*
 * Serves FAQ knowledge-base data. Most methods fill a Kb or TopKeyword parameter object, run a
 * named iBATIS statement on the shared static SqlMapClient, and return the rows. The two write
 * methods wrap their statement in startTransaction, commitTransaction and endTransaction. The two
 * search methods build a GET-style query string, POST it to the searchKb.ex endpoint and
 * URL-decode the reply; searchKb also turns the JSON reply into a ParamMap. Most methods catch
 * every exception, log it with trace and return a default: null, 0, false, "" or "FAIL".
 */
package spectra.ee.web.kb.service;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import spectra.base.log.LP;
import spectra.base.log.Logger;
import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.base.util.DateUtil;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.base.web.ParamMap;
import spectra.base.web.WebUtil;
import spectra.ee.web.WebConfig;
import spectra.ee.web.common.model.SurveyResponseForm;
import spectra.ee.web.common.service.SurveyManager;
import spectra.ee.web.common.service.SurveyServiceBase;
import spectra.ee.web.kb.model.Kb;
import spectra.ee.web.kb.model.TopKeyword;

/*
 * Description  : 지식 서비스 
 */
public class KbServiceBase {
	
	/**
	 * The logger name is the class name prefixed with "eewebapi.", so this class and its subclass
	 * log under separate names.
	 */
	private static Logger logger = Logger.getLoggerInstance("eewebapi." + KbServiceBase.class.getName());
	
	/**
	 * One static SqlMapClient serves every instance and subclass, and its transaction calls are
	 * shared with them. It is protected so subclasses such as KbManager can run their own
	 * statements on it.
	 */
	protected static SqlMapClient sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();
	
	/**
	 * <pre>
	 * TOP N 지식목록 생성
	 * </pre>
	 * @param domainId
	 * @param count
	 * @param topNType
	 * @return List
	 */
	public List selectTopNFaqList(String domainId, int count, String topNType) {
		// The caller supplies the row limit and ranking type directly; the one-argument overload
		// reads them from configuration instead.
		logger.info(LP.BEGIN);

		// It stays null when the query throws, so callers must handle null as well as an empty
		// list.
		List selectedList = null;
		try {
			Kb domain = new Kb();
			domain.setDomainId(domainId);
			domain.setEndNo(count);
			domain.setTopnType(topNType);
			// Every query in this class that takes a Kb parameter is given the current timestamp
			// as currentDate.
			domain.setCurrentDate(DateUtil.getCurrDateTimeStamp());

			selectedList = sqlMap.queryForList("Kb.selectTopnFaq", domain);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId + ", count=" + count + ", topNType=" + topNType);
		}

		logger.info(LP.END);
	
		return selectedList;
	}
	
	/**
	 * <pre>
	 * TOP N 지식목록 생성
	 * </pre>
	 * @param domainId
	 * @return List
	 */
	public List selectTopNFaqList(String domainId) {
		logger.info(LP.BEGIN);

		// FAQ_KB_TOPN_COUNT is parsed with 5 as the default passed to Util.str2i. A blank
		// FAQ_KB_TOPN_SYSTEM_TYPE becomes "TYSTR".
		int topnCount = Util.str2i(WebConfig.getEnvValue("FAQ_KB_TOPN_COUNT"), 5);
		String topnSystemType = StringUtil.defaultIfBlank(
				WebConfig.getEnvValue("FAQ_KB_TOPN_SYSTEM_TYPE"), 
				"TYSTR");
		
		List selectedList = null;
		try {
			Kb domain = new Kb();
			domain.setDomainId(domainId);
			domain.setEndNo(topnCount);
			domain.setTopnType(topnSystemType);
			domain.setCurrentDate(DateUtil.getCurrDateTimeStamp());

			selectedList = sqlMap.queryForList("Kb.selectTopnFaq", domain);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId);
		}

		logger.info(LP.END);
	
		return selectedList;
	}

	/**
	 * <pre>
	 * 최신 지식목록 생성
	 * </pre>
	 * @param domainId
	 * @return List
	 */
	public List selectNewFaqList(String domainId) {
		logger.info(LP.BEGIN);

		// This overload reuses the top-N count setting and always orders by "created". The
		// three-argument overload lets the caller choose both.
		int topnCount = Util.str2i(WebConfig.getEnvValue("FAQ_KB_TOPN_COUNT"), 5);
		String orderBy = "created";
		
		List selectedList = null;
		try {
			Kb domain = new Kb();
			domain.setDomainId(domainId);
			domain.setEndNo(topnCount);
			domain.setCurrentDate(DateUtil.getCurrDateTimeStamp());
			domain.setOrderBy(orderBy);
			
			selectedList = sqlMap.queryForList("Kb.selectNewFaq", domain);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId);
		}

		logger.info(LP.END);
	
		return selectedList;
	}

	/**
	 * <pre>
	 * 최신 지식목록 생성
	 * </pre>
	 * @param domainId
	 * @param count
	 * @param orderTypeFlag
	 * @return List
	 */
	public List selectNewFaqList(String domainId, int count, String orderTypeFlag) {
		logger.info(LP.BEGIN);

		List selectedList = null;
		try {
			Kb domain = new Kb();
			domain.setDomainId(domainId);
			domain.setEndNo(count);
			domain.setCurrentDate(DateUtil.getCurrDateTimeStamp());
			// orderTypeFlag is passed to the statement unchanged as the orderBy value.
			domain.setOrderBy(orderTypeFlag);
			
			selectedList = sqlMap.queryForList("Kb.selectNewFaq", domain);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId + ", count=" + count + ", orderTypeFlag=" + orderTypeFlag);
		}

		logger.info(LP.END);
	
		return selectedList;
	}

	/**
	 * <pre>
	 * 지식목록 총건수 조회
	 * </pre>
	 * @param nodeId
	 * @param childrenNodeId
	 * @param tag
	 * @return
	 */
	public int selectFaqListCount(String nodeId, String childrenNodeId, String tag) {
		logger.info(LP.BEGIN);

		// It stays 0 on failure. If the statement returns null, unboxing the Integer throws
		// NullPointerException, which is caught, so the method also returns 0 then.
		int rtnInt = 0;

		try {
			Kb param = new Kb();
			param.setNodeId(nodeId);
			param.setChildrenNodeId(childrenNodeId);
			param.setTag(tag);
			param.setCurrentDate(DateUtil.getCurrDateTimeStamp());

			rtnInt = (Integer)sqlMap.queryForObject("Kb.selectFaqListCount", param);
		} catch (Exception e) {
			logger.trace(e, "nodeId=" + nodeId);
		}

		logger.info(LP.END);
	
		return rtnInt;
	}
	
	/**
	 * <pre>
	 * 지식 목록 표시
	 * </pre>
	 * @param rowsPerPage
	 * @param pageNo
	 * @param nodeId
	 * @param childrenNodeId
	 * @param tag
	 * @param orderType
	 * @return
	 */
	public List selectFaqList(int rowsPerPage, int pageNo, String nodeId, String childrenNodeId, String tag, String orderType) {
		logger.info(LP.BEGIN);
	    
	    List selectedList = null;
	    // pageNo is 1-based and the range is inclusive. For example, rowsPerPage 10 and pageNo 3
	    // give startNo 21 and endNo 30, and pageNo 1 gives rows 1 to 10.
	    int startNo = rowsPerPage * (pageNo - 1) + 1;
	    
	    Kb param = new Kb();
	    param.setRowsPerPage(rowsPerPage);
	    param.setEndNo(pageNo * rowsPerPage);
	    param.setStartNo(startNo);
	    param.setNodeId(nodeId);
	    param.setChildrenNodeId(childrenNodeId);
	    param.setTag(tag);
	    param.setOrderBy(orderType);
	    param.setCurrentDate(DateUtil.getCurrDateTimeStamp());
	    
	    try {
	      selectedList = sqlMap.queryForList("Kb.selectFaqList", param);
	    } catch (Exception e) {
	      logger.trace(e, "rowsPerPage=" + rowsPerPage + ", pageNo=" + pageNo + ", nodeId="
	          + nodeId + ", childrenNodeId=" + childrenNodeId + ", tag=" + tag + ", orderBy="
	          + orderType);
	    }
	    
	    logger.info(LP.END);
	    return selectedList;
	}
	
	/**
	 * <pre>
	 * TOP N 키워드 목록 표시
	 * </pre>
	 * @param domainId
	 * @return
	 */
	public List selectTopKeywordList(String domainId) {
		logger.info(LP.BEGIN);
		// A missing FAQ_KEYWORD_TOPN_SYSTEM_TYPE is not defaulted here; whatever getEnvValue
		// returns is passed through as the system type.
		String topKeywordType = WebConfig.getEnvValue("FAQ_KEYWORD_TOPN_SYSTEM_TYPE");
		// A null setting becomes "5" before parsing, and 5 is also the parse default, so the limit
		// falls back to 5 either way.
		int topKeywordCount = Util.str2i(StringUtil.defaultString(WebConfig.getEnvValue("FAQ_KEYWORD_TOPN_COUNT"),
					"5"), 5);
		List selectedList = null;
		try {
			TopKeyword param = new TopKeyword();
			param.setDomainId(domainId);
			// Both keyword overloads fix the service type to "SVFAQ" and differ only in where the
			// type and count come from.
			param.setServiceType("SVFAQ");
			param.setSystemType(topKeywordType);
			param.setEndNo(topKeywordCount);

			selectedList = sqlMap.queryForList("TopKeyword.selectTopKeywordListByDomainId", param);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId);
		}

		logger.info(LP.END);
	
		return selectedList;
	}
	
	/**
	 * <pre>
	 * TOP N 키워드 목록 표출
	 * </pre>
	 * @param domainId
	 * @param topKeywordType
	 * @param topKeywordCount
	 * @return
	 */
	public List selectTopKeywordList(String domainId, String topKeywordType, int topKeywordCount) {
		logger.info(LP.BEGIN);
		
		List selectedList = null;
		try {
			TopKeyword param = new TopKeyword();
			param.setDomainId(domainId);
			param.setServiceType("SVFAQ");
			param.setSystemType(topKeywordType);
			param.setEndNo(topKeywordCount);
			
			selectedList = sqlMap.queryForList("TopKeyword.selectTopKeywordListByDomainId", param);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId + ", topKeywordType=" + topKeywordType + ", topKeywordCount=" + topKeywordCount);
		}
		
		logger.info(LP.END);
		return selectedList;
	}
	
	/**
	 * <pre>
	 * 본문 내용 표시
	 * </pre>
	 * @param kbId
	 * @return
	 */
	public String selectKbContents(String kbId) {
		logger.info(LP.BEGIN);
		// Starts as "" so the method returns an empty string, never null, when there are no rows
		// or the query fails.
		String kbContents = "";
		List selectedList = null;
		try {
			selectedList = sqlMap.queryForList("Kb.selectKbContentsByKbId", kbId);
			if(selectedList != null && selectedList.size() > 0) {
				ParamMap rListMap = null;
				// The body is stored across several rows, and they are joined in the order the
				// query returns them. If an exception occurs partway through, the text already
				// joined is still returned.
				for(int i=0; i<selectedList.size(); i++) {
					rListMap = (ParamMap)selectedList.get(i);
					kbContents = kbContents + rListMap.getString("CONTENTS");
				}
			}
		} catch (Exception e) {
			logger.trace(e, "kbId=" + kbId);
		}

		logger.info(LP.END);
	
		return kbContents;
	}
	
	/**
     * <pre>
     * 본문 내용 행 목록 조회
     * </pre>
     * @param kbId
     * @return
     */
    public List selectContentsRows(String kbId) {
        logger.info(LP.BEGIN);
        List selectedList = null;
        try {
            // Unlike selectKbContents, this returns the raw content rows without joining them.
            selectedList = sqlMap.queryForList("Kb.selectContentsByKbId", kbId);
        } catch (Exception e) {
            logger.trace(e, "kbId=" + kbId);
        }
        logger.info(LP.END);
        return selectedList;
    }
	
	/**
	 * <pre>
	 * Kb Domain >> updateKbHitCount
	 * </pre>
	 * @param kbId
	 * @return
	 */
	public boolean updateKbHitCount(String kbId) {
		logger.info(LP.BEGIN);
		boolean rtnFlag = false;
		int rtnInt = -1;

		Kb domain = new Kb();
		domain.setKbId(kbId);

		try {
			// The update runs on the shared sqlMap inside its own transaction. rtnFlag is set only
			// after the commit succeeds and at least one row changed, so a failed commit returns
			// false.
			sqlMap.startTransaction();
			// The kbId string itself is the statement parameter.
			rtnInt = sqlMap.update("Kb.updateKbHitCount", kbId);
			sqlMap.commitTransaction();
			if(rtnInt > 0) rtnFlag = true;
		} catch (Exception e) {
			logger.trace(e, "kbId=" + kbId);
		} finally {
			// endTransaction sits in finally so the transaction is closed even after a failed
			// update or commit. Its own SQLException is logged and not rethrown.
			try { sqlMap.endTransaction(); } catch(SQLException see){logger.trace(see, "endTransaction");}
		}

		logger.info(LP.END);
	
		return rtnFlag;
	}
	
	/**
	 * <pre>
	 * KB_VIEW_LOG
	 * </pre>
	 * @param logId
	 * @param kbId
	 * @param serviceType
	 * @param nodeId
	 * @return
	 */
	public boolean insertKbViewLog(String logId, String kbId, String serviceType, String nodeId) {
		logger.info(LP.BEGIN);
		boolean rtnFlag = false;
		int rtnInt = -1;

		Kb domain = new Kb();
		domain.setServiceType(serviceType);
		domain.setKbId(kbId);
		domain.setLogId(logId);
		domain.setNodeId(nodeId);
		domain.setCurrentDate(DateUtil.getCurrDateTimeStamp());

		try {
			sqlMap.startTransaction();
			// The insert statement is run through update(), which returns the affected row count;
			// any count above zero counts as success.
			rtnInt = sqlMap.update("Kb.insertKbViewLog", domain);
			sqlMap.commitTransaction();
			if(rtnInt > 0) rtnFlag = true;
		} catch (Exception e) {
			logger.trace(e, "logId=" + logId + ", kbId=" + kbId + ", serviceType=" + serviceType + ", nodeId=" + nodeId);
		} finally {
			try { sqlMap.endTransaction(); } catch(SQLException see){logger.trace(see, "endTransaction");}
		}

		logger.info(LP.END);
	
		return rtnFlag;
	}
	
	/**
	 * <pre>
	 * 지식검색
	 * </pre>
	 * @param paraMap
	 * @return
	 */
	public String searchKbAsJSON(ParamMap paraMap) {
		logger.info(LP.BEGIN);
		String searchResult = "";

		// The search runs as an HTTP request to another web application whose base address comes
		// from the COMMON URL_WEBAPPS setting.
		String targetFile = WebConfig.getConfigValue("COMMON", "URL_WEBAPPS") + "/search/searchKb.ex";
		String searchUrl = targetFile + "?command=search.searchKbForWebApi";
		searchUrl += "&searchRange=" + encodeParam(paraMap.getString("searchRange")); 
		searchUrl += "&searchReturnType=" + encodeParam(paraMap.getString("searchReturnType"));
		// The domain always comes from WebConfig, not from the caller's map. The nodeId filter is
		// added only when it is not blank, and in that case this method sends no path filter.
		searchUrl += "&domainId=" + WebConfig.getDomainId();
		if(StringUtil.isNotBlank(paraMap.getString("nodeId")))
			searchUrl += "&nodeId=" + encodeParam(paraMap.getString("nodeId"));
		searchUrl += "&serviceType=" + encodeParam(paraMap.getString("serviceType")); 
		searchUrl += "&isSearchLog=" + encodeParam(paraMap.getString("isSearchLog")); 
		searchUrl += "&isKeywordLog=" + encodeParam(paraMap.getString("isKeywordLog")); 
		searchUrl += "&isSearchHitCount=" + encodeParam(paraMap.getString("isSearchHitCount")); 
		// The result count and rows per page come from configuration, each defaulting to 10, so
		// the caller's map cannot change them.
		searchUrl += "&searchResultCount=" + Util.str2i(WebConfig.getEnvValue("FAQ_SEARCH_RESULT_COUNT"), 10); 
		searchUrl += "&volume=" + encodeParam(paraMap.getString("volume")); 
		searchUrl += "&question=" + encodeParam(paraMap.getString("question")); 
		searchUrl += "&pageNo=" + encodeParam(paraMap.getString("pageNo")); 
		searchUrl += "&rowsPerPage=" + Util.str2i(WebConfig.getEnvValue("FAQ_PAGE_ROW_COUNT"), 10); 
		searchUrl += "&langFlag=" + encodeParam(paraMap.getString("langFlag"));
		searchUrl += "&searchLogId=" + encodeParam(paraMap.getString("searchLogId"));

		try {
			// The reply is URL-decoded as UTF-8, so any '+' in it becomes a space. On any failure
			// the method returns "".
			searchResult = URLDecoder.decode(WebUtil.getResponseContent(searchUrl, "POST"), "UTF-8"); 
		} catch(Exception e) {
			logger.trace(e, paraMap);
		}

		logger.info(LP.END);
		return searchResult;
	}
	
	/**
	 * <pre>
	 * 요청 파라미터 값 URL 인코딩
	 * </pre>
	 * @param value
	 * @return
	 */
	private static String encodeParam(String value) {
		try {
			// String.valueOf turns a null value into the four characters "null", so a missing
			// parameter is sent as the literal text null rather than left out.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			logger.trace(e, "encodeParam");
			// UTF-8 is a charset every Java platform must support, so this branch is not reached
			// in practice.
			return "";
		}
	}
	
	/**
	 * <pre>
	 * 지식검색 결과를 Map으로 변환
	 * </pre>
	 * @param paraMap
	 * @return
	 */
	public ParamMap searchKb(ParamMap paraMap) {
		logger.info(LP.BEGIN);
        
		String searchResult = null;
	    String targetFile = WebConfig.getConfigValue("COMMON", "URL_WEBAPPS") + "/search/searchKb.ex";
	    String searchUrl = targetFile + "?command=search.searchKbForWebApi";
	    searchUrl += "&searchRange=" + encodeParam(paraMap.getString("searchRange")); 
	    searchUrl += "&searchReturnType=" + encodeParam(paraMap.getString("searchReturnType"));
	    searchUrl += "&domainId=" + WebConfig.getDomainId();
	    // Unlike searchKbAsJSON, a blank nodeId falls back to a nodeIdPath filter.
	    if(StringUtil.isNotBlank(paraMap.getString("nodeId")))
	      searchUrl += "&nodeId=" + encodeParam(paraMap.getString("nodeId"));
	    else
	      searchUrl += "&nodeIdPath=" + encodeParam(paraMap.getString("nodeIdPath"));
	    searchUrl += "&serviceType=" + encodeParam(paraMap.getString("serviceType")); 
	    searchUrl += "&isSearchLog=" + encodeParam(paraMap.getString("isSearchLog")); 
	    searchUrl += "&isKeywordLog=" + encodeParam(paraMap.getString("isKeywordLog")); 
	    searchUrl += "&isSearchHitCount=" + encodeParam(paraMap.getString("isSearchHitCount")); 
	    searchUrl += "&searchResultCount=" + Util.str2i(WebConfig.getEnvValue("FAQ_SEARCH_RESULT_COUNT"), 10); 
	    searchUrl += "&volume=" + encodeParam(paraMap.getString("volume")); 
	    searchUrl += "&question=" + encodeParam(paraMap.getString("question")); 
	    searchUrl += "&pageNo=" + encodeParam(paraMap.getString("pageNo")); 
	    searchUrl += "&rowsPerPage=" + Util.str2i(WebConfig.getEnvValue("FAQ_PAGE_ROW_COUNT"), 10); 
	    searchUrl += "&langFlag=" + encodeParam(paraMap.getString("langFlag"));
	    searchUrl += "&searchLogId=" + encodeParam(paraMap.getString("searchLogId"));
	    
	    try {
	      searchResult = URLDecoder.decode(
	          WebUtil.getResponseContent(searchUrl, "POST"), "UTF-8");
	    } catch (Exception e) {
	      logger.trace(e, "jsonResult, " + paraMap);
	    }
	    // If the HTTP call failed, searchResult is null rather than "". If the reply is an empty
	    // string, parsing is skipped and the map is returned without a RESULT key.
	    ParamMap rMap = new ParamMap();
	    JSONObject rJSON = null;
	    JSONArray rList = null;
	    List list = null;
	    try{
	      list = new ArrayList();
	      if(!"".equals(searchResult)) {
	        // RESULT is set to SUCCESS before parsing. If parsing throws partway, RESULT becomes
	        // FAIL, the keys already put stay, and there is no LIST.
	        rMap.put("RESULT", "SUCCESS");
	        rJSON = JSONObject.fromObject(searchResult);
	        String resultCode = rJSON.getString("RESULT");
	        // 요청한 후 RESULT:FAIL 일 때 
	        if("FAIL".equals(resultCode) || resultCode == null){
	          rMap.put("RESULT", "FAIL");
	        } else {
	          // START_NO is converted to an int, while TOTAL_COUNT stays a string with "0" as its
	          // fallback.
	          rMap.put("START_NO", Util.str2i(rJSON.getString("START_NO")));
	          rMap.put("TOTAL_COUNT", StringUtil.defaultString(rJSON.getString("TOTAL_COUNT"), "0"));
	          // The log IDs are copied only when the matching flag is exactly the string "true",
	          // which mirrors the flags sent in the request.
	          if("true".equals(paraMap.getString("isSearchLog"))) {
	            rMap.put("SEARCH_LOG_ID", rJSON.getString("SEARCH_LOG_ID"));
	          }
	          rMap.put("KEYWORD", rJSON.getString("KEYWORD"));
	          if("true".equals(paraMap.getString("isKeywordLog"))){
	            rMap.put("KEYWORD_LOG_ID", rJSON.getString("KEYWORD_LOG_ID"));
	          }
	          rList = rJSON.getJSONArray("LIST");
	          // Each JSON row is copied into a plain HashMap under fixed keys. The string fields
	          // fall back to "", and ATTACH_COUNT and HIT_COUNT are read as ints, so a row lacking
	          // them throws and sends the whole result to FAIL.
	          for(Iterator iterator = rList.iterator();iterator.hasNext();){
	            HashMap rowMap = new HashMap();
	            JSONObject rowJson = (JSONObject)iterator.next();
	            rowMap.put("KB_ID", StringUtil.defaultString(rowJson.getString("KB_ID"), ""));
	            rowMap.put("SERVICE_TYPE", StringUtil.defaultString(rowJson.getString("SERVICE_TYPE"), ""));
	            rowMap.put("NODE_ID", StringUtil.defaultString(rowJson.getString("NODE_ID"), ""));
	            rowMap.put("TITLE", StringUtil.defaultString(rowJson.getString("TITLE"), ""));
	            rowMap.put("CONTENTS", StringUtil.defaultString(rowJson.getString("CONTENTS"), ""));
	            rowMap.put("TAG_LIST", StringUtil.defaultString(rowJson.getString("TAG_LIST"), ""));
	            rowMap.put("NODEID_PATH", StringUtil.defaultString(rowJson.getString("NODEID_PATH"), ""));
	            rowMap.put("NODE_PATH", StringUtil.defaultString(rowJson.getString("NODE_PATH"), ""));
	            rowMap.put("ATTACH_COUNT", rowJson.getInt("ATTACH_COUNT"));
	            rowMap.put("CREATED_BY", StringUtil.defaultString(rowJson.getString("CREATED_BY"), ""));
	            rowMap.put("CREATED_NAME", StringUtil.defaultString(rowJson.getString("CREATED_NAME"), ""));
	            rowMap.put("CAEATED_DATE", StringUtil.defaultString(rowJson.getString("CAEATED_DATE"), ""));
	            rowMap.put("UPDATED_BY", StringUtil.defaultString(rowJson.getString("UPDATED_BY"), ""));
	            rowMap.put("UPDATED_NAME", StringUtil.defaultString(rowJson.getString("UPDATED_NAME"), ""));
	            rowMap.put("UPDATED_DATE", StringUtil.defaultString(rowJson.getString("UPDATED_DATE"), ""));
	            rowMap.put("HIT_COUNT", rowJson.getInt("HIT_COUNT"));
	            list.add(rowMap);
	          }
	          rMap.put("LIST", list);
	        }
	      }
	    }catch(Exception e){
	      rMap.put("RESULT", "FAIL");
	      logger.trace(e, "JSON to Map process");
	    }
		logger.info(LP.END);
		return rMap;
	}
	
	/**
	 * <pre>
	 * Survey 데이타를 DB로
	 * </pre>
	 * @param paraMap
	 * @return
	 */
	public String insertFaqSurvey(ParamMap paraMap) {
		// Returns "SUCCESS", "EXIST" or "FAIL"; "FAIL" is returned when any exception is thrown.
		String rtnStr = "SUCCESS";
		String domainId = WebConfig.getDomainId();
		String pageType = paraMap.getString("surveyType");
		String nodeId = paraMap.getString("nodeId");
		String msgId = paraMap.getString("surveyId", "");
		// surveyDataType defaults to "JSON". With "JSON" the answers are parsed from
		// surveyListJSON; any other value takes the already-built surveyMapList from the map.
		String surveyResultType = paraMap.getString("surveyDataType", "JSON");
		String strSurveyList = paraMap.getString("surveyListJSON");
		List surveyMapList = (List)paraMap.get("surveyMapList");

		try {
			// 설문
			List surveyList = null;
			SurveyServiceBase base = new SurveyServiceBase();
			if("JSON".equals(surveyResultType)) {
				surveyList = base.addSurveyInfoToAnsweredList(msgId, strSurveyList, null);
			} else {
				surveyList = base.addSurveyInfoToAnsweredList(msgId, null, surveyMapList);
			}
			SurveyResponseForm inputVO;
			ArrayList listSurvey = new ArrayList();
			if(surveyList != null) {
				// Each answer is stamped with the configured domain and its own call to the
				// current timestamp before saving.
				for(int i = 0; i < surveyList.size(); i++) {
					inputVO = (SurveyResponseForm)surveyList.get(i);
					inputVO.setDomainId(domainId);
					inputVO.setCreatedDate(DateUtil.getCurrDateTimeStamp());
					listSurvey.add(inputVO);
				}
			}
			if(listSurvey != null) {
				// insertSurvey is called even when no answers were collected, because listSurvey
				// is never null here.
				SurveyManager sMgr = new SurveyManager();
				String insertResult = sMgr.insertSurvey(listSurvey);
				// Any result other than "SUCCESS" or "EXIST" is reported as "FAIL". For example,
				// "EXIST" is passed through unchanged.
				if(StringUtil.isNotEqual("SUCCESS", insertResult)){
					if(insertResult.equals("EXIST")) {
						rtnStr = "EXIST";
					} else {
						rtnStr = "FAIL";
					}
				}
			}
		} catch (Exception e) {
			rtnStr = "FAIL";
			logger.trace(e, "strSurveyList=" + strSurveyList);
		}

		return rtnStr;
	}
	
	/**
	 * <pre>
	 * 지식분류체계 트리 조회
	 * </pre>
	 * @param domainId
	 * @return
	 */
	private List selectNodeTree(String domainId) {
		logger.info(LP.BEGIN);

		List selectedList = null;
		try {
			// The whole node tree for the domain is fetched in one query, keyed only by domainId.
			selectedList = sqlMap.queryForList("Kb.selectNodeTree", domainId);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId);
		}

		logger.info(LP.END);
	
		return selectedList;
	}

	/**
	 * <pre>
	 * 지식분류체계 목록 표시
	 * </pre>
	 * @param nodeId
	 * @return
	 */
	private List selectNode(String nodeId) {
		logger.info(LP.BEGIN);

		List selectedList = null;
		try {
			selectedList = sqlMap.queryForList("Kb.selectNode", nodeId);
		} catch (Exception e) {
			logger.trace(e, "nodeId=" + nodeId);
		}

		logger.info(LP.END);
	
		return selectedList;
	}
	
	/**
	 * <pre>
	 * 상위 노드 아이디 구하기
	 * </pre>
	 * @param nodeId
	 * @return String
	 */
	private String selectParentNode(String nodeId) {
		logger.info(LP.BEGIN);
		
		String rtnStr = null;
		try {
			// queryForObject returns null when no row matches, so a node without a parent and a
			// failed query both give null.
			rtnStr = (String)sqlMap.queryForObject("Kb.selectParentNode", nodeId);
		} catch (Exception e) {
			logger.trace(e, "nodeId=" + nodeId);
		}

		logger.info(LP.END);
	
		return rtnStr;
	}

	/**
	 * <pre>
	 * 지식분류체계 노드명 구하기
	 * </pre>
	 * @param nodeId
	 * @return
	 */
	private String selectNodeName(String nodeId) {
		logger.info(LP.BEGIN);
	
		String rtnStr = null;
		try {
			// As with selectParentNode, null means either no matching node or a failed query.
			rtnStr = (String)sqlMap.queryForObject("Kb.selectNodeName", nodeId);
		} catch (Exception e) {
			logger.trace(e, "nodeId=" + nodeId);
		}
	
		logger.info(LP.END);
	
		return rtnStr;
	}

	/**
	 * <pre>
	 * 지식문서 Prev, Next 가져오기
	 * </pre>
	 * @param kbId
	 * @param nodeId
	 * @param orderBy
	 * @return
	 */
	private List selectKbPrevNext(String kbId, String nodeId, String orderBy) {
		logger.info(LP.BEGIN);

		List selectedList = null;
		// The current document, its node and the sort order are sent together so the statement can
		// find the neighbouring documents in that order; currentDate is added as in the list
		// queries.
		Kb param = new Kb();
		param.setKbId(kbId);
		param.setNodeId(nodeId);
		param.setOrderBy(orderBy);
		param.setCurrentDate(DateUtil.getCurrDateTimeStamp());
		
		try {
			selectedList = sqlMap.queryForList("Kb.selectKbPrevNext", param);
		} catch (Exception e) {
			logger.trace(e, "kbId=" + kbId + ", nodeId=" + nodeId + ", orderBy=" + orderBy);
		}

		logger.info(LP.END);
	
		return selectedList;
	}

}
