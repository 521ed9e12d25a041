package spectra.base.util;

import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionUtil {
	/**
	 * @return the element count, 0 for null
	 */
	public static int size(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
