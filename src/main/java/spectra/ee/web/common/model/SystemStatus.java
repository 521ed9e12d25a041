package spectra.ee.web.common.model;

/**
 * One system status row: a status id and its last-update marker.
 */
public class SystemStatus {
	private String statusId;
	private String statusValue;

	// Default Constructor
	public SystemStatus()	{	}

	// SETTER getter
	public String getStatusId() {
		return this.statusId;
	}
	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getStatusValue() {
		return this.statusValue;
	}
	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}
}
