package spectra.ee.web.common.model;

/**
 * A key and its value, fixed at construction.
 */
public class KeyValueForm {
	private Object key;
	private Object value;

	// Constructor
	public KeyValueForm(String key, String value) {
		this.key = key;
		this.value = value;
	}

	// getter
	public Object getKey() {
		return this.key;
	}

	public Object getValue() {
		return this.value;
	}
}
