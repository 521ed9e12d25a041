package spectra.ee.web.common.model;

/**
 * Carries a list of ids for an IN-list query.
 */
public class IdListForm {
	private String[] rowIdList;

	// Default Constructor
	public IdListForm()	{	}

	// SETTER getter
	public String[] getRowIdList() {
		return this.rowIdList;
	}
	public void setRowIdList(String[] rowIdList) {
		this.rowIdList = rowIdList;
	}
}
