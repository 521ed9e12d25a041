package spectra.ee.modules.security.service;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 encoding of the UTF-8 bytes of a value. This only hides the text; it is not encryption.
 */
public class SecurityManagerBase64Impl implements ISecurityManager {

	// Default Constructor
	public SecurityManagerBase64Impl()	{	}

	public String encrypt(String plainText) throws Exception {
		return Base64.getEncoder().encodeToString(plainText.getBytes(StandardCharsets.UTF_8));
	}

	public String decrypt(String cipherText) throws Exception {
		return new String(Base64.getDecoder().decode(cipherText), StandardCharsets.UTF_8);
	}
}
