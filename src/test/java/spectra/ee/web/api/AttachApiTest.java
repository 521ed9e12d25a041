package spectra.ee.web.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import net.sf.json.JSONObject;
import spectra.ee.web.WebAppServer;
import spectra.ee.web.WebConfig;

/** Job 8: upload, attachment tokens, DownLoadServlet and deleteAttach over HTTP (TYCOM: local attach dir). */
public class AttachApiTest {

	@Test
	public void uploadListDownloadAndDelete() {
		byte[] body = "0123456789".getBytes(StandardCharsets.UTF_8);
		JSONObject up = Api.list(JSONObject.fromObject(WebAppServer.multipart("/api",
				Api.map("service", "attach", "command", "upload"), "file", "받은 파일.txt", body))).getJSONObject(0);
		assertEquals(1, up.getInt("result_value"));
		assertEquals("받은 파일.txt", up.getString("file_name"));
		String path = up.getString("file_path");
		File stored = new File(WebConfig.getEnvValue("COM_ATTACH_DIR") + path);
		assertTrue(stored.isFile());

		// the uploaded file, submitted with a Q&A, gets an attachment row listed with a download token
		String qnaId = (String) Api.ok(Api.post("service", "qna", "command", "insertQnaByMobileWeb", "form", "qnaWeb",
				"domainId", "NODE0000000001", "nodeId", "NODE0000000007", "customerId", Api.uid("attachapi-"),
				"questionTitle", "file", "questionContents", "see file", "attachCount", "1", "attach", path + "|dl.txt|10"));
		JSONObject attach = Api.list(Api.get("service=attach&command=selectAttachList&form=attach&kbId=" + qnaId)).getJSONObject(0);
		String token = attach.getString("attachPath");
		assertFalse(token.contains("inbound"));

		HttpURLConnection whole = WebAppServer.open("/download?fileInfo=" + token, null);
		assertArrayEquals(body, WebAppServer.body(whole));
		assertTrue(whole.getHeaderField("Content-Disposition").contains("dl.txt"));
		HttpURLConnection part = WebAppServer.open("/download?fileInfo=" + token, "bytes=0-3");
		assertEquals(206, responseCode(part));
		assertEquals("0123", new String(WebAppServer.body(part), StandardCharsets.UTF_8));
		assertTrue(WebAppServer.get("/download?fileInfo=AAAA" + token).contains("There is no file"));

		JSONObject deleted = Api.list(Api.post("service", "attach", "command", "deleteAttach", "attachFullPath", path + "|dl.txt")).getJSONObject(0);
		assertEquals(1, deleted.getInt("result_value"));
		assertFalse(stored.exists());
		// only files inside the attach dir are deleted
		JSONObject outside = Api.list(Api.post("service", "attach", "command", "deleteAttach", "attachFullPath", "/../../pom.xml|pom.xml")).getJSONObject(0);
		assertEquals(0, outside.getInt("result_value"));
		assertTrue(new File("pom.xml").isFile());
	}

	@Test
	public void fileBeforeAnyFieldIsStillHeldToTheSizeLimit() {
		byte[] big = new byte[Integer.parseInt(WebConfig.getEnvValue("QNA_CUSTOMER_ATTACH_MAX_SIZE")) * 1024 * 1024 + 1];
		JSONObject up = Api.list(JSONObject.fromObject(WebAppServer.multipart("/api", Api.map(), "file", "big.txt", big))).getJSONObject(0);
		assertEquals(-2, up.getInt("result_value"));
	}

	static int responseCode(HttpURLConnection c) {
		try {
			return c.getResponseCode();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
