package spectra.base.util;

import org.apache.commons.io.FilenameUtils;

/**
 * File name helpers.
 */
public class FileUtil {
	/**
	 * @return the extension without the dot, "" when there is none
	 */
	public static String getFileExt(String fileName) {
		return FilenameUtils.getExtension(fileName);
	}
}
