/*
 * Serves FAQ and knowledge-base data to the web layer. Most methods first stamp the given Kb with
 * the current timestamp and fill sort or row-limit values from WebConfig. Each then runs a named
 * iBATIS statement on the sqlMap client inherited from KbServiceBase. The read methods log any
 * SQLException and return null, so callers must treat null as failure; selectFaqListCount instead
 * lets its exceptions reach the caller. selectContentsByKbId raises the hit count and writes a
 * view log in one transaction before it reads the article. searchKb builds a query string for the
 * search servlet, posts it, URL-decodes the JSON reply and regroups its flat LIST into one map per
 * article through convertSearchListToObject.
 */
package spectra.ee.web.kb.service;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import spectra.base.ajax.TransAjax;
import spectra.base.log.Logger;
import spectra.base.util.DateUtil;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.base.web.WebUtil;
import spectra.ee.commons.search.model.form.SearchKbForm;
import spectra.ee.web.WebConfig;
import spectra.ee.web.kb.model.Kb;
import spectra.ee.web.kb.model.TopKeyword;

/**
 * @Description   :지식베이스 Service 객체<br>
 * @FileName	  :KbWebService.java
 */
public class KbWebService extends KbServiceBase {

    private static Logger logger = Logger.getLoggerInstance(KbManager.class.getName());

    /**
     * @Method Name : selectTopnFaq
     * @return      : List
     * @description : 많이 본 FAQ 목록
     */
    public List selectTopnFaq(Kb kb) {
        List list = null;

        try {
            // The top-N mode comes from FAQ_KB_TOPN_SYSTEM_TYPE and the row limit from
            // FAQ_KB_TOPN_COUNT, with 5 passed to Util.str2i as the fallback; the limit is carried
            // to the statement in endNo.
            String topnType = WebConfig.getEnvValue("FAQ_KB_TOPN_SYSTEM_TYPE");
            int topnCount = Util.str2i(WebConfig.getEnvValue("FAQ_KB_TOPN_COUNT"), 5);
            kb.setCurrentDate(DateUtil.getCurrDateTimeStamp());
            kb.setTopnType(topnType);
            kb.setEndNo(topnCount);

            list = sqlMap.queryForList("Kb.selectTopnFaq", kb);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }

        return list;
    }

    public List selectNewFaq(Kb kb) {
        List list = null;

        try {
            kb.setCurrentDate(DateUtil.getCurrDateTimeStamp());

            // Only the timestamp is set here; every other filter is whatever the caller already
            // put on kb.
            list = sqlMap.queryForList("Kb.selectNewFaq", kb);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
        return list;
    }

    /**
     * @Method Name : selectFaqListCount
     * @return      : int
     * @description : FAQ 목록 카운트
     */
    public int selectFaqListCount(Kb kb) throws Exception {
        kb.setCurrentDate(DateUtil.getCurrDateTimeStamp());
        // Unlike the list methods, nothing is caught here, so a SQL error or a failed Integer cast
        // of the count reaches the caller.
        return (Integer) sqlMap.queryForObject("Kb.selectFaqListCount", kb);
    }

    /**
     * @Method Name : selectFaqList
     * @return      : List
     * @description : FAQ 목록
     */
    public List selectFaqList(Kb kb) {
        List list = null;

        try {
            String sortType = WebConfig.getEnvValue("FAQ_PAGE_SORT_TYPE");
            // An order chosen by the caller wins, and FAQ_PAGE_SORT_TYPE is used only when it is
            // empty: orderBy "" with a configured sort type of X sends X.
            kb.setOrderBy(StringUtil.defaultIfEmpty(kb.getOrderBy(), sortType));

            kb.setCurrentDate(DateUtil.getCurrDateTimeStamp());
            list = sqlMap.queryForList("Kb.selectFaqList", kb);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }
        return list;
    }

    /**
     * @Method Name : selectTopKeyword
     * @return      : List
     * @description : 인기검색어 목록
     */
    public List selectTopKeyword(TopKeyword topKeyword) {
        List list = null;
        // Keywords are always counted for the SVFAQ service type, whatever the caller set.
        topKeyword.setServiceType("SVFAQ");
        topKeyword.setSystemType(WebConfig.getEnvValue("FAQ_KEYWORD_TOPN_SYSTEM_TYPE"));
        // defaultString turns a missing setting into "5" before parsing, and 5 is also the
        // fallback for a non-numeric value: unset gives 5, "10" gives 10.
        topKeyword.setEndNo(Util.str2i(StringUtil.defaultString(WebConfig.getEnvValue("FAQ_KEYWORD_TOPN_COUNT"),"5"), 5));

        try {
            list = sqlMap.queryForList("TopKeyword.selectTopKeywordListByDomainId", topKeyword);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }

        return list;
    }

    /**
     * @Method Name : selectKbPrevNext
     * @return      : List
     * @description : 지식 이전글 다음글
     */
    @SuppressWarnings("unchecked")
    public List selectKbPrevNext(Kb kb) {
        List list = null;

        kb.setCurrentDate(DateUtil.getCurrDateTimeStamp());

        try {
            // Gets the neighbouring articles of kb, evaluated against the timestamp set above.
            list = sqlMap.queryForList("Kb.selectKbPrevNext", kb);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }

        return list;
    }

    public boolean insertKbViewLog(Kb kb) {
        boolean isOk = false;
        int insCnt = -1;

        kb.setCurrentDate(DateUtil.getCurrDateTimeStamp());

        try {
            sqlMap.startTransaction();
            // The insert is run through update() so that the affected row count comes back.
            insCnt = sqlMap.update("Kb.insertKbViewLog", kb);
            sqlMap.commitTransaction();

            // Success means a committed insert of at least one row; a zero count still commits and
            // returns false.
            if (insCnt > 0) {
                isOk = true;
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
            isOk = false;
        } finally {
            try {
                // endTransaction runs even after an exception, so a transaction that was started
                // but never committed is closed without a commit.
                sqlMap.endTransaction();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }

        return isOk;
    }

    /**
     * @Method Name : selectContentsByKbId
     * @return      : List
     * @description : 지식 상세조회
     */
    public List selectContentsByKbId(Kb kb) {
        List list = null;
        int uptCnt = -1;

        // A view with no log id gets a fresh GUID, so every view-log row carries an id.
        kb.setLogId(StringUtil.defaultIfEmpty(kb.getLogId(), Util.getGuid()));
        kb.setCurrentDate(DateUtil.getCurrDateTimeStamp());

        try {
            sqlMap.startTransaction();
            // The hit-count statement receives only the kb id, not the whole Kb.
            uptCnt = sqlMap.update("Kb.updateKbHitCount", kb.getKbId());
            // A failed hit-count update or view-log insert is only logged; the commit below still
            // runs and the article is still returned.
            if (uptCnt <= 0) {
                logger.error("Hit count update fail! :" + uptCnt);
            }

            int insCnt = sqlMap.update("Kb.insertKbViewLog", kb);
            if (insCnt <= 0) {
                logger.error("kb view log update fail! :" + insCnt);
            }

            sqlMap.commitTransaction();
        } catch (SQLException e) {
            logger.error(e.getMessage());
        } finally {
            try {
                sqlMap.endTransaction();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }

        try {
            // The detail read runs outside the transaction, so the article is still returned when
            // the counting steps threw.
            list = sqlMap.queryForList("Kb.selectContentsWithInfoByKbId", kb);
        } catch (SQLException e) {
            logger.error(e.getMessage());
        }

        return list;
    }

    public Object searchKb( SearchKbForm searchKbVO ) {

        String searchKeyword = searchKbVO.getQuestion();
        try {
            // On an encoding failure the keyword is left unencoded.
            searchKeyword = URLEncoder.encode(searchKeyword, "UTF-8");
        } catch (Exception e) {

        }
        // The search endpoint is the configured URL_WEBAPPS base plus /search/searchKb.ex, and all
        // search settings travel as query-string parameters.
        String callUrl = WebConfig.getConfigValue("COMMON", "URL_WEBAPPS") +"/search/searchKb.ex";

        callUrl += "?command=searchKbForApi";

        // SEARCH SETTING
        callUrl += "&searchRange="+ searchKbVO.getSearchRange(); 		//검색범위
        callUrl += "&searchReturnType="+ searchKbVO.getSearchReturnType();//검색타입
        callUrl += "&returnType="+ 5; 							//리턴타입
        callUrl += "&domainId="+ searchKbVO.getDomainId(); 		//도메인아이디
        // nodeId is sent only when not blank, and nodeIdPath further down only when non-empty.
        if(StringUtil.isNotBlank(searchKbVO.getNodeId())) {
            callUrl += "&nodeId="+ searchKbVO.getNodeId(); 		//노드아이디로 검색
        }
        callUrl += "&serviceType="+ searchKbVO.getServiceType();	//서비스타입
        callUrl += "&isSearchLog="+ searchKbVO.getIsSearchLog(); 				//검색로그저장유무
        callUrl += "&isKeywordLog="+ searchKbVO.getIsKeywordLog(); 			//검색어로그저장유무
        callUrl += "&isSearchHitCount="+ searchKbVO.getIsSearchHitCount(); 	//검색히트횟수체크 유무
        callUrl += "&searchResultCount="+ searchKbVO.getSearchResultCount(); 	//검색결과개수.
        callUrl += "&volume="+ searchKbVO.getVolume(); 						//완전어일치율
        callUrl += "&flag="+ searchKbVO.getFlag(); 				//검색리스트타입
        callUrl += "&question="+ searchKeyword; 		//질문(검색어,키워드)
        callUrl += "&pageNo="+ searchKbVO.getPageNo(); 				//페이지넘버
        callUrl += "&rowsPerPage="+ searchKbVO.getRowsPerPage(); 		//페이지당 결과리스트 개수
        callUrl += "&langFlag="+ searchKbVO.getLangFlag(); //언어설정값

        callUrl += "&searchLogId="+ searchKbVO.getSearchLogId();
        if(searchKbVO.getNodeIdPath().length()>0) {
            callUrl += "&nodeIdPath="+ searchKbVO.getNodeIdPath();
        }

        // An empty keyword returns the String "" instead of a JSONObject, so callers must accept
        // either return type; the check runs after the URL is built, so no request is sent.
        if( "".equals(searchKeyword) ) {
            return "";
        }

        // The request is sent as POST with the parameters still on the URL.
        String result = WebUtil.getResponseContent( callUrl , "POST" );
        try {
            // If decoding fails, the URL and raw reply are logged and the undecoded text is parsed
            // below.
            result = URLDecoder.decode(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(e.getMessage());
            logger.error("url : " + callUrl);
            logger.error("result : " + result);
        } catch (Exception e) {
            logger.error(e.getMessage());
            logger.error("url : " + callUrl);
            logger.error("result : " + result);
        }

        // A blank reply, or one whose RESULT is not SUCCESS, returns this empty JSONObject.
        JSONObject json = new JSONObject();
        JSONArray array = null;
        TransAjax transAjax = null;
        if (result != null && !"".equals(result)){
            //정상처리 결과일경우만..
            transAjax = TransAjax.reverseTransform(result, TransAjax.TYPE_JSON);
            if("SUCCESS".equals(transAjax.get().get("RESULT"))){
                json = JSONObject.fromObject(result);
                array = json.getJSONArray("LIST");
                if( array != null ){
                    // 리스트 3차원 변환
                    ArrayList list = convertSearchListToObject( array );
                    // json object  에서 리스트 3차원으로 Replace
                    json.remove("LIST");
                    // LIST is replaced in place, so the other top-level fields of the reply reach
                    // the caller unchanged.
                    json.put("LIST", list);
                }
            }
        }

        return json;

    }

    /**
     * Turns the flat LIST array into one HashMap per article, taking the values in runs of
     * sixteen. Each value in a run goes under the key at the same position in attrStr.
     */
    private ArrayList convertSearchListToObject( JSONArray array ){

        // The position of each key must match the position of its value within every run of
        // sixteen that the search reply sends.
        String[] attrStr = {
                "kb_id"
                , "service_type"
                , "node_id"
                , "title"
                , "contents"
                , "tag_list"
                , "node_id_path"
                , "node_path"
                , "attach_count"
                , "created_by"
                , "created_name"
                , "created_date"
                , "updated_by"
                , "updated_name"
                , "updated_date"
                , "hit_count"
        };

        int index =0;

        ArrayList retList = new ArrayList();

        Map objMap = new HashMap();

        Iterator iter = array.iterator();
        while (iter.hasNext()) {
            Object objValue = iter.next();
            // index wraps after sixteen values and starts a new map. With 32 values you get two
            // maps; with 20, one map, and the last four values are dropped because only a full run
            // is added.
            objMap.put(attrStr[index++], objValue);
            if( index >= attrStr.length ){
                retList.add(objMap);
                objMap = new HashMap();
                index = 0;
            }
        }

        return retList;
    }
}
