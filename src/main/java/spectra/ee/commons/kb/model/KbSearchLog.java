package spectra.ee.commons.kb.model;

/**
 * One KB search-log row. The survey service only checks whether such a row exists; logId is the
 * column its lookup maps.
 */
public class KbSearchLog {
	private String logId;

	// Default Constructor
	public KbSearchLog()	{	}

	// SETTER getter
	public String getLogId() {
		return this.logId;
	}
	public void setLogId(String logId) {
		this.logId = logId;
	}
}
