/*
 * Checks the FAQ commands of the HTTP API against the seeded FAQ data. One test covers the top-N
 * list, paging, count, newest FAQ, prev/next and top keywords; the other checks that reading
 * contents counts hits and that view logging records each log id once.
 */
package spectra.ee.web.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

import net.sf.json.JSONArray;
import spectra.ee.web.TestSupport;

/** Job 2: the FAQ browsing API over HTTP, on the seeded FAQs (FAQS0000000006 is expired). */
public class FaqApiTest {
	/**
	 * Shared query prefix for the kb form in domain NODE0000000001. Each call appends a command
	 * name and then its own &-parameters.
	 */
	static final String KB = "service=faq&form=kb&domainId=NODE0000000001&command=";

	@Test
	public void listsPagesAndTopKeywords() {
		JSONArray top = Api.list(Api.get(KB + "getTopnFaqList"));
		assertTrue(top.size() > 1 && top.size() <= 5); // FAQ_KB_TOPN_COUNT
		assertEquals("FAQS0000000003", top.getJSONObject(0).getString("kbId"));
		// The top list must leave out the expired FAQ.
		assertFalse(Api.ids(top, "kbId").contains("FAQS0000000006"));

		// FAQ_PAGE_ROW_COUNT is 3: five valid FAQs give pages of 3 and 2
		Set<String> page1 = Api.ids(Api.list(Api.get(KB + "getFaqList&pageNo=1")), "kbId");
		Set<String> page2 = Api.ids(Api.list(Api.get(KB + "getFaqList&pageNo=2")), "kbId");
		assertEquals(3, page1.size());
		assertEquals(2, page2.size());
		// Merging page 2 into page 1 and still getting 5 shows the pages share no id; any overlap
		// between the 3 and the 2 would give fewer.
		page1.addAll(page2);
		assertEquals(5, page1.size());
		assertEquals(5, Api.ok(Api.get(KB + "selectFaqListCount")));

		assertEquals("FAQS0000000005", Api.list(Api.get(KB + "selectNewFaq")).getJSONObject(0).getString("kbId"));
		// The prev/next result uses the column-style key kb_id, unlike kbId above.
		assertTrue(Api.ids(Api.list(Api.get(KB + "selectKbPrevNext&kbId=FAQS0000000002&nodeId=NODE0000000003")), "kb_id")
				.contains("FAQS0000000005"));

		JSONArray words = Api.list(Api.get("service=faq&command=getTopKeyword&form=topKeyword&domainId=NODE0000000001"));
		assertEquals(5, words.size());
		assertEquals("password", words.getJSONObject(0).getString("keyword"));
	}

	@Test
	public void contentsCountHitsAndLogViews() {
		String logId = Api.uid("faqapi-");
		String q = KB + "getFaqContentsById&kbId=FAQS0000000001&logId=" + logId;
		JSONArray first = Api.list(Api.get(q));
		assertTrue(first.getJSONObject(0).getString("contents").startsWith("Part one"));
		assertTrue(first.getJSONObject(0).getString("contents").endsWith("log in again."));
		JSONArray second = Api.list(Api.get(KB + "getFaqContentsById&kbId=FAQS0000000001"));
		// This second read passes no logId, yet the count must be exactly one higher than on the
		// first read.
		assertEquals(first.getJSONObject(0).getInt("hitCount") + 1, second.getJSONObject(0).getInt("hitCount"));
		// The logId sent with the first read is what ties that read to its row in t_kb_view_log.
		assertEquals("FAQS0000000001", TestSupport.value("SELECT kb_id FROM t_kb_view_log WHERE log_id = ?", logId));

		// A fresh uid means the log id is unused before the first insert, so the first call
		// reports true and the repeat reports false.
		String viewLog = KB + "insertKbViewLog&kbId=FAQS0000000003&nodeId=NODE0000000004&logId=" + Api.uid("faqapi-");
		assertEquals(true, Api.ok(Api.get(viewLog)));
		assertEquals(false, Api.ok(Api.get(viewLog))); // same log id: not stored twice
	}
}
