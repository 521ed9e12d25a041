package spectra.base.util;

/**
 * Base64 decoding (line breaks in the text are ignored).
 */
public class Base64 {
	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
