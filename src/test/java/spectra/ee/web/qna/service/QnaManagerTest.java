/*
 * Runs QnaManager against seeded Q&As (QNAS0000000101 to 106, MAIL0000000001) and against Q&As the
 * tests insert through insert. All tests share one static manager and one database, and the domain
 * is set once by init. Most checks read back through the manager or through TestSupport.value with
 * plain SQL. Later assertions depend on earlier steps in the same test: insert, then select, then
 * update, then select again, or insert, then count, then delete, then count.
 */
package spectra.ee.web.qna.service;

import static org.junit.Assert.*;
import static spectra.ee.web.TestSupport.value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import spectra.base.web.ParamMap;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.web.WebConfig;
import spectra.ee.web.common.service.AttachManager;

/** Job 11 (QnaManager) on the seed rows of db/qna.sql and on Q&As it inserts itself. */
public class QnaManagerTest {
	/**
	 * One manager shared by all tests. It is static so the static insert helper and init can see
	 * it too.
	 */
	static final QnaManager qna = new QnaManager();

	@BeforeClass
	public static void init() {
		WebConfig.init("NODE0000000001", 30);
	}

	/** Inserts a Q&A of customer {@code customerId} with one attachment named {@code attachName}. */
	public static String insert(QnaManager manager, String customerId, String attachName) {
		// Fills every customer field. customerEmail is set here but left out of the update in
		// insertSelectAndUpdateQna.
		ParamMap m = new ParamMap();
		m.put("domainId", "NODE0000000001");
		m.put("nodeId", "NODE0000000007");
		m.put("customerId", customerId);
		m.put("customerName", "Hong Gildong");
		m.put("customerEmail", customerId + "@mail.example");
		m.put("customerTel", "010-0000-0000");
		m.put("customerNo", "000000-0000000");
		m.put("questionTitle", "title of " + customerId);
		m.put("questionContents", "contents of " + customerId);
		// OBJECT makes attachMapList a list of Attach objects. Without it the JSON default applies
		// (see the insert without files below).
		m.put("attachDataType", "OBJECT");
		ArrayList attach = new ArrayList();
		attach.add(new Attach("", 0, 0, attachName, "/qna/inbound/x/" + attachName, 3, "txt", "", ""));
		m.put("attachMapList", attach);
		// Returns the new Q&A id, which the tests expect to be QNAS plus ten digits.
		return manager.insertQna(m);
	}

	/**
	 * Reads arguments as key, value pairs, e.g. map("qnaId", id, "txMode", "UPDATE") gives
	 * {qnaId=id, txMode=UPDATE}. An odd count throws ArrayIndexOutOfBoundsException on the last
	 * key.
	 */
	static ParamMap map(Object... kv) {
		ParamMap m = new ParamMap();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	@Test
	public void insertSelectAndUpdateQna() throws Exception {
		String id = insert(qna, "qnatest1", "a.txt");
		// The id doubles as the failure message, so a malformed id is shown.
		assertTrue(id, id.matches("QNAS\\d{10}"));
		// A second insert for the same customer must get a new id.
		assertNotEquals(id, insert(qna, "qnatest1", "b.txt"));
		// the default attachment type is JSON: a question without an attachment list is saved too
		assertTrue(qna.insertQna(map("domainId", "NODE0000000001", "nodeId", "NODE0000000007", "customerId", "qnatest0",
				"questionTitle", "no files", "questionContents", "none")).startsWith("QNAS"));

		ParamMap row = qna.selectQna(map("qnaId", id));
		assertEquals("Hong Gildong", row.getString("CUSTOMER_NAME"));
		assertEquals("qnatest1@mail.example", row.getString("CUSTOMER_EMAIL"));
		assertEquals("ANNOT", row.getString("answer_status"));
		// question_contents comes back as a list of row maps; the first row's CONTENTS holds the
		// question text.
		assertEquals("contents of qnatest1", ((Map) ((List) row.get("question_contents")).get(0)).get("CONTENTS"));
		// A fresh question is ANNOT, and txMode UPDATE still returns it; compare QNAS0000000101,
		// which is ANEND and gives null.
		assertNotNull("not answered yet: editable", qna.selectQna(map("qnaId", id, "txMode", "UPDATE")));
		// process_seq 0 is the question's own process row (readDate on seq 0 is refused below for
		// that reason).
		String processEmail = "SELECT email FROM t_qna_process WHERE qna_id = ? AND process_seq = 0";
		String emailBefore = value(processEmail, id);
		assertNotNull(emailBefore);

		// The update map has no customerEmail, so the check that follows proves a missing e-mail
		// leaves the stored one unchanged. Its one attachment, c.txt, replaces a.txt, leaving
		// exactly one attachment.
		ParamMap upd = map("qnaId", id, "domainId", "NODE0000000001", "nodeId", "NODE0000000007", "customerId", "qnatest1",
				"questionTitle", "new title", "questionContents", "new contents", "attachDataType", "OBJECT",
				"attachMapList", new ArrayList(Arrays.asList(new Attach("", 0, 0, "c.txt", "/qna/inbound/x/c.txt", 3, "txt", "", ""))));
		assertEquals(id, qna.updateQna(upd));
		row = qna.selectQna(map("qnaId", id));
		assertEquals("new title", row.getString("QUESTION_TITLE"));
		assertEquals("Hong Gildong", row.getString("CUSTOMER_NAME"));
		assertEquals("an update without e-mail keeps it", emailBefore, value(processEmail, id));
		assertEquals("new contents", qna.selectQnaQuestion(id).getString("contents"));
		List attach = new AttachManager().selectAttachObjectList(id);
		assertEquals(1, attach.size());
		assertEquals("c.txt", ((Attach) attach.get(0)).getAttachName());
	}

	@Test
	public void answeredQnaIsNotGivenForUpdate() {
		assertEquals("ANEND", qna.selectQna(map("qnaId", "QNAS0000000101")).getString("answer_status"));
		assertNull(qna.selectQna(map("qnaId", "QNAS0000000101", "txMode", "UPDATE")));
	}

	/**
	 * QNA_ID of each row of one page, in page order.
	 */
	List ids(ParamMap condition) {
		List ids = new ArrayList();
		for (Object row : qna.selectQnaPagingList(condition)) ids.add(((ParamMap) row).getString("QNA_ID"));
		return ids;
	}

	@Test
	public void pagesFollowEachOtherInBothDirectionsWithPreviousAndNext() {
		// Each check runs in both directions, so paging and previous/next must agree for either
		// order.
		for (String orderBy : new String[] {"CREATED_DATE_DESC", "CREATED_DATE_ASC"}) {
			// With no rowsPerPage a page holds 3 rows (page1.size() is 3). Pages 1 and 2 together
			// must equal the first 6 rows of a 6-row page: page 2 covers positions 4 to 6, with
			// nothing skipped or repeated.
			List first6 = ids(map("rowsPerPage", "6", "orderBy", orderBy));
			List page1 = ids(map("orderBy", orderBy));
			List page2 = ids(map("pageNo", "2", "orderBy", orderBy));
			assertEquals(3, page1.size());
			List both = new ArrayList(page1);
			both.addAll(page2);
			assertEquals(orderBy, first6, both);
			// Next of the first row is the second row, and previous of the second is the first,
			// under the same orderBy.
			assertEquals(page1.get(1), qna.selectNextQna(map("qnaId", page1.get(0), "orderBy", orderBy)));
			assertEquals(page1.get(0), qna.selectPreviousQna(map("qnaId", page1.get(1), "orderBy", orderBy)));
		}
		// With no orderBy, QNAS0000000105 comes before QNAS0000000101 for cust01.
		List newest = qna.selectQnaPagingList(map("rowsPerPage", "2", "customerId", "cust01"));
		assertEquals("QNAS0000000105", ((ParamMap) newest.get(0)).getString("QNA_ID"));
		assertEquals("QNAS0000000101", ((ParamMap) newest.get(1)).getString("QNA_ID"));
		assertEquals("Kim Minsu", ((ParamMap) newest.get(1)).getString("CUSTOMER_NAME"));
		assertEquals(2, qna.selectQnaPagingListCount(map("customerId", "cust01", "parentNodeId", "NODE0000000007")));
		assertEquals(2, qna.selectQnaPagingListCount(map("customerName", "Kim Minsu", "parentNodeId", "NODE0000000007", "searchChildNode", "Y")));
		// None of cust01's Q&As lies under NODE0000000002 or its children, so the count is 0.
		assertEquals(0, qna.selectQnaPagingListCount(map("customerId", "cust01", "parentNodeId", "NODE0000000002", "searchAllChildrenNodeList", "Y")));
	}

	@Test
	public void contentsQuestionAnswersAndApprovalFilter() {
		// 5 contents rows, 4 of type A, so one row of another type remains: the question.
		assertEquals(5, qna.selectQnaContents("QNAS0000000101").size());
		assertEquals(4, qna.selectQnaContentsByContentsType("QNAS0000000101", "A").size());
		assertEquals("I ordered a week ago and nothing has arrived yet.", qna.selectQnaQuestion("QNAS0000000101").getString("contents"));
		String answer = qna.selectQnaAnswer("QNAS0000000101").getString("contents");
		// The full 1320-character answer comes back with its end intact.
		assertEquals(1320, answer.length());
		assertTrue(answer.endsWith("It arrives tomorrow."));
		assertEquals(1, qna.selectQnaAdditionalAnswerList("QNAS0000000101").size());
		assertEquals(1, qna.selectQnaTemporaryAnswerList("QNAS0000000101").size());
		// QNAS0000000102 needs approval: only the answers approved one by one (APEND) are given
		List temporary = qna.selectQnaTemporaryAnswerList("QNAS0000000102");
		assertEquals(1, temporary.size());
		assertEquals(2, ((ParamMap) temporary.get(0)).getInt("process_seq"));
		assertEquals(1, qna.selectQnaAdditionalAnswerList("QNAS0000000102").size());
		assertNull(qna.selectQnaAnswer("QNAS0000000102"));
	}

	@Test
	public void hitCountAndFirstReadOnly() {
		// HIT_COUNT is read through Number, so any numeric type the driver returns works.
		int hits = ((Number) ((Map) qna.selectWebBroadInfo("QNAS0000000105").get(0)).get("HIT_COUNT")).intValue();
		assertTrue(qna.updateQnaHitCount("QNAS0000000105"));
		assertEquals(hits + 1, ((Number) ((Map) qna.selectWebBroadInfo("QNAS0000000105").get(0)).get("HIT_COUNT")).intValue());

		assertTrue(qna.updateQnaReadDate(map("qnaId", "QNAS0000000106", "processSeq", "1")));
		// Only the first read of an answer sets the read date; a repeat gives false.
		assertFalse(qna.updateQnaReadDate(map("qnaId", "QNAS0000000106", "processSeq", "1")));
		// The key form is Base64 of "qnaId.processSeq", here answer 2 of QNAS0000000106.
		String key = Base64.getEncoder().encodeToString("QNAS0000000106.2".getBytes());
		assertTrue(qna.updateQnaReadDate(key));
		assertFalse(qna.updateQnaReadDate(key));
		assertFalse("the question is no answer", qna.updateQnaReadDate(map("qnaId", "QNAS0000000106", "processSeq", "0")));

		// The mail receiver key uses the same form, Base64 of "MAIL0000000001.1", and is also only
		// counted once.
		String mailKey = Base64.getEncoder().encodeToString("MAIL0000000001.1".getBytes());
		assertTrue(qna.updateMailReceiverReadDate(mailKey));
		assertFalse(qna.updateMailReceiverReadDate(mailKey));
	}

	@Test
	public void deletedQnasAreNoLongerListed() {
		// Two Q&As of a customer used by no other test, so the count starts at exactly 2.
		String[] both = {insert(qna, "qnatest2", "d.txt"), insert(qna, "qnatest2", "e.txt")};
		assertEquals(2, qna.selectQnaPagingListCount(map("customerId", "qnatest2")));
		// deleteQnaList returns how many Q&As it deleted.
		assertEquals(2, qna.deleteQnaList(both));
		assertEquals(0, qna.selectQnaPagingListCount(map("customerId", "qnatest2")));
		// Deleting an already deleted Q&A returns -2.
		assertEquals("nothing left to delete", -2, qna.deleteQna(both[0]));
	}
}
