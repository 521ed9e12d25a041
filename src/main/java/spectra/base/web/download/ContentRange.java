package spectra.base.web.download;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.input.BoundedInputStream;

/**
 * One byte range of an HTTP Range request ("bytes=a-b", "bytes=a-" or "bytes=-n").
 */
public class ContentRange {
	private final long start;
	private final long end;
	private final long total;

	private ContentRange(long start, long end, long total) {
		this.start = start;
		this.end = end;
		this.total = total;
	}

	/**
	 * Parses the (first) range of the header against the content length.
	 * @throws IllegalArgumentException when the range is malformed or not satisfiable
	 */
	public static ContentRange parseRange(String header, long total) {
		String spec = header.trim();
		if (!spec.startsWith("bytes=")) {
			throw new IllegalArgumentException("invalid range : " + header);
		}
		spec = spec.substring(6).split(",")[0].trim();
		int dash = spec.indexOf('-');
		if (dash < 0) {
			throw new IllegalArgumentException("invalid range : " + header);
		}
		String first = spec.substring(0, dash).trim();
		String last = spec.substring(dash + 1).trim();
		long start;
		long end = total - 1;
		if (first.length() == 0) {
			start = Math.max(0, total - Long.parseLong(last));
		} else {
			start = Long.parseLong(first);
			if (last.length() > 0) {
				end = Math.min(Long.parseLong(last), total - 1);
			}
		}
		if (start > end) {
			throw new IllegalArgumentException("unsatisfiable range : " + header + " of " + total);
		}
		return new ContentRange(start, end, total);
	}

	/**
	 * @return the Content-Range header value "bytes a-b/total"
	 */
	public String toHeaderValue() {
		return "bytes " + start + "-" + end + "/" + total;
	}

	/**
	 * @return the byte count of the range
	 */
	public long getContentLength() {
		return end - start + 1;
	}

	/**
	 * Skips the content before the range and returns a stream that ends with it.
	 */
	public InputStream limitedInputStream(InputStream in) throws IOException {
		long toSkip = start;
		while (toSkip > 0) {
			long skipped = in.skip(toSkip);
			if (skipped <= 0) {
				throw new EOFException("range start " + start + " is past the end");
			}
			toSkip -= skipped;
		}
		return BoundedInputStream.builder().setInputStream(in).setMaxCount(getContentLength()).get();
	}
}
