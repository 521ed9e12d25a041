/*
 * Adds a Node-based list query on the Node.selectWebServiceNodeList statement and a Node-argument
 * form of the level-limited child lookup. Both run on the sqlMap client shared through
 * NodeServiceBase.
 */
package spectra.ee.web.node.service;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

import spectra.base.log.Logger;
import spectra.ee.web.node.model.Node;

public class NodeWebService extends NodeServiceBase {

	private static Logger logger = Logger.getLoggerInstance(NodeWebService.class.getName());

	/**
	 * @Method Name : selectNodeList
	 * @return      : List
	 * @description : 노드 목록
	 */
	@SuppressWarnings("unchecked")
	public List selectNodeList(Node node) {
		List list = null;

		try {
			// A SQLException is logged and printed, and null is returned.
			list = sqlMap.queryForList("Node.selectWebServiceNodeList", node);
		} catch (SQLException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * @Method Name : selectChildNodeListToLevel
	 * @return      : Hashtable
	 * @param node
	 */
	@SuppressWarnings("unchecked")
	public Hashtable selectChildNodeListToLevel(Node node) {
		// Takes parentId, level and serviceType from the Node and returns children grouped by
		// parent id.
		return selectChildNodeListToLevel(node.getParentId(), node.getLevel(), node.getServiceType());
	}
}
