/*
 * Tests SurveyManager on the seeded surveys: listing items with their codes and mappings, storing
 * code answers as report codes together with the Q&A option row, refusing a repeated answer,
 * upserting an option row, and storing an API form list through SurveyWebService. answers() turns
 * item/value pairs into parameter maps and lets addSurveyInfoToAnsweredList complete them into
 * SurveyResponseForm objects, while form() builds a complete form directly, as the API sends it.
 */
package spectra.ee.web.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static spectra.ee.web.TestSupport.value;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import spectra.base.util.DateUtil;
import spectra.base.util.Util;
import spectra.base.web.ParamMap;
import spectra.ee.modules.security.service.SecurityManagerImpl;
import spectra.ee.web.WebConfig;
import spectra.ee.web.common.model.Option;
import spectra.ee.web.common.model.SurveyResponseForm;
import spectra.ee.web.qna.service.QnaManager;
import spectra.ee.web.qna.service.QnaManagerTest;

/** Seeded surveys of db/survey.sql: SURV0000000013 (Q&A form, 5 items), SURV0000000001 (FAQ satisfaction). */
public class SurveyManagerTest {
	private static final String DOMAIN = "NODE0000000001";
	private static final String QNA_SURVEY = "SURV0000000013";
	/**
	 * Created in init after WebConfig.init and shared by all tests.
	 */
	private static SurveyManager manager;

	@BeforeClass
	public static void init() {
		WebConfig.init(DOMAIN, 30L);
		manager = new SurveyManager();
	}

	@Test
	public void surveyListCarriesMappingAndCodesAndPrintsAsScriptArray() {
		// The domain id is passed both as domain and as node.
		List list = manager.selectSurveyList(DOMAIN, DOMAIN, "SVQNA", "CUSBE");
		assertEquals(5, list.size());
		Map text = (Map) list.get(0), choice = (Map) list.get(1);
		// The first item is a text item and has no code list.
		assertNull(text.get("CODE_LIST"));
		assertEquals("ITEM0000000014", choice.get("SURVEY_ITEM_ID"));
		assertEquals("t_qna_option", choice.get("TARGET_TABLE"));
		assertEquals(5, ((List) choice.get("CODE_LIST")).size());
		// The output is a script array literal with unquoted keys and single-quoted values, not
		// strict JSON.
		String json = manager.makeSurveyListAsJSON(list);
		assertTrue(json.contains("surveyItemId: 'ITEM0000000018'"));
		assertTrue(json.contains("codeId: 'CODE0000000024'"));
		// the Q&A node has no survey of its own: the domain's survey is used
		assertEquals(5, manager.selectSurveyListByCondition(DOMAIN, "NODE0000000007", "SVQNA", "CUSBE", null).size());
	}

	@Test
	public void codeAnswersAreStoredAsReportCodesWithTheirOptionRowAndDeleted() throws Exception {
		String qnaId = "QNAS9000000001";
		// The pairs are the text item (with spaces around it), a single choice, and two
		// multi-choice items given as comma-separated codes.
		ArrayList forms = answers(QNA_SURVEY, qnaId, "", "ITEM0000000013", " 서울 샘플동 ", "ITEM0000000014", "CODE0000000008",
				"ITEM0000000017", "CODE0000000013,CODE0000000015", "ITEM0000000018", "CODE0000000021,CODE0000000024");
		assertEquals("SUCCESS", manager.insertSurvey(forms));

		List listed = manager.selectSurveyListWithResponse(DOMAIN, DOMAIN, qnaId, 0, "SVQNA", "CUSBE");
		// The text is stored trimmed, and the code answers are stored as their report codes joined
		// by commas.
		assertEquals("서울 샘플동", ((Map) listed.get(0)).get("RESPONSE_VALUE"));
		assertEquals("INT_BOOK,INT_TRAVEL", ((Map) listed.get(3)).get("RESPONSE_VALUE"));
		assertEquals("서울 샘플동", value("SELECT option02 FROM t_qna_option WHERE qna_id = ?", qnaId));
		assertEquals("배송", value("SELECT option03 FROM t_qna_option WHERE qna_id = ?", qnaId));
		assertEquals("INT_BOOK,INT_TRAVEL", value("SELECT option04 FROM t_qna_option WHERE qna_id = ?", qnaId));
		// ITEM0000000018's two codes are stored in option05 as 14 and 17, not as report codes, so
		// each item's mapping decides what reaches the option row.
		assertEquals("14,17", value("SELECT option05 FROM t_qna_option WHERE qna_id = ?", qnaId));

		// deleteSurvey removes every response row stored for the forms' target.
		assertTrue(manager.deleteSurvey(forms));
		assertEquals("0", value("SELECT COUNT(*) FROM t_survey_response WHERE target_id = ?", qnaId));
	}

	@Test
	public void repeatedSatisfactionAnswerGivesExist() {
		String logId = Util.getGuid();
		assertEquals("SUCCESS", manager.insertSurvey(answers("SURV0000000001", "KBKB9000000001", logId, "ITEM0000000001", "CODE0000000004")));
		// The same log id gets EXIST even though the code differs.
		assertEquals("EXIST", manager.insertSurvey(answers("SURV0000000001", "KBKB9000000001", logId, "ITEM0000000001", "CODE0000000002")));
	}

	@Test
	public void insertOrUpdateOptionInsertsThenUpdatesTheSameRow() throws Exception {
		// The first call creates the row for this qna id; the second updates the same row, so
		// option07 survives the write to option08.
		assertTrue(manager.insertOrUpdateOption(option("QNAS9000000002", 7, "first")));
		assertTrue(manager.insertOrUpdateOption(option("QNAS9000000002", 8, "second")));
		assertEquals("first", value("SELECT option07 FROM t_qna_option WHERE qna_id = ?", "QNAS9000000002"));
		assertEquals("second", value("SELECT option08 FROM t_qna_option WHERE qna_id = ?", "QNAS9000000002"));
	}

	@Test
	public void apiFormListStoresEachItemsReportPartsAndTheOptionRow() throws Exception {
		// A real Q&A row is needed because the name item writes customer_name into t_qna.
		String qnaId = QnaManagerTest.insert(new QnaManager(), "surveytest", "s.txt");
		ArrayList list = new ArrayList();
		// For RADIO, responseValue is value;code;report code;code. For CHECK, the groups are
		// joined by commas, and their report codes become INT_BOOK,INT_TRAVEL.
		list.add(form(qnaId, "ITEM0000000014", "CODES", "RADIO", "CSET0000000003", "TYP03", "MAPP0000000003", "DELIV;CODE0000000008;INQ_DELIV;CODE0000000008"));
		list.add(form(qnaId, "ITEM0000000017", "CREPT", "CHECK", "CSET0000000004", "TYP04", "MAPP0000000004", "3;CODE0000000013;INT_BOOK;CODE0000000013,5;CODE0000000015;INT_TRAVEL;CODE0000000015"));
		// a free-text name after the choices becomes the customer's name, stored encrypted
		list.add(form(qnaId, "ITEM0000000013", "TEXTS", "TEXTS", "CSET0000000002", "TYNAM", "MAPPINGNOTHING", " Park Jisoo "));
		SurveyWebService service = new SurveyWebService();
		// The service answers "true" as a string.
		assertEquals("true", service.insertSurveyResponseFormList(list));
		assertEquals("INT_BOOK,INT_TRAVEL", value("SELECT response_value FROM t_survey_response WHERE target_id = ? AND survey_item_id = 'ITEM0000000017'", qnaId));
		assertEquals("INT_BOOK,INT_TRAVEL", value("SELECT option04 FROM t_qna_option WHERE qna_id = ?", qnaId));
		// The name is trimmed before it is encrypted.
		assertEquals(new SecurityManagerImpl().encrypt("Park Jisoo"), value("SELECT customer_name FROM t_qna WHERE qna_id = ?", qnaId));
	}

	@Test
	public void answeredListIsUsedWhenTheJsonIsEmpty() {
		ParamMap m = new ParamMap();
		m.put("surveyId", QNA_SURVEY);
		m.put("surveyItemId", "ITEM0000000014");
		m.put("responseValue", "CODE0000000008");
		// With an empty JSON string, the already answered list passed in is completed and
		// returned.
		List forms = manager.addSurveyInfoToAnsweredList(QNA_SURVEY, "", new ArrayList(List.of(m)));
		assertEquals("CODE0000000008", ((SurveyResponseForm) forms.get(0)).getResponseValue());
	}

	private static SurveyResponseForm form(String qnaId, String itemId, String inputType, String answerType, String codesetId,
			String codesetType, String mappingId, String value) {
		SurveyResponseForm f = new SurveyResponseForm();
		f.setDomainId(DOMAIN);
		f.setSurveyId(QNA_SURVEY);
		f.setSurveyItemId(itemId);
		f.setInputType(inputType);
		f.setAnswerType(answerType);
		f.setCodesetId(codesetId);
		f.setCodesetType(codesetType);
		f.setMappingId(mappingId);
		f.setResponseValue(value);
		f.setTargetId(qnaId);
		f.setServiceType("SVQNA");
		f.setSurveyType("CUSBE");
		return f;
	}

	/** Answers as the console and insertFaqSurvey pass them, completed as QnaServiceBase does. */
	private static ArrayList answers(String surveyId, String targetId, String logId, String... itemValues) {
		// itemValues alternates item id and value; an odd count makes itemValues[i + 1] throw on
		// the last id.
		List in = new ArrayList();
		for (int i = 0; i < itemValues.length; i += 2) {
			ParamMap m = new ParamMap();
			m.put("surveyId", surveyId);
			m.put("surveyItemId", itemValues[i]);
			m.put("responseValue", itemValues[i + 1]);
			m.put("targetId", targetId);
			m.put("logId", logId);
			in.add(m);
		}
		// null JSON means the parameter maps are the answers to complete.
		ArrayList forms = new ArrayList(manager.addSurveyInfoToAnsweredList(surveyId, null, in));
		for (Object o : forms) {
			SurveyResponseForm f = (SurveyResponseForm) o;
			f.setDomainId(DOMAIN);
			// Every form gets t_qna_option as its target table, FAQ answers included.
			f.setTargetTable("t_qna_option");
			f.setCreatedDate(DateUtil.getCurrDateTimeStamp());
		}
		return forms;
	}

	private static Option option(String qnaId, int slot, String value) {
		Option o = new Option();
		o.setTargetTable("t_qna_option");
		o.setTargetKey("qna_id");
		o.setTargetId(qnaId);
		o.setOption(slot, value);
		return o;
	}
}
