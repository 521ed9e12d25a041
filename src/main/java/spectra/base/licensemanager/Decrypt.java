package spectra.base.licensemanager;

import java.nio.charset.Charset;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Inverse of Encrypt.
 */
public class Decrypt {
	/**
	 * @return the parts given to Encrypt.crypt(String[], ...), or null when the text cannot be decrypted
	 */
	public static String[] decrypt(String text, String key, String charset) {
		try {
			byte[] data = Encrypt.cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text));
			return new String(data, Charset.forName(charset)).split(Encrypt.SEPARATOR, -1);
		} catch (Exception e) {
			return null;
		}
	}
}
