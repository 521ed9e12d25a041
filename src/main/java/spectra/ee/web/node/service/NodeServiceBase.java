/*
 * Holds the node lookups shared by the node services. Most methods wrap one iBATIS statement on
 * the static sqlMap client, which subclasses reach through the protected field. Every failure is
 * caught as Exception and traced together with the query arguments. The method then returns what
 * it had so far: null for lists, the ParamMap and the parent path, 0 for the depth, an empty
 * string for the name and id paths, and the Hashtable built so far for the grouped child lookup.
 * Several private overloads fix the service type to SVQNA or SVKNW and pass it to the general
 * form.
 */
package spectra.ee.web.node.service;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.collections.map.CaseInsensitiveMap;

import spectra.base.log.Logger;
import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.base.web.ParamMap;
import spectra.ee.web.node.model.Node;

public class NodeServiceBase {

	private static Logger logger = Logger.getLoggerInstance("eewebapi." + NodeServiceBase.class.getName());
	/**
	 * One client is created when the class loads and is shared by this class and every subclass.
	 */
	protected static SqlMapClient sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();

	public ParamMap selectByPK(String nodeId) {
		ParamMap paramMap = null;
		try {
			// Returns null both when no row matches and when the query throws.
			paramMap = (ParamMap) sqlMap.queryForObject("Node.selectByPK", nodeId);
		} catch (Exception e) {
			logger.trace(e, "nodeId=" + nodeId);
		}
		return paramMap;
	}

	public List selectNodeList(String domainId, String parentId, String serviceType) {
		List list = null;
		try {
			Node node = new Node();
			node.setDomainId(domainId);
			node.setParentId(parentId);
			node.setServiceType(serviceType);
			// The three filters travel in a Node bean rather than a map.
			list = sqlMap.queryForList("Node.selectNodeList", node);
		} catch (Exception e) {
			ParamMap param = new ParamMap();
			param.put("domainId", domainId);
			param.put("parentId", parentId);
			param.put("serviceType", serviceType);
			logger.trace(e, "domainId=" + domainId + ",parentId=" + parentId + ",serviceType=" + serviceType);
		}
		return list;
	}

	public List selectDescendantNodeList(String nodeId, String serviceType, String orderBy) {
		List list = null;
		ParamMap param = new ParamMap();
		try {
			param.put("nodeId", nodeId);
			param.put("serviceType", serviceType);
			param.put("orderBy", orderBy);
			// The keys nodeId, serviceType and orderBy are the names the statement reads, and
			// orderBy is passed through as given; on failure the whole map is traced.
			list = sqlMap.queryForList("Node.selectDescendantNodeList", param);
		} catch (Exception e) {
			logger.trace(e, param);
		}
		return list;
	}

	public List selectAncestorNodeList(String nodeId, String serviceType, String orderBy) {
		List list = null;
		ParamMap param = new ParamMap();
		try {
			param.put("nodeId", nodeId);
			param.put("serviceType", serviceType);
			param.put("orderBy", orderBy);
			// Same parameters as the descendant query, run against the ancestor statement.
			list = sqlMap.queryForList("Node.selectAncestorNodeList", param);
		} catch (Exception e) {
			logger.trace(e, param);
		}
		return list;
	}

	public int selectNodeDepthByDomainId(String domainId, String serviceType) {
		int nodeDepth = 0;
		Object returnDepth = null;
		try {
			Node node = new Node();
			node.setDomainId(domainId);
			node.setServiceType(serviceType);
			returnDepth = sqlMap.queryForObject("Node.selectNodeDepthByDomainId", node);
			// The depth may come back as any numeric type, so it is parsed from its text: "3"
			// gives 3. No row gives 0, and text that does not parse throws and is caught, which
			// also leaves 0.
			if (returnDepth != null) {
				nodeDepth = Integer.parseInt(returnDepth.toString());
			}
		} catch (Exception e) {
			logger.trace(e, "domainId=" + domainId + ",serviceType=" + serviceType);
		}
		return nodeDepth;
	}

	/**
	 * @description : 노드 이름 경로 조회
	 * @param nodeId
	 * @param splitStr
	 * @return
	 */
	public String selectNodeNamePath(String nodeId, String splitStr) {
		String strReturn = "";
		try {
			strReturn = (String) sqlMap.queryForObject("Node.selectNodeNamePath", nodeId);
			if (strReturn != null) {
				// The stored path uses " > " between names and is re-joined with the caller's
				// separator: "A > B > C" with "/" gives "A/B/C". With a single name, no separator
				// is added.
				String[] arrNodePath = strReturn.split(" > ");
				strReturn = "";
				for (int i = 0; i < arrNodePath.length; i++) {
					if (i > 0) {
						strReturn += splitStr;
					}
					strReturn += arrNodePath[i];
				}
			} else {
				// No stored path gives an empty string rather than null.
				strReturn = "";
			}
		} catch (Exception e) {
			logger.trace(e, "nodeId=" + nodeId + ",separator=" + splitStr);
		}
		return strReturn;
	}

	/**
	 *
	 * @param nodeId
	 * @param splitStr
	 * @return
	 */
	public String selectNodeIdPath(String nodeId, String splitStr) {
		String strReturn = "";
		try {
			strReturn = (String) sqlMap.queryForObject("Node.selectNodeIdPath", nodeId);
			if (strReturn != null) {
				// Same re-joining as the name path, applied to node ids: "n1 > n2" with "," gives
				// "n1,n2".
				String[] arrNodePath = strReturn.split(" > ");
				strReturn = "";
				for (int i = 0; i < arrNodePath.length; i++) {
					if (i > 0) {
						strReturn += splitStr;
					}
					strReturn += arrNodePath[i];
				}
			} else {
				strReturn = "";
			}
		} catch (Exception e) {
			logger.trace(e, "nodeId=" + nodeId + ",separator=" + splitStr);
		}
		return strReturn;
	}

	/**
	 * @Method Name selectNodeDepthByDomainId
	 * @Description : 현재 도메인의 최대 depth수
	 * @Param
	 * @return
	 * @Exception Exception
	 */
	private int selectNodeDepthByDomainId(String strDomainId) throws Exception {
		// Fixes the service type to SVQNA; this is the one-argument form of the public depth
		// query.
		return selectNodeDepthByDomainId(strDomainId, "SVQNA");
	}

	/**
	 * @Method Name selectNodeListByParentId
	 * @Description :주어진 상위노드id를 가진 자식노드정보
	 * @Param strParentId
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	private List selectNodeListByParentId(String strParentId) {
		List nodeList = null;
		try {
			// The parent id alone is the parameter, with no domain or service type filter.
			nodeList = sqlMap.queryForList("Node.selectNodeListByParentId", strParentId);
		} catch (Exception e) {
			logger.trace(e, "strParentId=" + strParentId);
		}
		return nodeList;
	}

	/**
	 * @Method Name : selectChatNodeList
	 * @return      : List
	 * @description : 챗봇 노드 리스트
	 */
	@SuppressWarnings("unchecked")
	private List selectChatNodeList(String strDomainId) {
		List nodeList = null;

		Node node = new Node();
		node.setDomainId(strDomainId);

		try {
			// Filters on the domain only, through the chatbot node statement.
			nodeList = sqlMap.queryForList("Node.selectChatNodeList", node);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + strDomainId);
		}
		return nodeList;
	}

	/**
	 * @Method Name : selectKbHelperNodeListByParentId
	 * @return      : List
	 * @description : 노드 리스트
	 */
	@SuppressWarnings("unchecked")
	private List selectKbHelperNodeListByParentId(String strDomainId, String parentNodeId) {
		List nodeList = null;

		Node node = new Node();
		node.setDomainId(strDomainId);
		node.setParentId(parentNodeId);
		// Reuses the Node.selectNodeList statement with the service type fixed to SVKNW.
		node.setServiceType("SVKNW");

		try {
			nodeList = sqlMap.queryForList("Node.selectNodeList", node);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + strDomainId + "parentNodeId=" + parentNodeId);
		}
		return nodeList;
	}

	/**
	 * @Method Name selectChildNodeListToLevel
	 * @param nodeId
	 *            - 상위 노드
	 * @param nlevel
	 *            - 가져올 depth수
	 * @return java.util.Hashtable
	 */
	@SuppressWarnings("unchecked")
	public Hashtable selectChildNodeListToLevel(String nodeId, int nlevel, String serviceType) {
		Hashtable hashTable = new Hashtable();
		Node node = null;
		Node node_ = new Node();
		node_.setParentId(nodeId);
		node_.setServiceType(serviceType);
		node_.setLevel(nlevel);
		// Asks only for nodes flagged Y for web view, down to nlevel levels below nodeId.
		node_.setWebviewFlag("Y");
		try {
			List nodeList = sqlMap.queryForList("Node.selectChildNodeListToLevel", node_);
			if (nodeList != null && nodeList.size() > 0) {
				for (int nn = 0; nn < nodeList.size(); nn++) {
					CaseInsensitiveMap map = (CaseInsensitiveMap) nodeList.get(nn);
					String chnode_id = (String) map.get("node_id");
					String chnode_name = (String) map.get("node_name");
					String chparent_id = (String) map.get("parent_id");
					int chdepth = Util.str2i(map.get("depth") + "");
					node = new Node();
					node.setNodeId(chnode_id);
					node.setNodeName(chnode_name);
					node.setParentId(chparent_id);
					// hashtable에 현재 키값이 있는경우, 키값에 맞는 벡터에 현재 노드를 담아둠. 없는 경우 벡터생성후 넣어둠
					if (hashTable.containsKey(chparent_id)) {
						Vector temp = (Vector) hashTable.get(chparent_id);
						temp.add(node);
						hashTable.put(chparent_id, temp);
					} else {
						Vector temp = new Vector();
						temp.add(node);
						hashTable.put(chparent_id, temp);
					}
				}
			}
		} catch (Exception ex) {
			// A failure part-way leaves the groups built so far in the returned table.
			logger.trace(ex, "parentNodeId=" + nodeId + "level=" + nlevel + "serviceType=" + serviceType);
		}
		return hashTable;
	}

	/**
	 * @Method Name selectChildNodeListToLevel
	 * @param nodeId
	 *            - 상위 노드
	 * @param nlevel
	 *            - 가져올 depth수
	 * @return java.util.Hashtable
	 */
	private Hashtable selectChildNodeListToLevel(String nodeId, int nlevel) {
		// Fixes the service type to SVKNW.
		return selectChildNodeListToLevel(nodeId, nlevel, "SVKNW");
	}

	/**
	 * @Method Name selectNodeListByNodeIdRecursive
	 * @Description :주어진 상위노드id를 가진 자식노드정보
	 * @Param strNodeId
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	private List selectNodeListByNodeIdRecursive(String strNodeId) {
		List nodeList = null;

		Node node = new Node();
		node.setNodeId(strNodeId);
		node.setServiceType("SVKNW");
		node.setWebviewFlag("Y");
		try {
			// Fixes SVKNW and web view Y, and starts from the given node.
			nodeList = sqlMap.queryForList("Node.selectNodeListByNodeIdRecursive", node);
		} catch (Exception e) {
			logger.trace(e, "parentNodeId=" + strNodeId);
		}
		return nodeList;
	}

	/**
	 * Description : 상위노드id path 를 리턴함
	 * 
	 * @param strParentNodeId
	 * @param nDepth
	 */
	private String selectParentNodePathByDepth(String strParentNodeId, int nDepth) {
		String strReturn = null;
		Node node = new Node();
		node.setNodeId(strParentNodeId);
		node.setDepth(nDepth);
		try {
			strReturn = (String) sqlMap.queryForObject("Node.selectParentNodePathByDepth", node);
			// nvl turns "no path" into an empty string, so null is returned only when the query
			// throws.
			strReturn = StringUtil.nvl(strReturn, "");
		} catch (Exception e) {
			logger.trace(e, "parentNodeId=" + strParentNodeId + "depth=" + nDepth);
		}
		return strReturn;
	}

	/**
	 * @Method Name selectNodeList
	 * @Description :도메인내 주어진 상위노드id를 가진 자식노드 정보
	 * @param strDomainId
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	private List selectNodeList(String strDomainId, String parentNodeId) {
		List nodeList = null;

		Node node = new Node();
		node.setDomainId(strDomainId);
		node.setParentId(parentNodeId);
		// Same statement as the SVKNW helper above, but fixed to SVQNA.
		node.setServiceType("SVQNA");

		try {
			nodeList = sqlMap.queryForList("Node.selectNodeList", node);
		} catch (Exception e) {
			logger.trace(e, "domainId=" + strDomainId + "parentNodeId=" + parentNodeId);
		}
		return nodeList;
	}

}
