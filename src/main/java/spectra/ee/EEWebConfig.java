/*
 * Static, mutable settings shared across the process: an upload limit of 5*1024*1024 = 5,242,880
 * bytes, a pool request count and a key string read only through getEncryptKey.
 */
package spectra.ee;

public class EEWebConfig {

	private static String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";

	public static int MAX_UPLOAD_FILE_SIZE = 5*1024*1024; // 5MB

	public static int POOL_MAX_REQUEST_COUNT = 1;

	public static String getEncryptKey() {
		return ENCRYPT_KEY;
	}
}
