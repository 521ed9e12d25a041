package spectra.ee.web.api;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import spectra.ee.web.TestSupport;
import spectra.ee.web.WebAppServer;

/** Calls of the JSON API over HTTP and reads of the shared database, for the API tests. */
final class Api {
	private Api() {
	}

	/** GET /api?query; returns the ResultData as JSON. */
	static JSONObject get(String query) {
		return JSONObject.fromObject(WebAppServer.get("/api?" + query));
	}

	/** Form POST of key, value pairs to /api. */
	static JSONObject post(String... kv) {
		return JSONObject.fromObject(WebAppServer.post("/api", map(kv)));
	}

	/** The responseObject of a successful call (errorCode 0). */
	static Object ok(JSONObject r) {
		assertEquals(r.toString(), 0, r.getInt("errorCode"));
		return r.get("responseObject");
	}

	static JSONArray list(JSONObject r) {
		return (JSONArray) ok(r);
	}

	/** The values of one key in every row. */
	static Set<String> ids(JSONArray rows, String key) {
		Set<String> s = new HashSet<>();
		for (int i = 0; i < rows.size(); i++) s.add(rows.getJSONObject(i).getString(key));
		return s;
	}

	static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	static int count(String sql, Object... args) {
		return Integer.parseInt(TestSupport.value(sql, args));
	}

	/** A new id for rows this test run creates. */
	static String uid(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36);
	}
}
