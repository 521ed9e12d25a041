package spectra.ee.web.common.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import net.sf.json.JSONObject;
import spectra.base.BaseConfig;
import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.web.WebAppServer;
import spectra.ee.web.WebConfig;
import spectra.ee.web.qna.service.RuleCaller;
import stub.WebappsStub;

/** Jobs 8 and 15 with COM_SERVER_STRUCTURE_TYPE TYDIV: files live on the attachment stand-in; the routing rule (job 6). */
public class AttachServerTest {
	static final String DOMAIN = "NODE0000000001";

	@BeforeClass
	public static void start() throws Exception {
		WebappsStub.start();
		WebAppServer.baseUrl();
		WebConfig.init(DOMAIN, 20);
	}

	static void setStructureType(String type) throws Exception {
		try (Connection c = DriverManager.getConnection(BaseConfig.getString("JDBC_URL"), BaseConfig.getString("JDBC_USER"), "");
				Statement st = c.createStatement()) {
			st.executeUpdate("UPDATE t_env_value SET env_value = '" + type + "' WHERE env_id = 'COM_SERVER_STRUCTURE_TYPE' AND target_id = '" + DOMAIN + "'");
			st.executeUpdate("UPDATE t_system_status SET status_value = '" + System.nanoTime() + "' WHERE module_name = '" + DOMAIN
					+ "' AND status_id = 'ENV_VALUE_LAST_UPDATE'");
		}
		WebConfig.rebuild();
		assertEquals(type, WebConfig.getEnvValue("COM_SERVER_STRUCTURE_TYPE"));
	}

	@Test
	public void savedFileIsOnTheAttachmentServerAndBothDownloadsReturnIt() throws Exception {
		byte[] content = ("TYDIV attachment " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
		setStructureType("TYDIV");
		try {
			Attach attach = new AttachManager().saveFile(new ByteArrayInputStream(content), "tydiv.txt", "qna");
			assertFalse("local copy removed", new File(WebConfig.getEnvValue("COM_ATTACH_DIR") + "/webroot_api" + attach.getAttachPath()).exists());
			String kbId = String.format("ATTS%010d", System.nanoTime() % 10000000000L);
			attach.setKbId(kbId);
			attach.setCreatedBy("AttachServerTest");
			SqlMapperWebApi.getSqlMapWebApiInstance().insert("Attach.insertAttach", attach);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			assertTrue(new AttachManager().downloadFile(request(), response(out), kbId, 0, 0));
			assertArrayEquals(content, out.toByteArray());

			JSONObject r = JSONObject.fromObject(WebAppServer.get("/api?service=attach&command=selectAttachList&form=attach&kbId=" + kbId));
			String token = r.getJSONArray("responseObject").getJSONObject(0).getString("attachPath");
			assertArrayEquals(content, WebAppServer.body(WebAppServer.open("/download?fileInfo=" + token, null)));
		} finally {
			setStructureType("TYCOM");
		}
	}

	@Test
	public void routingRuleCallSucceeds() throws Exception {
		assertTrue(RuleCaller.callQnaRouteRule());
	}

	static HttpServletRequest request() {
		return (HttpServletRequest) Proxy.newProxyInstance(AttachServerTest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
				(p, m, a) -> "getHeader".equals(m.getName()) && "User-Agent".equals(a[0]) ? "JUnit" : null);
	}

	static HttpServletResponse response(ByteArrayOutputStream out) {
		ServletOutputStream stream = new ServletOutputStream() {
			public void write(int b) {
				out.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		return (HttpServletResponse) Proxy.newProxyInstance(AttachServerTest.class.getClassLoader(), new Class[] { HttpServletResponse.class },
				(p, m, a) -> "getOutputStream".equals(m.getName()) ? stream : null);
	}
}
