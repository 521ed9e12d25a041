package spectra.base.ajax;

import java.util.Map;

import net.sf.json.JSONObject;

/**
 * Turns the text answered by a web-application call back into data.
 */
public class TransAjax {
	/** Type of a JSON object text. */
	public static final byte TYPE_JSON = 1;

	private final Map<?, ?> data;

	private TransAjax(Map<?, ?> data) {
		this.data = data;
	}

	/**
	 * @param text answered text
	 * @param type TYPE_JSON (1)
	 */
	public static TransAjax reverseTransform(String text, byte type) {
		return new TransAjax(JSONObject.fromObject(text));
	}

	/**
	 * @return the top-level keys and values
	 */
	public Map<?, ?> get() {
		return data;
	}
}
