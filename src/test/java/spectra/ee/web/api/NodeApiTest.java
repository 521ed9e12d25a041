/*
 * Checks the node commands over HTTP. getNodeList returns the direct children of a parent, and
 * getChildNodeListToLevel returns an object keyed by parent id, each value listing that parent's
 * web-viewable children down to the requested level.
 */
package spectra.ee.web.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/** Job 4: category nodes over HTTP (NODE0000000006 is hidden from the web). */
public class NodeApiTest {

	@Test
	public void nodeListAndChildLevels() {
		JSONArray children = Api.list(Api.get("service=node&command=getNodeList&form=node&domainId=NODE0000000001&parentId=NODE0000000002"));
		assertEquals(new HashSet<>(Arrays.asList("NODE0000000003", "NODE0000000004")), Api.ids(children, "nodeId"));

		JSONObject tree = (JSONObject) Api.ok(Api.get(
				"service=node&command=getChildNodeListToLevel&form=node&parentId=NODE0000000002&level=2&serviceType=SVFAQ"));
		// With level 2, the parent's own key holds its two children, and each child gets its own
		// key; no deeper keys appear.
		assertEquals(2, tree.getJSONArray("NODE0000000002").size());
		JSONArray underAccount = tree.getJSONArray("NODE0000000003");
		assertEquals(1, underAccount.size()); // NODE0000000006 is not web-viewable
		assertEquals("Password", underAccount.getJSONObject(0).getString("nodeName"));
		assertTrue(tree.containsKey("NODE0000000004"));
		assertFalse(tree.containsKey("NODE0000000005")); // third level not fetched
	}
}
