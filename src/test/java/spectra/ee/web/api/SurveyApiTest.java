/*
 * Drives the survey service over HTTP through the Api helper and then checks the database. It
 * covers three ways of sending answers: one GET per answer, a JSON command list posted with
 * dataType=json, and a form list whose answer feeds back into the FAQ's feedback total and view
 * log. Each test makes a fresh target or log id with Api.uid, so answers from earlier runs never
 * count against it.
 */
package spectra.ee.web.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.sf.json.JSONObject;
import spectra.ee.web.TestSupport;

/** Job 7: the survey API over HTTP (FAQ satisfaction SURV0000000001, Q&A form SURV0000000013). */
public class SurveyApiTest {
	/**
	 * Takes a target id and shows how many response rows the posts left for it.
	 */
	static final String RESPONSES = "SELECT COUNT(*) FROM t_survey_response WHERE target_id = ?";

	@Test
	public void surveyListWithCodesAndSingleResponseOnce() {
		// Only the first item is checked; its code_list holds the five choices of its codeset.
		JSONObject item = Api.list(Api.get("service=survey&command=getSurveyListByCondition&form=survey"
				+ "&domainId=NODE0000000001&serviceType=SVFAQ&surveyType=FAQAF")).getJSONObject(0);
		assertEquals("ITEM0000000001", item.getString("survey_item_id"));
		assertEquals(5, item.getJSONArray("code_list").size());

		String target = Api.uid("svapi-");
		String q = "service=survey&command=insertSurveyResponse&form=surveyResponse&domainId=NODE0000000001"
				+ "&surveyId=SURV0000000001&surveyItemId=ITEM0000000001&codesetId=CSET0000000001&responseValue=CODE0000000005&targetId=" + target;
		// Both identical posts are reported ok, so duplicates can only be seen in the row count.
		assertEquals(true, Api.ok(Api.get(q)));
		assertEquals(true, Api.ok(Api.get(q)));
		assertEquals(1, Api.count(RESPONSES, target)); // the second post stores nothing new
	}

	@Test
	public void jsonListStoresResponsesAndOptionRow() {
		String target = Api.uid("QNAT");
		// row holds the fields both answers share and ends in a comma, so each answer adds its own
		// item fields and closing brace.
		String row = "{\"domainId\":\"NODE0000000001\",\"surveyId\":\"SURV0000000013\",\"targetId\":\"" + target
				+ "\",\"processSeq\":0,\"serviceType\":\"SVQNA\",\"surveyType\":\"CUSBE\",";
		String cmd = "{\"service\":\"survey\",\"command\":\"insertSurveyResponseList\",\"form\":\"surveyResponseList\",\"surveyResponseList\":["
				+ row + "\"surveyItemId\":\"ITEM0000000013\",\"codesetId\":\"CSET0000000002\",\"responseValue\":\"TEXT:서울시 강남구\"},"
				+ row + "\"surveyItemId\":\"ITEM0000000015\",\"codesetId\":\"CSET0000000001\",\"responseValue\":\"CODE0000000004:4\"}]}";
		assertEquals(true, Api.ok(Api.post("dataType", "json", "cmd", cmd)));
		assertEquals(2, Api.count(RESPONSES, target));
		assertEquals("CODE0000000004", TestSupport.value("SELECT response_value FROM t_survey_response WHERE target_id = ? AND survey_item_id = 'ITEM0000000015'", target));
		// The text item is written to option02 of the Q&A option row, keyed by the same target id.
		assertEquals("서울시 강남구", TestSupport.value("SELECT option02 FROM t_qna_option WHERE qna_id = ?", target));
		assertEquals(false, Api.ok(Api.post("dataType", "json", "cmd", cmd))); // already answered
		assertEquals(2, Api.count(RESPONSES, target));
	}

	@Test
	public void formListFeedsBackToFaqAndViewLog() {
		String logId = Api.uid("svapi-");
		// Viewing the FAQ with this logId writes the view log row that the answer later updates.
		Api.list(Api.get("service=faq&command=getFaqContentsById&form=kb&kbId=FAQS0000000004&logId=" + logId));
		String total = "SELECT total_feedback FROM t_kb WHERE kb_id = 'FAQS0000000004'";
		// before is read after the view, so the comparison measures only the effect of the answer.
		int before = Api.count(total);
		// responseValue has four semicolon-separated fields. The checks show that SAT5 is stored
		// as the response, and that 5 is written to the view log's feedback and added to the FAQ's
		// total_feedback.
		String[] post = { "service", "survey", "command", "insertSurveyResponseFormList", "form", "surveyResponseFormList",
				"domainId", "NODE0000000001", "serviceType", "SVFAQ", "surveyType", "FAQAF", "targetId", logId, "responderId", "u1",
				"surveyResponseList", "{\"surveyResponseList\":[{\"surveyId\":\"SURV0000000001\",\"surveyItemId\":\"ITEM0000000001\","
						+ "\"inputType\":\"CVALE\",\"answerType\":\"RADIO\",\"codesetId\":\"CSET0000000001\",\"codesetType\":\"TYFBK\","
						+ "\"mappingId\":\"MAPPINGNOTHING\",\"mappingType\":\"\",\"targetTable\":\"\",\"targetField\":\"\","
						+ "\"responseValue\":\"5;CODE0000000005;SAT5;CODE0000000005\"}]}" };
		// This command answers with strings: "true" for a stored answer and "exist" when the log
		// already has one.
		assertEquals("true", Api.ok(Api.post(post)));
		assertEquals("SAT5", TestSupport.value("SELECT response_value FROM t_survey_response WHERE target_id = ?", logId));
		assertEquals(5, Api.count("SELECT feedback FROM t_kb_view_log WHERE log_id = ?", logId));
		assertEquals(before + 5, Api.count(total));
		assertEquals("exist", Api.ok(Api.post(post)));
	}
}
