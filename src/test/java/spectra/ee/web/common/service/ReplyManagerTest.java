/*
 * Exercises ReplyManager against the database: inserting, listing as JSON, counting, updating and
 * deleting the replies of one reply id, and refusing changes by anyone but the author. Each test
 * uses its own reply id, so their rows do not mix.
 */
package spectra.ee.web.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import spectra.base.web.ParamMap;
import spectra.ee.web.WebConfig;

public class ReplyManagerTest {

	private final ReplyManager mgr = new ReplyManager();

	@BeforeClass
	public static void init() {
		WebConfig.init("NODE0000000001", 30);
	}

	/**
	 * Builds the parameter map for every call; replySeq is passed as a string, and list and count
	 * calls pass null for the user and text.
	 */
	private static ParamMap reply(String replyId, String userId, int seq, String text) {
		ParamMap map = new ParamMap();
		map.put("replyId", replyId);
		map.put("serviceType", "SVFAQ");
		map.put("userId", userId);
		map.put("userName", userId + " name");
		map.put("replySeq", String.valueOf(seq));
		map.put("reply", text);
		return map;
	}

	/** Job 12: two replies listed as JSON and counted. */
	@Test
	public void replyJob() {
		String id = "RPLY0000000001";
		// The quotes in the text come back unchanged through the JSON list.
		assertTrue(mgr.insertReply(reply(id, "kim", 0, "say \"hi\"")));
		// Both inserts pass seq 0, yet the list shows 1 and 2, so the manager numbers replies
		// itself.
		mgr.insertReply(reply(id, "lee", 0, "second"));
		// 4001 characters are rejected with false and not stored, so the count below stays 2.
		assertFalse("longer than the column", mgr.insertReply(reply(id, "lee", 0, "x".repeat(4001))));
		JSONArray list = JSONObject.fromObject(mgr.selectReplyList(reply(id, null, 0, null))).getJSONArray("LIST");
		assertEquals(2, list.size());
		assertEquals("1", list.getJSONObject(0).getString("reply_seq"));
		assertEquals("say \"hi\"", list.getJSONObject(0).getString("reply"));
		assertEquals("lee", list.getJSONObject(1).getString("created_by"));
		assertEquals("2", mgr.selectReplyCount(reply(id, null, 0, null)));
	}

	/** Only the author changes or deletes a reply; another user id changes nothing. */
	@Test
	public void onlyTheAuthorUpdatesOrDeletes() {
		String id = "RPLY0000000002";
		mgr.insertReply(reply(id, "kim", 0, "mine"));
		// A different user id gets -1 from both update and delete, and the text stays unchanged.
		assertEquals(-1, mgr.updateReply(reply(id, "lee", 1, "hijacked")));
		assertEquals(-1, mgr.deleteReply(reply(id, "lee", 1, null)));
		assertFalse(mgr.selectReplyList(reply(id, null, 0, null)).contains("hijacked"));
		// The author's update and delete each return 1, the number of changed rows.
		assertEquals(1, mgr.updateReply(reply(id, "kim", 1, "edited")));
		assertTrue(mgr.selectReplyList(reply(id, null, 0, null)).contains("edited"));
		assertEquals(1, mgr.deleteReply(reply(id, "kim", 1, null)));
		assertEquals("0", mgr.selectReplyCount(reply(id, null, 0, null)));
		// Once nothing is left, the list JSON holds the noresult marker.
		assertTrue(mgr.selectReplyList(reply(id, null, 0, null)).contains("noresult"));
	}
}
