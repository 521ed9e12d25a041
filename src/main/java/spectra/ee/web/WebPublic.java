/*
 * Shared constants for the web layer: flags, type and status codes, configuration and environment
 * key names, sort types, channel ids, result markers and paths. In WebConfig, STRING_DELIMITER
 * joins config keys and the two STATUS_ID values decide which cache a changed status row reloads.
 */
package spectra.ee.web;

/**
 * Web Public Constants.
 *
 */
public class WebPublic {
	/**
	 * The ASCII record separator (code 30) joins service id and property id into WebConfig's
	 * configMap keys. It has no special meaning in a regular expression, which lets
	 * getAllConfigEnvValues(String) pass it straight to replaceAll.
	 */
	public static final String STRING_DELIMITER = new Character((char)30).toString();
	/**
	 * The console app sets publicFlag and webviewFlag with the literal "Y", the same value as
	 * FLAG_Y.
	 */
	public static final String FLAG_Y = "Y";
	public static final String FLAG_N = "N";
	public static final String SYSTEM_TYPE_SYSTEM = "TYSYS";
	public static final String SYSTEM_TYPE_USER = "TYUSR";
	public static final String UPDATE_ID_CFG_PROPERTY = "CONFIG_PROPERTY";
	public static final String UPDATE_ID_ENV_VALUE = "ENV_VALUE";
	/**
	 * reloadWebConfig compares status ids with these two values using equals, so database status
	 * ids must match them exactly, case included; any other id loads nothing.
	 */
	public static final String STATUS_ID_CONFIG_PROPERTY_LAST_UPDATE = "CONFIG_PROPERTY_LAST_UPDATE";
	public static final String STATUS_ID_ENV_VALUE_LAST_UPDATE = "ENV_VALUE_LAST_UPDATE";
	public static final String CFG_SVC_COMMON = "COMMON";
	public static final String CFG_SVC_KB = "KB";
	public static final String CFG_SVC_QNA = "QNA";
	public static final String CFG_SVC_CHAT = "CHAT";
	public static final String CFG_PROP_SEARCH_AUTH_CODE = "SEARCH_AUTH_CODE";
	public static final String CFG_PROP_SEARCH_SERVER = "SEARCH_SERVER";
	public static final String CFG_PROP_SEARCH_PORT = "SEARCH_PORT";
	public static final String COM_DOMAIN_LOCALE = "COM_DOMAIN_LOCALE";
	public static final String COM_DOMAIN_TIME_ZONE = "COM_DOMAIN_TIME_ZONE";
	public static final String QNA_CUSTOMER_ATTACH_MAX_SIZE = "QNA_CUSTOMER_ATTACH_MAX_SIZE";
	public static final String QNA_CUSTOMER_ATTACH_USE_FLAG = "QNA_CUSTOMER_ATTACH_USE_FLAG";
	public static final String QNA_INDEXING_PERIOD = "QNA_INDEXING_PERIOD";
	public static final String QNA_INDEXING_USE_FLAG = "QNA_INDEXING_USE_FLAG";
	public static final String QNA_ANSWER_STATUS_NOT_ANSWER = "ANNOT";
	public static final String QNA_ANSWER_STATUS_FORWARD = "ANFWD";
	public static final String QNA_ANSWER_STATUS_TEMP_ANSWER = "ANTMP";
	public static final String QNA_ANSWER_STATUS_ANSWER = "ANEND";
	public static final String QNA_ANSWER_STATUS_ADD_ANSWER = "ANADD";
	public static final String FAQ_ATTACH_USE_FLAG = "FAQ_ATTACH_USE_FLAG";
	public static final String FAQ_KB_TOPN_COUNT = "FAQ_KB_TOPN_COUNT";
	public static final String FAQ_KB_TOPN_SYSTEM_TYPE = "FAQ_KB_TOPN_SYSTEM_TYPE";
	public static final String FAQ_KEYWORD_TOPN_COUNT = "FAQ_KEYWORD_TOPN_COUNT";
	public static final String FAQ_KEYWORD_TOPN_SYSTEM_TYPE = "FAQ_KEYWORD_TOPN_SYSTEM_TYPE";
	public static final String FAQ_PAGE_ROW_COUNT = "FAQ_PAGE_ROW_COUNT";
	public static final String FAQ_PAGE_SORT_TYPE = "FAQ_PAGE_SORT_TYPE";
	public static final String FAQ_SEARCH_QUESTION_SAMPLE = "FAQ_SEARCH_QUESTION_SAMPLE";
	public static final String FAQ_SEARCH_RESULT_COUNT = "FAQ_SEARCH_RESULT_COUNT";
	public static final String KNW_ATTACH_USE_FLAG = "KNW_ATTACH_USE_FLAG";
	public static final String KNW_KB_TOPN_COUNT = "KNW_KB_TOPN_COUNT";
	public static final String KNW_KB_TOPN_SYSTEM_TYPE = "KNW_KB_TOPN_SYSTEM_TYPE";
	public static final String KNW_KEYWORD_TOPN_COUNT = "KNW_KEYWORD_TOPN_COUNT";
	public static final String KNW_KEYWORD_TOPN_SYSTEM_TYPE = "KNW_KEYWORD_TOPN_SYSTEM_TYPE";
	public static final String KNW_PAGE_ROW_COUNT = "KNW_PAGE_ROW_COUNT";
	public static final String KNW_PAGE_SORT_TYPE = "KNW_PAGE_SORT_TYPE";
	public static final String KNW_SEARCH_RESULT_COUNT = "KNW_SEARCH_RESULT_COUNT";
	public static final String URL_WEBAPPS = "URL_WEBAPPS";
	public static final String COM_SERVER_STRUCTURE_TYPE = "COM_SERVER_STRUCTURE_TYPE";
	public static final String COM_ATTACH_DIR = "COM_ATTACH_DIR";
	public static final String DIR_DATAFILE_HOME = "DIR_DATAFILE_HOME";
	public static final String ATTACH_DOWNLOAD_URL = "ATTACH_DOWNLOAD_URL";
	public static final String ATTACH_UPLOAD_URL = "ATTACH_UPLOAD_URL";
	public static final String PAGE_SORT_TYPE_CREATED_DATE_DESC = "PAGE_CREATED_DATE_DESC";
	public static final String PAGE_SORT_TYPE_HIT_COUNT_DESC = "PAGE_HIT_COUNT_DESC";
	public static final String PAGE_SORT_TYPE_TITLE_ASC = "PAGE_TITLE_ASC";
	public static final String PAGE_SORT_TYPE_TITLE_DESC = "PAGE_TITLE_DESC";
	public static final String PAGE_SORT_TYPE_UPDATED_DATE_DESC = "PAGE_UPDATED_DATE_DESC";
	public static final String PAGE_SORT_TYPE_USER_DEFINE = "PAGE_USER_DEFINE";
	public static final String COM_SERVER_STRUCTURE_TYPE_COM = "TYCOM";
	public static final String COM_SERVER_STRUCTURE_TYPE_DIV = "TYDIV";
	public static final String TYPE_ACCOUNT = "TYACC";
	public static final String TYPE_CUSTOMER = "TYCUS";
	public static final String RESULT_STRING = "RESULT";
	public static final String SUCCESS_STRING = "SUCCESS";
	public static final String FAIL_STRING = "FAIL";
	public static final String MESSAGE_STRING = "MESSAGE";
	public static final String RESOURCE_ID_STRING = "RESOURCE_ID";
	public static final String ACCOUNT_STRING = "ACCOUNT";
	/**
	 * SERVICE_TYPE_QNA is the type EEConsoleApp.selectSurveyList passes to SurveyManager.
	 */
	public static final String SERVICE_TYPE_COM = "SVCOM";
	public static final String SERVICE_TYPE_KB= "SVKNW";
	public static final String SERVICE_TYPE_FAQ= "SVFAQ";
	public static final String SERVICE_TYPE_QNA= "SVQNA";
	public static final String SERVICE_TYPE_CHAT= "SVCHT";
	public static final String SERVICE_TYPE_SNS= "SVSNS";
	public static final String KBHELPER_LOGIN_SESSION_ID = "kbHelperLoginInfo";

	public static final int MAX_CONTENTS_LENGTH = 1300;

	public static final String PROPOSAL_APPROVAL_STATUS_RECEIVE = "APREC";
	public static final String PROPOSAL_APPROVAL_STATUS_ACCEPT = "APACC";
	public static final String PROPOSAL_APPROVAL_STATUS_REJECT = "APREJ";
	public static final String PROPOSAL_APPROVAL_STATUS_END = "APEND";

	public static final String PROPOSAL_TYPE_PROPOSAL = "TYPRO";
	public static final String PROPOSAL_TYPE_ERROR= "TYERR";

	public static final String CONTENTS_TYPE_QUESTION = "Q";
	public static final String CONTENTS_TYPE_ANSWER = "A";

	/**
	 * QNA_CHANNEL_INPUT_WEB and QNA_CHANNEL_NOT_ANSWER hold the same strings as EEConsoleApp's
	 * QUESTION_CHANNEL_ID and ANSWER_CHANNEL_ID, which are separate literals. Changing one set
	 * without the other makes them differ.
	 */
	public static final String QNA_CHANNEL_INPUT_WEB = "CHNL0000000011";
	public static final String QNA_CHANNEL_INPUT_EMAIL = "CHNL0000000012";
	public static final String QNA_CHANNEL_INPUT_MOBILE = "CHNL0000000013";
	public static final String QNA_CHANNEL_INPUT_SMARTPHONE = "CHNL0000000018";
	public static final String QNA_CHANNEL_NOT_ANSWER = "CHNL0000000001";
	public static final String QNA_CHANNEL_OUTPUT_MO = "CHNL0000000004";
	public static final String QNA_CHANNEL_OUTPUT_AUTO = "CHNL0000000098";
	public static final String QNA_CHANNEL_EXTERN_AGENT = "CHNL0000000099";	// 플러그인, 에이전트 인입
	public static final String QNA_CHANNEL_OUTPUT_IGNORE = "CHNL0000000002";
	public static final String QNA_CHANNEL_OUTPUT_SMARTPHONE = "CHNL0000000008";		// App or wap

	public static final String INIT_KB_NODEID1_STRING = "initKbNodeId1";
	public static final String INIT_BBS_INFO_ID_STRING = "initBbsInfoId";

	/** 파일 업로드 기본 경로 */
	public static final String ATTACH_PATH = "/attach";

	public static final String EEWEBAPI_LOG_PREFIX = "eewebapi.";

}
