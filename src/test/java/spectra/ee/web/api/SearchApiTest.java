/*
 * Checks that the searchFaq command of the search service, called over HTTP through the /api
 * endpoint, returns exactly the documents that match a question, along with their fields. The
 * reply is read as JSON: errorCode must be 0, responseObject.RESULT must be SUCCESS, and
 * responseObject.LIST holds one row per document, which is indexed here by kb_id.
 */
package spectra.ee.web.api;

import static org.junit.Assert.assertEquals;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import spectra.ee.web.WebAppServer;
import stub.WebappsStub;

/** Job 3: search/searchFaq (form search) through the search stand-in gives one map per found document. */
public class SearchApiTest {

	@Test
	public void searchFaqReturnsTheRowsOfTheMatchingDocuments() throws Exception {
		// The search webapp must be running before the request is sent.
		WebappsStub.start();
		JSONObject r = JSONObject.fromObject(WebAppServer.get("/api?service=search&command=searchFaq&form=search"
				+ "&domainId=NODE0000000001&question=" + URLEncoder.encode("e-mail address", "UTF-8")));
		// The whole reply is the failure message, so a non-zero errorCode shows what the server
		// answered.
		assertEquals(r.toString(), 0, r.getInt("errorCode"));
		JSONObject result = r.getJSONObject("responseObject");
		assertEquals("SUCCESS", result.getString("RESULT"));
		JSONArray list = result.getJSONArray("LIST");
		Map<String, JSONObject> rows = new HashMap<>();
		// Rows are keyed by kb_id so the check ignores result order; if two rows had the same
		// kb_id, only the last one would be kept.
		for (int i = 0; i < list.size(); i++) rows.put(list.getJSONObject(i).getString("kb_id"), list.getJSONObject(i));
		assertEquals(Set.of("FAQS0000000001", "FAQS0000000002"), rows.keySet());
		JSONObject row = rows.get("FAQS0000000002");
		assertEquals("How do I change my e-mail address?", row.getString("title"));
		assertEquals("NODE0000000003", row.getString("node_id"));
		assertEquals("Open My Account, choose Profile and enter the new e-mail address.", row.getString("contents"));
	}
}
