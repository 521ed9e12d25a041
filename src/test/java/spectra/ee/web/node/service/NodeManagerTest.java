/*
 * Checks NodeManager's queries against a seeded node tree whose domain node is NODE0000000001.
 * init configures WebConfig once before the test. The single test then checks each lookup by
 * comparing the node ids of each returned list, as one string in the order given.
 */
package spectra.ee.web.node.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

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

	/**
	 * Casts every element to Node, so a list holding any other type fails with ClassCastException.
	 * Order is kept, so the asserted strings also check the order of the rows.
	 */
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
		// The expected order (3, 4, 5, 8, 6) is part of the assertion, not just the set of ids.
		assertEquals("[NODE0000000003, NODE0000000004, NODE0000000005, NODE0000000008, NODE0000000006]",
				ids(mgr.selectDescendantNodeList("NODE0000000002", "SVFAQ", null)).toString());
		// The id path below gives 1,2,3,5, so the ancestor list leaves out both the node itself
		// and the domain node NODE0000000001.
		assertEquals("[NODE0000000002, NODE0000000003]", ids(mgr.selectAncestorNodeList("NODE0000000005", "SVFAQ", null)).toString());
		assertEquals(3, mgr.selectNodeDepthByDomainId(DOMAIN, "SVFAQ"));
		assertEquals("Customer Center/FAQ/Account/Password", mgr.selectNodeNamePath("NODE0000000005", "/"));
		assertEquals("NODE0000000001,NODE0000000002,NODE0000000003,NODE0000000005", mgr.selectNodeIdPath("NODE0000000005", ","));
		// An unknown node gives an empty path, not null.
		assertEquals("", mgr.selectNodeNamePath("NODE9999999999", "/"));
	}
}
