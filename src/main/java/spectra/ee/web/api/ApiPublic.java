/*
 * Shared constants for the web API: the error codes and the request attribute under which
 * AjaxBaseServlet hands a ResultData to its view, the request parameter, form and field names,
 * one-letter flags, service type codes, and the map keys that the servlet's attachment upload and
 * delete helpers fill in. Several names share one value, so a lookup by value cannot tell them
 * apart.
 */
package spectra.ee.web.api;

public class ApiPublic {

	// Response ERROR CODE
	public final static int ERROR_CODE_SUCCESS = 0;						// NOT ERROR : 정상 메시지
	/**
	 * With 0 for success, these are the codes that AjaxBaseServlet.service stores: -1 when
	 * validate rejects a form whose service name or command is blank, and -2 from its catch-all,
	 * with the exception's toString as the message.
	 */
	public final static int ERROR_CODE_INVALID_PARAMETER = -1;			// 잘못된 파라메터가 넘어옴
	public final static int ERROR_CODE_EXCEPTION = -2;					// 시스템 예외 발생
	
	// Parameter Attributes
	public final static String PARAM_DATA_TYPE = "dataType";
	public final static String PARAM_CMD = "cmd";
	public final static String PARAM_AUTH_KEY = "authKey";
	public final static String PARAM_COMMAND	= "command";
	public final static String PARAM_FORM		= "form";
	public final static String PARAM_SERVICE	= "service";
	
	// Response Attributes
	public final static String RESPONSE_OBJECT		= "responseObject";
	/**
	 * RESPONSE_OBJECT, just above, is the request attribute that holds the ResultData which
	 * AjaxBaseServlet builds before each forward.
	 */
	public final static String RESPONSE_ERROR_CODE	= "errorCode";
	public final static String RESPONSE_ERROR_MESSAGE	= "errorMessage";
	
	// Common Flag
	public final static String FLAG_Y = "Y";
	public final static String FLAG_N = "N";
	public final static String FLAG_D = "D";
	public final static String FLAG_O = "O";
	public final static String FLAG_I = "I";
	
	// AGENT, CHANNEL ID
	public final static String ACCOUNT_ID_NO_AGENT = "{NO-AGENT}";
	public final static String CHANNEL_ID_NOT_RESPONSE = "CHNL0000000001";
	
	// CHANNEL ACTION RESULT CODE
	public final static String ACTION_RESULT_INITIAL = "AINIT";
	
	// ACCOUNT ID
	public final static String AGENT_NO_AGENT = "{NO-AGENT}";
	/**
	 * AGENT_NO_AGENT holds the same "{NO-AGENT}" text as ACCOUNT_ID_NO_AGENT, so either constant
	 * matches the same stored account ID.
	 */
	public final static String AGENT_SYSTEM_CUSTOMER = "{SYS-CUSTOMER}";
	
	// SERVICE_TYPE_FOR DB LOG
	public final static String SERVICE_TYPE_COM = "SVCOM";		// COMMON
	/**
	 * These service type codes, like SVCOM above, are each five characters: an SV prefix plus a
	 * three-letter tag. The servlet compares its serviceType request parameter with the literal
	 * "TALK", not with SERVICE_TYPE_TLK.
	 */
	public final static String SERVICE_TYPE_KB = "SVKNW";		// KNOWLEDGE 
	public final static String SERVICE_TYPE_FAQ = "SVFAQ";		// KNOWLEDGE = FAQ only
	public final static String SERVICE_TYPE_QNA = "SVQNA";		// KNOWLEDGE = Q&A only
	public final static String SERVICE_TYPE_CHAT = "SVCHT";		// CHAT 
	public final static String SERVICE_TYPE_SNS = "SVSNS";		// SNS 
	public final static String SERVICE_TYPE_TLK = "SVTLK";		// TALK 
	
	// FORM NAME
	public final static String FORM_KB			= "kb";
	public final static String FORM_NODE		= "node";
	public final static String FORM_TOPN_KEYWORD = "topKeyword";
	/**
	 * FORM_ID shares the value "id" with PARAM_ID, and FORM_ATTACH shares "attach" with
	 * PARAM_ATTACH, so one map key can name both a form and a field.
	 */
	public final static String FORM_ID			= "id";		// content ID
	public final static String FORM_SEARCH 		= "search";
	public final static String FORM_SURVEY		= "survey";
	public final static String FORM_SURVEY_RESPONSE = "surveyResponse";
	/**
	 * FORM_SURVEY_RESPONSE_LIST has the same value as PARAM_SURVEY_RESPONSE_LIST further down.
	 */
	public final static String FORM_SURVEY_RESPONSE_LIST = "surveyResponseList";
	public final static String FORM_SURVEY_RESPONSE_FORM_LIST = "surveyResponseFormList";
	public final static String FORM_QNA_BOARD	= "qnaBoard";
	public final static String FORM_QNA			= "qna";
	/**
	 * The form name is "qnaOption", while the matching field, PARAM_QNA_OPTION, is just "option".
	 */
	public final static String FORM_QNA_OPTION	= "qnaOption";
	public final static String FORM_ATTACH		= "attach";
	public final static String FORM_QNA_WEB 	= "qnaWeb";

		
	// FORM PARAMETER
	public final static String PARAM_DOMAIN_ID	= "domainId";
	public final static String PARAM_NODE_ID	= "nodeId";							// 지식영역ID
	public final static String PARAM_KB_ID		= "kbId";							// FAQ, QNA ID
	public final static String PARAM_ROWS_PER_PAGE = "rowsPerPage";
	public final static String PARAM_START_NO	= "startNo";
	public final static String PARAM_END_NO		= "endNo";
	public final static String PARAM_ORDER_BY	= "orderBy";
	public final static String PARAM_SERVICE_TYPE = "serviceType";
	public final static String PARAM_LOG_ID		= "logId";
	public final static String PARAM_TOPN_TYPE	= "topnType";
	public final static String PARAM_PARENT_ID	= "parentId";
	public final static String PARAM_ALIAS		= "alias";
	public final static String PARAM_DESCRIPTION = "description";
	public final static String PARAM_LEVEL		= "level";
	public final static String PARAM_SYSTEM_TYPE = "systemType";
	public final static String PARAM_ID			= "id";								// THIS IS kb id
	public final static String PARAM_QUESTION	= "question";
	public final static String PARAM_SEARCH_RANGE = "searchRange";
	public final static String PARAM_SEARCH_RETURN_TYPE = "searchReturnType";
	public final static String PARAM_VOLUME 	= "volume";
	public final static String PARAM_FLAG		= "flag";
	public final static String PARAM_LANG_FLAG	= "langFlag";
	public final static String PARAM_IS_SEARCH_LOG = "isSearchLog";
	public final static String PARAM_IS_KEYWORD_LOG = "isKeywordLog";
	public final static String PARAM_NODE_ID_PATH = "nodeIdPath";
	public final static String PARAM_PAGE_NO	= "pageNo";
	public final static String PARAM_SEARCH_RESULT_COUNT = "searchResultCount";
	public final static String PARAM_IS_SEARCH_HIT_COUNT = "isSearchHitCount";		// 동일 키워드로 검색시 조회수 증가를 시킬 것인지 여부 (Y:증가)
	public final static String PARAM_SEARCH_LOG_ID = "searchLogId";
	public final static String PARAM_SURVEY_TYPE = "surveyType";
	public final static String PARAM_SURVEY_ID	= "surveyId";						// 설문ID
	public final static String PARAM_SURVEY_ITEM_ID = "surveyItemId";
	public final static String PARAM_TARGET_ID	= "targetId";
	public final static String PARAM_SURVEY_RESPONSE_LIST = "surveyResponseList";	// 설문결과 Array
	public final static String PARAM_PROCESS_SEQ = "processSeq";
	public final static String PARAM_RESPONSE_VALUE = "responseValue";
	public final static String PARAM_CODESET_ID = "codesetId";
	public final static String PARAM_RESPONDER_ID = "responderId";
	public final static String PARAM_RESPONDER_NAME = "responderName";
	public final static String PARAM_INPUT_TYPE = "inputType";
	public final static String PARAM_ANSWER_TYPE = "answerType";
	public final static String PARAM_CODESET_TYPE = "codesetType";
	public final static String PARAM_MAPPING_ID	= "mappingId";
	public final static String PARAM_MAPPING_TYPE	= "mappingType";
	public final static String PARAM_TARGET_TABLE = "targetTable";
	public final static String PARAM_TARGET_FIELD = "targetField";
	public final static String PARAM_CREATED_DATE	= "createdDate";
	public final static String PARAM_KEYWORD = "keyword";
	public final static String PARAM_CONDITION = "condition";
	public final static String PARAM_CUSTOMER_ID = "customerId";
	public final static String PARAM_CUSTOMER_EMAIL = "customerEmail";
	public final static String PARAM_CUSTOMER_NAME = "customerName";
	public final static String PARAM_CUSTOMER_TEL = "customerTel";
	public final static String PARAM_CUSTOMER_NO = "customerNo";
	public final static String PARAM_CHANNEL_ID	= "channelId";
	public final static String PARAM_QNA_ID		= "qnaId";
	public final static String PARAM_QUESTION_TITLE	= "questionTitle";
	public final static String PARAM_QUESTION_CONTENTS	= "questionContents";
	public final static String PARAM_PASSWORD	= "password";
	public final static String PARAM_PUBLIC_FLAG = "publicFlag";
	public final static String PARAM_WEBVIEW_FLAG = "webviewFlag";
	public final static String PARAM_QNA_OPTION	= "option";
	public final static String PARAM_ATTACH_COUNT	= "attachCount";
	public final static String PARAM_ATTACH			= "attach";
	
	/**
	 * These snake_case keys are the ones AjaxBaseServlet writes into its upload and delete result
	 * maps, kept apart from the camelCase request parameters. For an upload, file_path is relative
	 * to the attach directory, for example "/qna/inbound" plus the date directory plus
	 * "/<guid>.pdf", and file_size is the byte count that Streams.copy returned.
	 */
	public final static String FIELD_FILENAME		= "file_name";
	public final static String FIELD_FILESIZE		= "file_size";
	public final static String FIELD_FILEEXT		= "file_ext";
	public final static String FIELD_FILEPATH		= "file_path";
	/**
	 * result_value holds 1 when a file was written or deleted, 0 when nothing was, and -1 on an
	 * error; for uploads only, it holds -2 when a part exceeds the size limit.
	 */
	public final static String FIELD_FILE_RESULTVALUE = "result_value";
}
