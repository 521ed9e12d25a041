package spectra.base.licensemanager;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of texts into Base64 (MIME, lines broken with "\r\n").
 * The same text and key always give the same result.
 */
public class Encrypt {
	/** Joins the parts of crypt(String[], ...); cannot occur in paths or file names. */
	static final String SEPARATOR = "\u0000";

	public static String crypt(String text, String key, String charset) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(Charset.forName(charset)));
			return Base64.getMimeEncoder().encodeToString(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Encrypts the parts as one text; Decrypt.decrypt gives them back.
	 */
	public static String crypt(String[] parts, String key, String charset) {
		return crypt(String.join(SEPARATOR, parts), key, charset);
	}

	/**
	 * AES/CBC cipher whose key is the SHA-256 of the key text and whose IV is its MD5.
	 */
	static Cipher cipher(int mode, String key) throws GeneralSecurityException {
		byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keyBytes), "AES"),
				new IvParameterSpec(MessageDigest.getInstance("MD5").digest(keyBytes)));
		return cipher;
	}
}
