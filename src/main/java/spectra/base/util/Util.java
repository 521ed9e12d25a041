package spectra.base.util;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.rmi.server.UID;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Miscellaneous helpers.
 */
public class Util {
	/**
	 * @return a unique id like "-4ce3768f:137723d1032:-7ff9"
	 */
	public static String getGuid() {
		return new UID().toString();
	}

	/**
	 * @return today's date directory "/yyyy/MM/dd"
	 */
	public static String getDateDir() {
		return DateUtil.getCurrDate("/yyyy/MM/dd");
	}

	/**
	 * @return the hex MD5 of the text (UTF-8)
	 */
	public static String getMD5Checksum(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Calls the public method (declared or inherited) with exactly these parameter types.
	 * An exception thrown by the method is thrown as is.
	 */
	public static Object invokeMothod(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) throws Exception {
		try {
			return target.getClass().getMethod(methodName, parameterTypes).invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Exception) {
				throw (Exception) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw e;
		}
	}

	/**
	 * Calls the public method whose parameter types are the classes of args; null args calls the no-arg method.
	 */
	public static Object invokeMothod(Object target, String methodName, Object[] args) throws Exception {
		Object[] values = args == null ? new Object[0] : args;
		Class<?>[] types = new Class<?>[values.length];
		for (int i = 0; i < values.length; i++) {
			types[i] = values[i].getClass();
		}
		return invokeMothod(target, methodName, types, values);
	}

	/**
	 * @return true for "true" (any case), else false
	 */
	public static boolean str2bl(String s) {
		return Boolean.parseBoolean(s == null ? null : s.trim());
	}

	/**
	 * @return the int value, 0 when null or not a number
	 */
	public static int str2i(String s) {
		return str2i(s, 0);
	}

	/**
	 * @return the int value, defaultValue when null or not a number
	 */
	public static int str2i(String s, int defaultValue) {
		if (s == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Parses "k1=v1;k2=v2" (with the given separators) into a map; null gives an empty map.
	 */
	public static Map<String, String> str2map(String s, String keyValueSeparator, String entrySeparator) {
		Map<String, String> map = new HashMap<String, String>();
		String[] entries = StringUtil.split(s, entrySeparator, false);
		for (int i = 0; entries != null && i < entries.length; i++) {
			int pos = entries[i].indexOf(keyValueSeparator);
			if (pos >= 0) {
				map.put(entries[i].substring(0, pos).trim(), entries[i].substring(pos + keyValueSeparator.length()).trim());
			}
		}
		return map;
	}
}
