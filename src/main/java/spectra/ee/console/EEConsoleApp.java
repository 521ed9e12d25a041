/*
 * A command-line exercise of the service layer. main sets the WebConfig domain and validity term,
 * then lists QnA surveys and inserts one question built from fixed sample data. insertQna fills a
 * ParamMap with customer fields, survey responses (as a list and as JSON) and attachments saved
 * through AttachManager, then hands it to QnaManager.insertQna. selectNodePath and deleteQna are
 * separate probes that main does not call. Each method that calls a service creates its own
 * manager, keeps no state between calls and prints results to standard output.
 */
package spectra.ee.console;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.tools.ant.filters.StringInputStream;

import spectra.base.web.ParamMap;
import spectra.ee.web.WebConfig;
import spectra.ee.web.WebPublic;
import spectra.ee.web.common.service.AttachManager;
import spectra.ee.web.common.service.SurveyManager;
import spectra.ee.web.common.service.SurveyServiceBase;
import spectra.ee.web.node.service.NodeManager;
import spectra.ee.web.qna.service.QnaManager;

/**
 * EE Application Console
 * <p/>
 */
public class EEConsoleApp {
    /**
     * DOMAIN_ID holds the same string that main passes to WebConfig.init, so surveys are listed
     * and questions are inserted under the domain whose configuration is cached.
     */
    public static final String DOMAIN_ID = "NODE0000000001";
    public static final String QNA_NODE_ID = "NODE0000000007";
    public static final String QUESTION_CHANNEL_ID = "CHNL0000000011";
    public static final String ANSWER_CHANNEL_ID = "CHNL0000000001";

	public EEConsoleApp() {
	}

	public void selectSurveyList() {
		SurveyManager surveyManager = new SurveyManager();
		// DOMAIN_ID is passed as both of the first two arguments, together with the QnA service
		// type.
		List surveyList = surveyManager.selectSurveyList(DOMAIN_ID, DOMAIN_ID, WebPublic.SERVICE_TYPE_QNA, "CUSBE");
		String surveyListJSONString = surveyManager.makeSurveyListAsJSON(surveyList);

		System.out.println("surveyList : " + surveyList.size());
		System.out.println("surveyListJSONString \r\n: " + surveyListJSONString);

	}

	/**
	 * The Korean prefixes are prepended to the given title and contents. Any exception, including
	 * one from saving attachments, is printed and swallowed, so a failed run prints a stack trace
	 * and no question id.
	 */
	public void insertQna(String questionTitle, String questionContents) {
		QnaManager qnaManager = new QnaManager();
		List surveyMapList = new ArrayList();
		List attachMapList = new ArrayList();
        ParamMap paramMap = new ParamMap();
		try {
			paramMap.put("domainId", DOMAIN_ID);
			paramMap.put("nodeId", QNA_NODE_ID);
			paramMap.put("customerId", "testuser");
			paramMap.put("customerName", "홍길동");
			paramMap.put("customerEmail", "testuser@mail.example");
			paramMap.put("customerTel", "010-0000-0000");
			paramMap.put("customerNo", "000000-0000000");
			paramMap.put("customerPassword", "1111");
			paramMap.put("questionTitle", "고객 질문 테스트 " + questionTitle);
			paramMap.put("questionContents", "고객 질문 테스트 내용 " + questionContents);
			paramMap.put("publicFlag", "Y");
			paramMap.put("webviewFlag", "Y");
			// OBJECT matches what the attach list holds: the objects returned by
			// AttachManager.saveFile, not ParamMaps.
			paramMap.put("attachDataType", "OBJECT");

			// 설문
			setSurveyList(surveyMapList);
			// The JSON is built from the list that setSurveyList has just filled, so that call
			// must come first; otherwise the JSON describes an empty list.
			String surveyListJSON = new SurveyServiceBase().getSurveyMapListAsJSON(surveyMapList);
            System.out.println(surveyListJSON);
			// This id must match the surveyId written into every response map by setSurveyList;
			// both use SURV0000000013.
			paramMap.put("surveyId", "SURV0000000013");
			paramMap.put("surveyDataType", "JSON");
			paramMap.put("surveyListJSON", surveyListJSON);
			// The responses are sent both as JSON (surveyListJSON, flagged by surveyDataType) and
			// as the raw map list.
			paramMap.put("surveyMapList", surveyMapList);

			// 첨부파일
			setAttachList(attachMapList);
			paramMap.put("attachMapList", attachMapList);

			String questionId = qnaManager.insertQna(paramMap);
			System.out.println("QUESTION ID :" + questionId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends five response maps to the caller's list, all under one survey. The last two answers
	 * hold several comma-separated codes in one responseValue, and only the fifth also carries a
	 * logId.
	 */
	protected void setSurveyList(List surveyMapList) {
		String surveyId = "SURV0000000013";
		String surveyItemId1 = "ITEM0000000013";
		String surveyItemId2 = "ITEM0000000014";
		String surveyItemId3 = "ITEM0000000015";
		String surveyItemId4 = "ITEM0000000017";
		String surveyItemId5 = "ITEM0000000018";
		ParamMap surveyMap = null;

		surveyMap = new ParamMap();
		surveyMap.put("surveyId", surveyId);
		surveyMap.put("surveyItemId", surveyItemId1);
		surveyMap.put("responseValue", "서울 샘플동 100-1");
		surveyMapList.add(surveyMap);

		surveyMap = new ParamMap();
		surveyMap.put("surveyId", surveyId);
		surveyMap.put("surveyItemId", surveyItemId2);
		surveyMap.put("responseValue", "CODE0000000008");
		surveyMapList.add(surveyMap);

		surveyMap = new ParamMap();
		surveyMap.put("surveyId", surveyId);
		surveyMap.put("surveyItemId", surveyItemId3);
		surveyMap.put("responseValue", "CODE0000000004");
		surveyMapList.add(surveyMap);

		surveyMap = new ParamMap();
		surveyMap.put("surveyId", surveyId);
		surveyMap.put("surveyItemId", surveyItemId4);
		surveyMap.put("responseValue", "CODE0000000013,CODE0000000014,CODE0000000015");
		surveyMapList.add(surveyMap);

		surveyMap = new ParamMap();
		surveyMap.put("surveyId", surveyId);
		surveyMap.put("surveyItemId", surveyItemId5);
		surveyMap.put("logId", "-4ce3768f:137723d1032:-7ff9133765151");
		surveyMap.put("responseValue", "CODE0000000021,CODE0000000022,CODE0000000024");
		surveyMapList.add(surveyMap);
	}

	/**
	 * Saves two small in-memory text streams as files under "qna" and appends each returned
	 * object. An exception from saveFile propagates to insertQna's catch, so a failed second save
	 * leaves only the first entry in the list.
	 */
	protected void setAttachList(List attachList) throws Exception {
		AttachManager attachManager = new AttachManager();
		Object attach = null;

		InputStream is = new StringInputStream("File Contents 1 ");
		attach = attachManager.saveFile(is, "uploadedFile1.txt", "qna");
		attachList.add(attach);

		is = new StringInputStream("File Contents 2");
		attach = attachManager.saveFile(is, "uploadedFile2.txt", "qna");
		attachList.add(attach);

	}

	/**
	 * Performs two separate lookups for the same node, one returning the path of names and one the
	 * path of ids, and prints both.
	 */
	public void selectNodePath(String domainId, String nodeId) {
		NodeManager nodeManager = new NodeManager();
		String nodeNamePath = nodeManager.selectNodeNamePath(domainId, nodeId);
		String nodeIdPath = nodeManager.selectNodeIdPath(domainId, nodeId);
		System.out.println("Name - nodeId : " + nodeId + ", path :" + nodeNamePath);
		System.out.println("ID - nodeId : " + nodeId + ", path :" + nodeIdPath);
	}

	/**
	 * Deletes one question by id, then three in a single batch call. Each printed figure is the
	 * row count the manager returns.
	 */
	public void deleteQna() {
		QnaManager qnaManager = new QnaManager();
		int result = 0;
		result = qnaManager.deleteQna("QNAS0000010198");
		System.out.println("deleteQna : deleted rows :" + result);

		String[] questionIds = {"QNAS0000010201", "QNAS0000010202", "QNAS0000010199"};
		result = qnaManager.deleteQnaList(questionIds);
		System.out.println("deleteQnaList : deleted rows :" + result);
	}

	public static void main(String[] args) {
		// If ENOMIX_HOME is not set as a system property, string concatenation prints the word
		// null.
		System.out.println("ENOMIX_HOME :" + System.getProperty("ENOMIX_HOME"));
		EEConsoleApp eeConsoleApp = new EEConsoleApp();
		try {
			// The domain and validity term must be set before any service call, because WebConfig
			// queries status and environment rows for this domain.
			WebConfig.init("NODE0000000001", 20L);

			eeConsoleApp.selectSurveyList();
			eeConsoleApp.insertQna(new Date().toString(), "Contents!!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
