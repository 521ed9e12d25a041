package spectra.ee.modules.security.service;

/**
 * Two-way encryption of single text values (customer data fields). decrypt must invert encrypt.
 */
public interface ISecurityManager {

	/**
	 * Returns the cipher text of plainText.
	 */
	public String encrypt(String plainText) throws Exception;

	/**
	 * Returns the plain text of cipherText, as produced by encrypt.
	 */
	public String decrypt(String cipherText) throws Exception;
}
