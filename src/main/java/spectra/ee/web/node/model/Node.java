package spectra.ee.web.node.model;

/**
 * Knowledge-tree node. level is the number of levels to fetch below a node; depth is the
 * node's own depth in the tree.
 */
public class Node {
	private String nodeId;
	private String parentId;
	private String domainId;
	private String serviceType;
	private String nodeName;
	private String alias;
	private String description;
	private int level;
	private int depth;
	private String webviewFlag;

	// Default Constructor
	public Node()	{	}

	// SETTER getter
	public String getNodeId() {
		return this.nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getParentId() {
		return this.parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getDomainId() {
		return this.domainId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getServiceType() {
		return this.serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getNodeName() {
		return this.nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getAlias() {
		return this.alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDescription() {
		return this.description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public int getLevel() {
		return this.level;
	}
	public void setLevel(int level) {
		this.level = level;
	}

	public int getDepth() {
		return this.depth;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getWebviewFlag() {
		return this.webviewFlag;
	}
	public void setWebviewFlag(String webviewFlag) {
		this.webviewFlag = webviewFlag;
	}
}
