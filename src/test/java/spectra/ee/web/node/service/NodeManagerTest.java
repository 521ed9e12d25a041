package spectra.ee.web.node.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import spectra.ee.web.WebConfig;
import spectra.ee.web.node.model.Node;

public class NodeManagerTest {

	private static final String DOMAIN = "NODE0000000001";

	@BeforeClass
	public static void init() {
		WebConfig.init(DOMAIN, 30);
	}

	private static List<String> ids(List<?> nodes) {
		List<String> ids = new ArrayList<String>();
		for (Object o : nodes) {
			ids.add(((Node) o).getNodeId());
		}
		return ids;
	}

	/** Job 14: the node lookups, lists, depth and paths of the seeded tree. */
	@Test
	public void nodeJob() {
		NodeManager mgr = new NodeManager();
		assertEquals("Password", mgr.selectByPK("NODE0000000005").getString("node_name"));
		assertEquals("[NODE0000000003, NODE0000000004]", ids(mgr.selectNodeList(DOMAIN, "NODE0000000002", "SVFAQ")).toString());
		assertEquals("[NODE0000000003, NODE0000000004, NODE0000000005, NODE0000000008, NODE0000000006]",
				ids(mgr.selectDescendantNodeList("NODE0000000002", "SVFAQ", null)).toString());
		assertEquals("[NODE0000000002, NODE0000000003]", ids(mgr.selectAncestorNodeList("NODE0000000005", "SVFAQ", null)).toString());
		assertEquals(3, mgr.selectNodeDepthByDomainId(DOMAIN, "SVFAQ"));
		assertEquals("Customer Center/FAQ/Account/Password", mgr.selectNodeNamePath("NODE0000000005", "/"));
		assertEquals("NODE0000000001,NODE0000000002,NODE0000000003,NODE0000000005", mgr.selectNodeIdPath("NODE0000000005", ","));
		assertEquals("", mgr.selectNodeNamePath("NODE9999999999", "/"));
	}

	/** Child levels: only web-visible nodes, grouped by parent, no deeper than the level asked for. */
	@Test
	public void childLevelsSkipHiddenNodesAndStopAtLevel() {
		NodeManager mgr = new NodeManager();
		Hashtable two = mgr.selectChildNodeListToLevel("NODE0000000002", 2, "SVFAQ");
		assertEquals(3, two.size());
		Vector account = (Vector) two.get("NODE0000000003");
		assertEquals(1, account.size());
		assertEquals("NODE0000000005", ((Node) account.get(0)).getNodeId());
		assertEquals(2, ((Vector) two.get("NODE0000000002")).size());
		Hashtable one = mgr.selectChildNodeListToLevel("NODE0000000002", 1, "SVFAQ");
		assertEquals(1, one.size());
		assertFalse(one.containsKey("NODE0000000003"));
	}
}
