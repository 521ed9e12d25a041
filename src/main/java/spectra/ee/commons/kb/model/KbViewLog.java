package spectra.ee.commons.kb.model;

/**
 * One KB view-log row. The survey service reads kbId and serviceType of the viewed document.
 */
public class KbViewLog {
	private String kbId;
	private String serviceType;

	// Default Constructor
	public KbViewLog()	{	}

	// SETTER getter
	public String getKbId() {
		return this.kbId;
	}
	public void setKbId(String kbId) {
		this.kbId = kbId;
	}

	public String getServiceType() {
		return this.serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
