package spectra.base.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Null-tolerant String helpers.
 */
public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * @return true for null, "" or whitespace only
	 */
	public static boolean isBlank(String s) {
		return s == null || s.isBlank();
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	/**
	 * @return true for a non-empty text of digits only
	 */
	public static boolean isNumeric(String s) {
		if (isEmpty(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static String defaultString(String s) {
		return s == null ? "" : s;
	}

	public static String defaultString(String s, String defaultValue) {
		return s == null ? defaultValue : s;
	}

	public static String defaultIfEmpty(String s, String defaultValue) {
		return isEmpty(s) ? defaultValue : s;
	}

	public static String defaultIfBlank(String s, String defaultValue) {
		return isBlank(s) ? defaultValue : s;
	}

	/**
	 * @return defaultValue when s is null
	 */
	public static String nvl(String s, String defaultValue) {
		return s == null ? defaultValue : s;
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isNotEqual(String a, String b) {
		return !equals(a, b);
	}

	/**
	 * @return a >= b in text order (null is less than any text)
	 */
	public static boolean isGreaterThanEqual(String a, String b) {
		return compare(a, b) >= 0;
	}

	/**
	 * @return a <= b in text order (null is less than any text)
	 */
	public static boolean isLessThanEqual(String a, String b) {
		return compare(a, b) <= 0;
	}

	private static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return a.compareTo(b);
	}

	/**
	 * @return s from begin (counted from the end when negative), "" when begin is past the end
	 */
	public static String substring(String s, int begin) {
		if (s == null) {
			return null;
		}
		if (begin < 0) {
			begin = Math.max(0, s.length() + begin);
		}
		return begin > s.length() ? "" : s.substring(begin);
	}

	/**
	 * Replaces every occurrence of the literal text from by to.
	 */
	public static String replaceAll(String s, String from, String to) {
		if (isEmpty(s) || isEmpty(from) || to == null) {
			return s;
		}
		return s.replace(from, to);
	}

	/**
	 * Splits at the literal separator.
	 * @param keepEmpty true keeps empty parts ("a;;b" gives 3), false drops them
	 * @return null for null, no element for ""
	 */
	public static String[] split(String s, String separator, boolean keepEmpty) {
		if (s == null) {
			return null;
		}
		List<String> parts = new ArrayList<String>();
		if (s.length() > 0) {
			for (String part : s.split(Pattern.quote(separator), -1)) {
				if (keepEmpty || part.length() > 0) {
					parts.add(part);
				}
			}
		}
		return parts.toArray(new String[0]);
	}

	/**
	 * Cuts a text into chunks of at most size characters.
	 * @return at least one element; null or "" gives one ""
	 */
	public static String[] splitContents(String text, int size) {
		List<String> chunks = new ArrayList<String>();
		String rest = defaultString(text);
		do {
			int end = Math.min(size, rest.length());
			chunks.add(rest.substring(0, end));
			rest = rest.substring(end);
		} while (rest.length() > 0);
		return chunks.toArray(new String[0]);
	}
}
