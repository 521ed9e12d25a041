package spectra.base.web;

import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.collections.map.CaseInsensitiveMap;

import spectra.base.util.Util;

/**
 * Parameter / result-row map with case-insensitive keys (keys are stored in lower case).
 */
public class ParamMap extends CaseInsensitiveMap {
	private static final long serialVersionUID = 1L;

	public ParamMap() {
		super();
	}

	/**
	 * @return the value as text, "" when absent or null
	 */
	public String getString(String key) {
		return getString(key, "");
	}

	/**
	 * @return the value as text, defaultValue when absent or null
	 */
	public String getString(String key, String defaultValue) {
		Object value = get(key);
		return value == null ? defaultValue : value.toString();
	}

	/**
	 * @return the value, defaultValue when absent or null
	 */
	public Object get(String key, Object defaultValue) {
		Object value = get(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * @return the value (number or numeric text) as int, 0 otherwise
	 */
	public int getInt(String key) {
		return getInt(key, 0);
	}

	/**
	 * @return the value (number or numeric text) as int, defaultValue otherwise
	 */
	public int getInt(String key, int defaultValue) {
		Object value = get(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return Util.str2i(value == null ? null : value.toString(), defaultValue);
	}

	/**
	 * @param nullAsEmpty true writes null values as "", false leaves their keys out
	 * @param upperCaseKey true writes the keys in upper case, false as stored (lower case)
	 * @return the map as a JSON object
	 */
	public JSONObject toJsonObj(boolean nullAsEmpty, boolean upperCaseKey) {
		JSONObject json = new JSONObject();
		for (Object o : entrySet()) {
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
			String key = String.valueOf(entry.getKey());
			Object value = entry.getValue() == null && nullAsEmpty ? "" : entry.getValue();
			json.put(upperCaseKey ? key.toUpperCase() : key, value);
		}
		return json;
	}
}
