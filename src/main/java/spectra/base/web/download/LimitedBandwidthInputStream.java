package spectra.base.web.download;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * Slows reads down to a byte rate, averaged over a time window.
 */
public class LimitedBandwidthInputStream extends FilterInputStream {
	private final long bytesPerSec;
	private final long windowMillis;
	private long windowStart = System.currentTimeMillis();
	private long windowBytes;

	/**
	 * @param bytesPerSec maximum bytes per second
	 * @param windowMillis length of the window after which the count starts over
	 */
	public LimitedBandwidthInputStream(InputStream in, long bytesPerSec, long windowMillis) {
		super(in);
		this.bytesPerSec = bytesPerSec;
		this.windowMillis = windowMillis;
	}

	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) {
			throttle(1);
		}
		return b;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = super.read(b, off, len);
		if (n > 0) {
			throttle(n);
		}
		return n;
	}

	/**
	 * Sleeps until the bytes read in the window fit the rate.
	 */
	private void throttle(int n) throws IOException {
		long now = System.currentTimeMillis();
		if (now - windowStart >= windowMillis) {
			windowStart = now;
			windowBytes = 0;
		}
		windowBytes += n;
		long wait = windowBytes * 1000 / bytesPerSec - (now - windowStart);
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new InterruptedIOException("bandwidth wait interrupted");
			}
		}
	}
}
