/*
 * Runs the attachment save and download with COM_SERVER_STRUCTURE_TYPE set to TYDIV, where a saved
 * file is passed to the attachment server and the local copy is removed. Before each test the
 * setting is written straight into the database and WebConfig is rebuilt; after each test it goes
 * back to TYCOM, so other tests keep local storage. saveAndDownload saves bytes, records an attach
 * row under a fresh id and downloads it through AttachManager; the first test also downloads over
 * HTTP using the path token from selectAttachList.
 */
package spectra.ee.web.common.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.json.JSONObject;
import spectra.base.BaseConfig;
import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.web.TestSupport;
import spectra.ee.web.WebAppServer;
import spectra.ee.web.WebConfig;
import stub.WebappsStub;

/** Jobs 8 and 15 with COM_SERVER_STRUCTURE_TYPE TYDIV: files live on the attachment stand-in. */
public class AttachServerTest {
	static final String DOMAIN = "NODE0000000001";

	@BeforeClass
	public static void start() throws Exception {
		// The webapps and the web app server are started once for the class, before anything is
		// uploaded.
		WebappsStub.start();
		WebAppServer.baseUrl();
		WebConfig.init(DOMAIN, 20);
	}

	@Before
	public void attachmentServer() throws Exception {
		setStructureType("TYDIV");
	}

	@After
	public void localFiles() throws Exception {
		setStructureType("TYCOM");
	}

	static void setStructureType(String type) throws Exception {
		// Opens a direct JDBC connection with the configured URL and user and an empty password.
		try (Connection c = DriverManager.getConnection(BaseConfig.getString("JDBC_URL"), BaseConfig.getString("JDBC_USER"), "");
				Statement st = c.createStatement()) {
			st.executeUpdate("UPDATE t_env_value SET env_value = '" + type + "' WHERE env_id = 'COM_SERVER_STRUCTURE_TYPE' AND target_id = '" + DOMAIN + "'");
			// The status row gets a new value each time along with the env row, and the assertion
			// after rebuild confirms that the new type was loaded.
			st.executeUpdate("UPDATE t_system_status SET status_value = '" + System.nanoTime() + "' WHERE module_name = '" + DOMAIN
					+ "' AND status_id = 'ENV_VALUE_LAST_UPDATE'");
		}
		WebConfig.rebuild();
		assertEquals(type, WebConfig.getEnvValue("COM_SERVER_STRUCTURE_TYPE"));
	}

	/** Saves the content as uploadType, records it under a new id and downloads it back through AttachManager; returns the id. */
	static String saveAndDownload(byte[] content, String uploadType) throws Exception {
		Attach attach = new AttachManager().saveFile(new ByteArrayInputStream(content), "tydiv.txt", uploadType);
		// With TYDIV, no file may remain under COM_ATTACH_DIR at the recorded path after saveFile.
		assertFalse("local copy removed", new File(WebConfig.getEnvValue("COM_ATTACH_DIR") + attach.getAttachPath()).exists());
		// The id is ATTS followed by the last ten digits of nanoTime, zero-padded: 123456789012345
		// gives ATTS6789012345.
		String kbId = String.format("ATTS%010d", System.nanoTime() % 10000000000L);
		attach.setKbId(kbId);
		attach.setCreatedBy("AttachServerTest");
		// The row is inserted directly through the SQL map, so the download finds it like any
		// attachment of that id.
		SqlMapperWebApi.getSqlMapWebApiInstance().insert("Attach.insertAttach", attach);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new AttachManager().downloadFile(TestSupport.request(), TestSupport.response(out), kbId, 0, 0));
		assertArrayEquals(content, out.toByteArray());
		return kbId;
	}

	@Test
	public void savedFileIsOnTheAttachmentServerAndBothDownloadsReturnIt() throws Exception {
		byte[] content = ("TYDIV attachment " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
		String kbId = saveAndDownload(content, "qna");
		JSONObject r = JSONObject.fromObject(WebAppServer.get("/api?service=attach&command=selectAttachList&form=attach&kbId=" + kbId));
		// The attachPath returned by the API is used as the fileInfo token for /download.
		String token = r.getJSONArray("responseObject").getJSONObject(0).getString("attachPath");
		assertArrayEquals(content, WebAppServer.body(WebAppServer.open("/download?fileInfo=" + token, null)));
	}

	/** The server files an upload under the caller's upload type, where the recorded path points. */
	@Test
	public void faqFileComesBackFromTheFaqDirectory() throws Exception {
		// Uses upload type faq, so the download only succeeds if the server filed the upload where
		// the recorded path points.
		saveAndDownload(("TYDIV faq " + System.nanoTime()).getBytes(StandardCharsets.UTF_8), "faq");
	}
}
