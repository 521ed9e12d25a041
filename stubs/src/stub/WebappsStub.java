// Stand-in for the web application behind URL_WEBAPPS (KB search, Q&A routing rule, attachment server); not that program.
package stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import spectra.base.BaseConfig;

/**
 * Serves /search/searchKb.ex, /rule/ruleRunnerBySchedule.ex, /attach/upload.ex and /attach/download.ex on port
 * STUB_PORT (default 18090) over the database of the JDBC_URL setting; files go under STUB_ATTACH_DIR.
 */
public class WebappsStub {
	private static final String UTF8 = "UTF-8", LATIN1 = "ISO-8859-1";
	private static final Map<String, String> TYPE_DIRS = Map.of("kb", "/kb", "faq", "/faq", "qna", "/qna/inbound",
			"chat", "/chat/outbound", "qnaAgent", "/qna/outbound", "sendMail", "/qna/sendMail");
	private static HttpServer server;

	public static void main(String[] args) throws Exception {
		System.out.println("WebappsStub on port " + start() + ", database " + BaseConfig.getString("JDBC_URL"));
		Thread.currentThread().join();
	}

	/** Starts the server once per JVM; returns its port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			HttpServer s = HttpServer.create(new InetSocketAddress(Integer.getInteger("STUB_PORT", 18090)), 0);
			route(s, "/search/searchKb.ex", x -> reply(x, 200, search(params(x))));
			route(s, "/rule/ruleRunnerBySchedule.ex", x -> reply(x, 200, new JSONObject().element("RESULT",
					"RULE_COMMAND_ROUTE_QNA".equals(params(x).get("ruleCommand")) ? "SUCCESS" : "FAIL").toString()));
			route(s, "/attach/upload.ex", WebappsStub::upload);
			route(s, "/attach/download.ex", WebappsStub::download);
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
			server = s;
		}
		return server.getAddress().getPort();
	}

	private static void route(HttpServer s, String path, HttpHandler h) {
		s.createContext(path, x -> {
			System.out.println("[WebappsStub] " + x.getRequestMethod() + " " + x.getRequestURI());
			h.handle(x);
		});
	}

	private static Map<String, String> params(HttpExchange x) throws IOException {
		String q = x.getRequestURI().getRawQuery(), ct = x.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
			q = (q == null ? "" : q + "&") + new String(x.getRequestBody().readAllBytes(), UTF8);
		}
		Map<String, String> p = new HashMap<>();
		for (String kv : q == null ? new String[0] : q.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF8), URLDecoder.decode(kv.substring(i + 1), UTF8));
		}
		return p;
	}

	/** The callers URL-decode every answer. */
	private static void reply(HttpExchange x, int status, String text) throws IOException {
		byte[] b = URLEncoder.encode(text, UTF8).getBytes(UTF8);
		x.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		x.sendResponseHeaders(status, b.length);
		try (OutputStream o = x.getResponseBody()) { o.write(b); }
	}

	/** A request value; absent, empty or the text "null" (what the callers send for a missing value) give "". */
	private static String val(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null || "null".equals(v) ? "" : v.trim();
	}

	private static Connection db() throws Exception {
		return DriverManager.getConnection(BaseConfig.getString("JDBC_URL"), BaseConfig.getString("JDBC_USER"),
				BaseConfig.getString("JDBC_PASSWORD") == null ? "" : BaseConfig.getString("JDBC_PASSWORD"));
	}

	/**
	 * Valid KB documents of the domain and service type whose title or contents contain every word of the question,
	 * optionally below nodeId or the last id of nodeIdPath; most viewed first.
	 */
	static String search(Map<String, String> p) {
		String cmd = p.get("command"), q = val(p, "question"), node = val(p, "nodeId"), path = val(p, "nodeIdPath");
		JSONObject r = new JSONObject();
		if (!"searchKbForApi".equals(cmd) && !"search.searchKbForWebApi".equals(cmd)) {
			return r.element("RESULT", "FAIL").element("MESSAGE", "unknown command " + cmd).toString();
		}
		if (node.isEmpty() && !path.isEmpty()) {
			String[] ids = path.split("[^A-Za-z0-9_]+");
			node = ids[ids.length - 1];
		}
		int rows = Math.max(1, str2i(p.get("rowsPerPage"), 10)), from = (Math.max(1, str2i(p.get("pageNo"), 1)) - 1) * rows;
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		try (Connection c = db()) {
			Map<String, String[]> nodes = new HashMap<>();
			try (ResultSet rs = c.createStatement().executeQuery("SELECT node_id, parent_id, node_name FROM t_node")) {
				while (rs.next()) nodes.put(rs.getString(1), new String[] { rs.getString(2), rs.getString(3) });
			}
			PreparedStatement ps = c.prepareStatement("SELECT k.kb_id, k.service_type, k.node_id, k.title,"
					+ " (SELECT LISTAGG(t.contents, '') WITHIN GROUP (ORDER BY t.contents_seq) FROM t_kb_contents t"
					+ " WHERE t.kb_id = k.kb_id), k.tag, k.attach_count, k.created_by, k.created_date, k.updated_by,"
					+ " k.updated_date, k.hit_count FROM t_kb k WHERE (? = '' OR k.domain_id = ?) AND (? = '' OR"
					+ " k.service_type = ?) AND COALESCE(k.from_valid_date, '') <= ? AND COALESCE(k.to_valid_date,"
					+ " '99999999999999') >= ? AND COALESCE(k.delete_flag, 'N') <> 'Y' ORDER BY k.hit_count DESC, k.kb_id");
			String[] args = { val(p, "domainId"), val(p, "domainId"), val(p, "serviceType"), val(p, "serviceType"), now, now };
			for (int i = 0; i < args.length; i++) ps.setString(i + 1, args[i]);
			List<Object[]> hits = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					String text = (rs.getString(4) + " " + rs.getString(5)).toLowerCase();
					boolean all = true;
					for (String w : q.toLowerCase().split("\\s+")) all &= text.contains(w);
					List<String> ids = new ArrayList<>(), names = new ArrayList<>();
					for (String n = rs.getString(3); n != null && nodes.containsKey(n) && !ids.contains(n); n = nodes.get(n)[0]) {
						ids.add(0, n);
						names.add(0, nodes.get(n)[1]);
					}
					if (!all || !node.isEmpty() && !ids.contains(node)) continue;
					hits.add(new Object[] { s(rs, 1), s(rs, 2), s(rs, 3), s(rs, 4), s(rs, 5), s(rs, 6), String.join(" > ", ids),
							String.join(" > ", names), rs.getInt(7), s(rs, 8), s(rs, 8), s(rs, 9), s(rs, 10), s(rs, 10), s(rs, 11),
							rs.getInt(12) });
				}
			}
			String logId = "";
			if ("true".equals(p.get("isSearchLog"))) {
				logId = val(p, "searchLogId").isEmpty() ? new UID().toString() : val(p, "searchLogId");
				ps = c.prepareStatement("MERGE INTO t_kb_search_log (log_id, created_date) KEY (log_id) VALUES (?, ?)");
				ps.setString(1, logId);
				ps.setString(2, now);
				ps.executeUpdate();
			}
			String[] keys = { "KB_ID", "SERVICE_TYPE", "NODE_ID", "TITLE", "CONTENTS", "TAG_LIST", "NODEID_PATH", "NODE_PATH",
					"ATTACH_COUNT", "CREATED_BY", "CREATED_NAME", "CAEATED_DATE", "UPDATED_BY", "UPDATED_NAME", "UPDATED_DATE",
					"HIT_COUNT" };
			JSONArray list = new JSONArray();
			for (Object[] h : hits.subList(Math.min(from, hits.size()), Math.min(from + rows, hits.size()))) {
				if ("searchKbForApi".equals(cmd)) {
					for (Object v : h) list.add(v);
				} else {
					JSONObject o = new JSONObject();
					for (int i = 0; i < keys.length; i++) o.put(keys[i], h[i]);
					list.add(o);
				}
			}
			return r.element("RESULT", "SUCCESS").element("START_NO", from + 1).element("TOTAL_COUNT", hits.size())
					.element("SEARCH_LOG_ID", logId).element("KEYWORD", q)
					.element("KEYWORD_LOG_ID", "true".equals(p.get("isKeywordLog")) ? new UID().toString() : "")
					.element("LIST", list).toString();
		} catch (Exception e) {
			return r.element("RESULT", "FAIL").element("MESSAGE", String.valueOf(e)).toString();
		}
	}

	private static String s(ResultSet rs, int i) throws Exception {
		return rs.getString(i) == null ? "" : rs.getString(i);
	}

	private static int str2i(String s, int def) {
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
	}

	private static File attachFile(String relPath) {
		return new File(System.getProperty("STUB_ATTACH_DIR", "./data/webapps_attach"), relPath);
	}

	/** Multipart domainId, uploadType, isGuidFileName, file: stored at typeDir/yyyy/MM/dd/name as AttachServiceBase.saveFile records it. */
	private static void upload(HttpExchange x) throws IOException {
		try {
			String ct = x.getRequestHeaders().getFirst("Content-Type"), name = null;
			String body = new String(x.getRequestBody().readAllBytes(), LATIN1);
			Map<String, String> f = new HashMap<>();
			byte[] data = null;
			Pattern head = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
			for (String part : body.split(Pattern.quote("--" + ct.substring(ct.indexOf("boundary=") + 9)))) {
				int i = part.indexOf("\r\n\r\n");
				Matcher m = head.matcher(i < 0 ? "" : part.substring(0, i));
				if (!m.find()) continue;
				String v = part.substring(i + 4, part.length() - 2);
				if (m.group(3) == null) f.put(m.group(1), new String(v.getBytes(LATIN1), UTF8));
				else {
					name = new String(m.group(3).getBytes(LATIN1), UTF8).replaceAll(".*[/\\\\]", "");
					data = v.getBytes(LATIN1);
				}
			}
			String type = TYPE_DIRS.get(f.get("uploadType"));
			if (type == null || data == null) throw new IOException("uploadType or file missing");
			if ("Y".equals(f.get("isGuidFileName"))) {
				name = new UID().toString().replaceAll("[:-]", "_") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
			}
			String rel = type + new SimpleDateFormat("/yyyy/MM/dd/").format(new Date()) + name;
			File out = attachFile(rel);
			out.getParentFile().mkdirs();
			Files.write(out.toPath(), data);
			reply(x, 200, new JSONObject().element("RESULT", "SUCCESS").element("PATH", rel).element("SIZE", data.length).toString());
		} catch (Exception e) {
			reply(x, 400, new JSONObject().element("RESULT", "FAIL").element("MESSAGE", String.valueOf(e)).toString());
		}
	}

	/** domainId, pathname (the stored relative path), filename: answers the file's bytes. */
	private static void download(HttpExchange x) throws IOException {
		Map<String, String> p = params(x);
		File f = attachFile(val(p, "pathname"));
		if (!f.isFile()) {
			reply(x, 404, new JSONObject().element("RESULT", "FAIL").element("MESSAGE", "no file " + p.get("pathname")).toString());
			return;
		}
		x.getResponseHeaders().set("Content-Type", "application/octet-stream");
		x.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + URLEncoder.encode(val(p, "filename"), UTF8) + "\"");
		x.sendResponseHeaders(200, f.length());
		try (OutputStream o = x.getResponseBody()) { Files.copy(f.toPath(), o); }
	}
}
