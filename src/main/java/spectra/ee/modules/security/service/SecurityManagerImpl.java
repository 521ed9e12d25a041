package spectra.ee.modules.security.service;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password-based DES encryption (PBEWithMD5AndDES) with a fixed project password, salt and
 * iteration count. The text is encoded as UTF-8 and the cipher bytes are returned as Base64 text
 * (no line breaks).
 */
public class SecurityManagerImpl implements ISecurityManager {
	private static final String ALGORITHM = "PBEWithMD5AndDES";
	private static final char[] PASSWORD = "spectra.ee.customer.data".toCharArray();
	private static final byte[] SALT = {
		(byte)0x3a, (byte)0x91, (byte)0x5c, (byte)0xe7,
		(byte)0x12, (byte)0xb4, (byte)0x6d, (byte)0x08
	};
	private static final int ITERATION_COUNT = 1000;

	// Default Constructor
	public SecurityManagerImpl()	{	}

	public String encrypt(String plainText) throws Exception {
		byte[] cipherBytes = getCipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(cipherBytes);
	}

	public String decrypt(String cipherText) throws Exception {
		byte[] plainBytes = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText));
		return new String(plainBytes, StandardCharsets.UTF_8);
	}

	// A new Cipher per call: Cipher objects are not thread-safe.
	private Cipher getCipher(int mode) throws Exception {
		SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(PASSWORD));
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, key, new PBEParameterSpec(SALT, ITERATION_COUNT));
		return cipher;
	}
}
