/*
 * Tests KbManager on the seeded FAQs: top-N, new and keyword lists, joining a split document body,
 * hit counts, the view log, a FAQ satisfaction answer, and paged FAQ lists with their counts.
 * Counts before and after each change are read through topDoc, which looks a document up in the
 * system top-N list.
 */
package spectra.ee.web.kb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static spectra.ee.web.TestSupport.value;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import spectra.base.util.Util;
import spectra.base.web.ParamMap;
import spectra.ee.web.WebConfig;
import spectra.ee.web.kb.model.Kb;
import spectra.ee.web.kb.model.TopKeyword;

public class KbManagerTest {

	private static final String DOMAIN = "NODE0000000001";
	private static final String SPLIT_DOC = "FAQS0000000001";
	private final KbManager mgr = new KbManager();

	@BeforeClass
	public static void init() {
		WebConfig.init(DOMAIN, 30);
	}

	/**
	 * Keeps the list order, so string comparisons check the ranking.
	 */
	private static List<String> ids(List<?> kbs) {
		List<String> ids = new ArrayList<String>();
		for (Object o : kbs) {
			ids.add(((Kb) o).getKbId());
		}
		return ids;
	}

	/**
	 * Returns null when the document is not among the first ten of the system top-N list; callers
	 * dereference the result directly.
	 */
	private Kb topDoc(String kbId) {
		for (Object o : mgr.selectTopNFaqList(DOMAIN, 10, "TYSYS")) {
			if (kbId.equals(((Kb) o).getKbId())) return (Kb) o;
		}
		return null;
	}

	/** Job 10: lists, keywords, contents, hit count, view log and the FAQ satisfaction answer. */
	@Test
	public void kbJob() throws Exception {
		// system top-N order; the expired FAQS0000000006 (rank 5) is left out
		assertEquals("[FAQS0000000003, FAQS0000000001, FAQS0000000002, FAQS0000000004]", ids(mgr.selectTopNFaqList(DOMAIN)).toString());
		assertEquals("[FAQS0000000005, FAQS0000000004, FAQS0000000003, FAQS0000000002, FAQS0000000001]",
				ids(mgr.selectNewFaqList(DOMAIN)).toString());
		List keywords = mgr.selectTopKeywordList(DOMAIN);
		assertEquals(5, keywords.size());
		assertEquals("password", ((TopKeyword) keywords.get(0)).getKeyword());

		String body = mgr.selectKbContents(SPLIT_DOC);
		// The length 2651 = 1300 * 2 + 51 and the "aPart two" join show the body chunks are joined
		// with nothing between them.
		assertEquals(1300 * 2 + 51, body.length());
		assertTrue(body.startsWith("Part one") && body.contains("aPart two") && body.endsWith("log in again."));

		// The count is read before and after, so hits from earlier runs do not matter.
		int hits = topDoc(SPLIT_DOC).getHitCount();
		assertTrue(mgr.updateKbHitCount(SPLIT_DOC));
		assertEquals(hits + 1, topDoc(SPLIT_DOC).getHitCount());

		String logId = Util.getGuid();
		assertTrue(mgr.insertKbViewLog(logId, SPLIT_DOC, "SVFAQ", "NODE0000000005"));
		// A second view log with the same log id is refused.
		assertFalse(mgr.insertKbViewLog(logId, SPLIT_DOC, "SVFAQ", "NODE0000000005"));

		Kb before = topDoc(SPLIT_DOC);
		ParamMap survey = new ParamMap();
		survey.put("surveyType", "FAQAF");
		survey.put("surveyId", "SURV0000000001");
		// The JSON uses unquoted keys and single quotes; the answer's code CODE0000000004 adds 4
		// to total_feedback and 1 to feedback_count.
		survey.put("surveyListJSON", "[{surveyId:'SURV0000000001', surveyItemId:'ITEM0000000001', responseValue:'CODE0000000004',"
				+ " targetId:'" + SPLIT_DOC + "', logId:'" + logId + "'}]");
		assertEquals("SUCCESS", mgr.insertFaqSurvey(survey));
		Kb after = topDoc(SPLIT_DOC);
		assertEquals(before.getTotalFeedback() + 4, after.getTotalFeedback());
		assertEquals(before.getFeedbackCount() + 1, after.getFeedbackCount());
		assertEquals("CODE0000000004", value("SELECT feedback_code_id FROM t_kb_view_log WHERE log_id = ?", logId));
		// A second answer for the same log id returns EXIST.
		assertEquals("EXIST", mgr.insertFaqSurvey(survey));
	}

	/** Paging is 1-based and inclusive; the count uses the same filters (node + listed nodes, tag). */
	@Test
	public void faqListPagesAndCount() {
		// With null node, node list and tag, all five FAQs are counted.
		assertEquals(5, mgr.selectFaqListCount(null, null, null));
		// Page size 3 over five documents gives 3 rows on page 1 and the remaining 2 on page 2.
		List page1 = mgr.selectFaqList(3, 1, null, null, null, "PAGE_TITLE_ASC");
		List page2 = mgr.selectFaqList(3, 2, null, null, null, "PAGE_TITLE_ASC");
		assertEquals("[FAQS0000000002, FAQS0000000005, FAQS0000000001]", ids(page1).toString());
		assertEquals("[FAQS0000000004, FAQS0000000003]", ids(page2).toString());
		assertEquals("[FAQS0000000001, FAQS0000000002]",
				ids(mgr.selectFaqList(2, 1, "NODE0000000003", "NODE0000000005,NODE0000000006", null, "PAGE_HIT_COUNT_DESC")).toString());
		assertEquals(3, mgr.selectFaqListCount("NODE0000000003", "NODE0000000005,NODE0000000006", null));
		// The tag filter alone matches two documents.
		assertEquals(2, mgr.selectFaqListCount(null, null, "payment"));
	}
}
