package spectra.ee.web.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.sf.json.JSONObject;
import spectra.ee.web.WebAppServer;

/** Job 1 over HTTP, and the dispatcher's error codes. */
public class ConfigApiTest {

	static JSONObject api(String query) {
		return JSONObject.fromObject(WebAppServer.get("/api?" + query));
	}

	@Test
	public void allConfigEnvValuesAsServicePropertyKeys() {
		JSONObject r = api("service=config&command=getAllConfigEnvValues");
		assertEquals(r.toString(), 0, r.getInt("errorCode"));
		JSONObject values = r.getJSONObject("responseObject");
		assertEquals("http://localhost:18090", values.getString("COMMON.URL_WEBAPPS"));
		assertEquals("3", values.getString("FAQ_PAGE_ROW_COUNT"));
	}

	@Test
	public void missingServiceIsInvalidParameterUnknownServiceIsException() {
		assertEquals(-1, api("command=getNodeList").getInt("errorCode"));
		assertEquals(-2, api("service=nosuch&command=getNodeList").getInt("errorCode"));
	}
}
