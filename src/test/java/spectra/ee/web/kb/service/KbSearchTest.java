/*
 * Runs KbManager.searchKb and searchKbAsJSON for "e-mail address" and checks that both return the
 * two matching documents. It then answers the search satisfaction survey with surveyDataType
 * OBJECT and reads the search log row over JDBC to confirm the feedback and code were written. The
 * search must write its log row under searchLogId before the answer is sent.
 */
package spectra.ee.web.kb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.json.JSONObject;
import spectra.base.BaseConfig;
import spectra.base.web.ParamMap;
import spectra.ee.web.WebConfig;
import stub.WebappsStub;

/** Job 10: KbManager.searchKb and searchKbAsJSON through the search stand-in; a SCHAF answer updates the search log. */
public class KbSearchTest {
	/** "e-mail address" is in the title of FAQS0000000002 and in the second body chunk of FAQS0000000001 only. */
	static final Set<String> MATCHES = Set.of("FAQS0000000001", "FAQS0000000002");

	@BeforeClass
	public static void start() throws Exception {
		// Config is loaded and rebuilt before the webapps start.
		WebConfig.init("NODE0000000001", 20);
		WebConfig.rebuild();
		WebappsStub.start();
	}

	/**
	 * A TreeSet ignores row order; the JSON array rows are read as maps too.
	 */
	static Set<String> ids(List<?> rows) {
		Set<String> ids = new TreeSet<>();
		for (Object row : rows) ids.add((String) ((Map<?, ?>) row).get("KB_ID"));
		return ids;
	}

	@Test
	public void searchReturnsTheDocumentsAndItsLogRowTakesTheSchafAnswer() throws Exception {
		// A log id unique to this run makes the final lookup find only this run's row.
		String logId = "KbSearchTest-" + System.nanoTime();
		ParamMap p = new ParamMap();
		p.put("question", "e-mail address");
		p.put("serviceType", "SVFAQ");
		// isSearchLog true writes the t_kb_search_log row under searchLogId, which the answer
		// updates later.
		p.put("isSearchLog", "true");
		p.put("isKeywordLog", "false");
		p.put("pageNo", "1");
		p.put("searchLogId", logId);
		KbManager manager = new KbManager();

		ParamMap result = manager.searchKb(p);
		assertEquals(result.toString(), "SUCCESS", result.get("RESULT"));
		assertEquals(MATCHES, ids((List<?>) result.get("LIST")));
		// TOTAL_COUNT comes back as a string.
		assertEquals("2", result.get("TOTAL_COUNT"));
		assertEquals(logId, result.get("SEARCH_LOG_ID"));

		// The same parameters are searched again for the JSON form.
		JSONObject json = JSONObject.fromObject(manager.searchKbAsJSON(p));
		assertEquals("SUCCESS", json.getString("RESULT"));
		assertEquals(MATCHES, ids(json.getJSONArray("LIST")));

		ParamMap answer = new ParamMap();
		answer.put("surveyId", "SURV0000000002");
		answer.put("surveyItemId", "ITEM0000000002");
		answer.put("logId", logId);
		answer.put("responseValue", "CODE0000000004");
		List<ParamMap> answers = new ArrayList<>(List.of(answer));
		ParamMap survey = new ParamMap();
		survey.put("surveyId", "SURV0000000002");
		survey.put("surveyType", "SCHAF");
		// surveyMapList carries the answers as maps, where KbManagerTest sends JSON text.
		survey.put("surveyDataType", "OBJECT");
		survey.put("surveyMapList", answers);
		assertEquals("SUCCESS", manager.insertFaqSurvey(survey));

		try (Connection c = DriverManager.getConnection(BaseConfig.getString("JDBC_URL"), BaseConfig.getString("JDBC_USER"), "");
				PreparedStatement ps = c.prepareStatement("SELECT feedback, feedback_code_id FROM t_kb_search_log WHERE log_id = ?")) {
			ps.setString(1, logId);
			ResultSet rs = ps.executeQuery();
			assertTrue("search log row written by the search", rs.next());
			// The score 4 and the chosen code are both stored on the search log row.
			assertEquals(4, rs.getInt(1));
			assertEquals("CODE0000000004", rs.getString(2));
		}
	}
}
