package spectra.base.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers status values and when they were last checked, to reload only after the valid term.
 */
public class StatusChecker {
	private final Map<String, String> statusValues = Collections.synchronizedMap(new HashMap<String, String>());
	private long validTerm;
	private String lastCheckDateTime;

	/**
	 * @param validTerm seconds a check stays valid
	 */
	public void setValidTerm(long validTerm) {
		this.validTerm = validTerm;
	}

	public String getLastCheckDateTime() {
		return lastCheckDateTime;
	}

	/**
	 * @param lastCheckDateTime timestamp (yyyyMMddHHmmss) of the last successful check
	 */
	public void setLastCheckDateTime(String lastCheckDateTime) {
		this.lastCheckDateTime = lastCheckDateTime;
	}

	/**
	 * @return true when nothing was checked yet or the valid term has passed since the last check
	 */
	public boolean isExpireValidTerm() {
		return lastCheckDateTime == null || DateUtil.betweenSec(lastCheckDateTime, DateUtil.getCurrDateTimeStamp()) >= validTerm;
	}

	/**
	 * @return the stored value, null for an unknown id
	 */
	public Object getStatusValue(String statusId) {
		return statusValues.get(statusId);
	}

	public void putStatusValue(String statusId, String statusValue) {
		statusValues.put(statusId, statusValue);
	}
}
