/*
 * Exercises the Q&A board and submission commands over HTTP and checks their effects directly in
 * the database. One test reads the seeded board, hit counts, read flags, approval-dependent
 * answers and the unread count, then creates a question and soft-deletes it. The other submits
 * attachments by multipart upload and through the mobile-web form.
 */
package spectra.ee.web.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import spectra.ee.web.TestSupport;
import spectra.ee.web.WebAppServer;
import spectra.ee.web.WebConfig;

/** Jobs 5 (Q&A board) and 6 (Q&A submission) over HTTP, on the seeded Q&As and on ones created here. */
public class QnaApiTest {
	/**
	 * Query prefix for the qnaBoard form, with the command name last so callers can append it and
	 * its parameters.
	 */
	static final String BOARD = "service=qna&form=qnaBoard&domainId=NODE0000000001&command=";

	/**
	 * Builds the POST fields for a new question under NODE0000000007 with a fresh customer id. The
	 * pairs in more are put last, so a repeated key replaces the default.
	 */
	static Map<String, String> question(String form, String... more) {
		Map<String, String> m = Api.map("service", "qna", "form", form, "domainId", "NODE0000000001", "nodeId", "NODE0000000007",
				"customerId", Api.uid("qnaapi-"), "customerName", "홍길동", "customerEmail", "hong@mail.example",
				"questionTitle", "배송 문의", "questionContents", "언제 도착하나요?", "publicFlag", "Y", "password", "1234");
		m.putAll(Api.map(more));
		return m;
	}

	static Set<String> contentsTypes(String qnaId) {
		return Api.ids(Api.list(Api.get(BOARD + "getQnaContentsList&qnaId=" + qnaId)), "contents_type");
	}

	static Set<String> board() {
		// rowsPerPage=1000 lets one page hold the whole board, so an id missing from this set is
		// not listed at all.
		return Api.ids(Api.list(Api.get(BOARD + "getQnaList&pageNo=1&rowsPerPage=1000")), "qna_id");
	}

	@Test
	public void boardListContentsCountsAndSoftDelete() {
		assertEquals(3, Api.list(Api.get(BOARD + "getQnaList&pageNo=1&rowsPerPage=3")).size());
		assertTrue(board().contains("QNAS0000000101"));
		assertFalse(board().contains("QNAS0000000107")); // deleted from the board

		JSONObject question = Api.list(Api.get(BOARD + "getQnaContents&qnaId=QNAS0000000105")).getJSONObject(0);
		assertEquals("I moved; how do I change my delivery address?", question.getString("contents"));

		// reading marks the Q&A read and counts a hit; answers show only while approval allows
		String hits = "SELECT hit_count FROM t_qna_board WHERE qna_id = 'QNAS0000000101'";
		int before = Api.count(hits);
		assertTrue(contentsTypes("QNAS0000000101").contains("A")); // APNOT
		// The count is read before and after the contents call, so the check holds whatever count
		// earlier runs left in the row.
		assertEquals(before + 1, Api.count(hits));
		assertEquals("Y", TestSupport.value("SELECT read_flag FROM t_qna_board WHERE qna_id = 'QNAS0000000101'"));
		assertEquals(Set.of("Q"), contentsTypes("QNAS0000000102")); // approval pending (APREC)
		assertTrue(contentsTypes("QNAS0000000103").contains("A")); // spam released by QNAS0000000101 (APNOT)
		JSONArray spam = Api.list(Api.get(BOARD + "getQnaContentsList&qnaId=QNAS0000000104"));
		// The spam notice is expected as the last entry of the contents list.
		JSONObject notice = spam.getJSONObject(spam.size() - 1);
		assertEquals("A", notice.getString("contents_type"));
		assertEquals("내부정책에 의해 스팸처리 되었습니다.", notice.getString("contents"));
		assertEquals(Set.of(), contentsTypes("QNAS9999999999")); // no such Q&A: an empty list

		// cust03 has one answered, unread Q&A (QNAS0000000106)
		assertEquals(1, Api.ok(Api.get(BOARD + "getQnaNotReadCount&customerId=cust03")));
		JSONObject my = ((JSONObject) Api.ok(Api.get(BOARD + "selectMyQnaCount&customerId=cust03"))).getJSONArray("LIST").getJSONObject(0);
		assertEquals(1, my.getInt("total_cnt"));
		assertEquals(1, my.getInt("answer_cnt"));

		// insertQna answers the new id, which must be QNAS followed by ten digits.
		String id = (String) Api.ok(JSONObject.fromObject(WebAppServer.post("/api", question("qna", "command", "insertQna"))));
		assertTrue(id, id.matches("QNAS\\d{10}"));
		assertEquals("배송 문의", TestSupport.value("SELECT question_title FROM t_qna WHERE qna_id = ?", id));
		assertEquals("언제 도착하나요?", TestSupport.value("SELECT contents FROM t_qna_contents WHERE qna_id = ?", id));
		assertTrue(board().contains(id));
		// deleteQna reports 1 for the one question removed from the board.
		assertEquals(1, Api.ok(Api.get(BOARD + "deleteQna&qnaId=" + id)));
		assertFalse(board().contains(id));
		assertEquals("Y", TestSupport.value("SELECT delete_flag FROM t_qna_board WHERE qna_id = ?", id)); // the row stays
	}

	@Test
	public void insertMultipartAndMobileWeb() throws Exception {
		byte[] file = "파일 내용".getBytes(StandardCharsets.UTF_8);
		String multi = (String) Api.ok(JSONObject.fromObject(WebAppServer.multipart("/api",
				question("qna", "command", "insertQna"), "file", "note.txt", file)));
		assertEquals("note.txt", TestSupport.value("SELECT attach_name FROM t_attach WHERE kb_id = ?", multi));
		String path = TestSupport.value("SELECT attach_path FROM t_attach WHERE kb_id = ?", multi);
		assertTrue(path, path.startsWith("/qna/inbound/"));
		// The file under COM_ATTACH_DIR plus the recorded relative path must hold exactly the
		// uploaded bytes.
		assertArrayEquals(file, Files.readAllBytes(Paths.get(WebConfig.getEnvValue("COM_ATTACH_DIR") + path)));

		// attach holds two path|name|size entries split by a backslash. The second entry gets
		// attach_seq 1, so sequence numbers count from 0, and its stored path keeps only the part
		// from /qna/inbound onward.
		String mobile = (String) Api.ok(JSONObject.fromObject(WebAppServer.post("/api", question("qnaWeb",
				"command", "insertQnaByMobileWeb", "attachCount", "2",
				"attach", "C:/upload/qna/inbound/2026/07/01/m1.txt|m1.txt|10\\/srv/qna/inbound/2026/07/01/m2.png|m2.png|20"))));
		assertEquals(2, Api.count("SELECT COUNT(*) FROM t_attach WHERE kb_id = ?", mobile));
		assertEquals("/qna/inbound/2026/07/01/m2.png",
				TestSupport.value("SELECT attach_path FROM t_attach WHERE kb_id = ? AND attach_seq = 1", mobile));
	}
}
