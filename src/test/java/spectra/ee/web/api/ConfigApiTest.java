package spectra.ee.web.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.sf.json.JSONObject;

/** Job 1 over HTTP, and the dispatcher's error codes. */
public class ConfigApiTest {

	@Test
	public void allConfigEnvValuesAsServicePropertyKeys() {
		JSONObject values = (JSONObject) Api.ok(Api.get("service=config&command=getAllConfigEnvValues"));
		assertEquals("http://localhost:18090", values.getString("COMMON.URL_WEBAPPS"));
		assertEquals("/attach/download.ex", values.getString("COMMON.ATTACH_DOWNLOAD_URL"));
		assertEquals("3", values.getString("FAQ_PAGE_ROW_COUNT"));
	}

	@Test
	public void missingServiceIsInvalidParameterUnknownServiceIsException() {
		assertEquals(-1, Api.get("command=getNodeList").getInt("errorCode"));
		assertEquals(-1, Api.get("service=node").getInt("errorCode"));
		JSONObject r = Api.get("service=nosuch&command=getNodeList");
		assertEquals(-2, r.getInt("errorCode"));
		assertEquals(true, r.getString("errorMessage").contains("nosuch"));
		// serviceType TALK on a plain (not multipart) request: still dispatched by its service
		assertEquals(-1, Api.get("command=getNodeList&serviceType=TALK").getInt("errorCode"));
	}
}
