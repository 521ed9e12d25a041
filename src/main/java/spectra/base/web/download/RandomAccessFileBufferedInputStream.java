/*
 * Reads a file in 8192-byte chunks: read fills buffer through fill, a read of at least buffer size
 * with nothing buffered goes straight to the file, and skip seeks rather than reading. position
 * and count bound the unread buffered bytes.
 */
package spectra.base.web.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Buffered input stream over a RandomAccessFile; skip seeks instead of reading.
 */
public class RandomAccessFileBufferedInputStream extends InputStream {
	private final RandomAccessFile file;
	private final byte[] buffer = new byte[8192];
	private int position;
	private int count;

	public RandomAccessFileBufferedInputStream(File file) throws IOException {
		this.file = new RandomAccessFile(file, "r");
	}

	public int read() throws IOException {
		if (position >= count && fill() <= 0) {
			return -1;
		}
		return buffer[position++] & 0xff;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		if (position >= count) {
			if (len >= buffer.length) {
				// Empty buffer and a large request: reading directly into b avoids a copy.
				return file.read(b, off, len);
			}
			if (fill() <= 0) {
				return -1;
			}
		}
		int n = Math.min(len, count - position);
		System.arraycopy(buffer, position, b, off, n);
		position += n;
		return n;
	}

	public long skip(long n) throws IOException {
		if (n <= 0) {
			return 0;
		}
		int buffered = count - position;
		if (n <= buffered) {
			position += (int) n;
			return n;
		}
		long filePointer = file.getFilePointer();
		// Clamped to the file length; e.g. pointer 100, buffered 20, n 50 seeks to 130.
		long target = Math.min(filePointer + n - buffered, file.length());
		file.seek(target);
		position = 0;
		count = 0;
		// Bytes skipped from the buffer plus the seek distance, here 20 + 30 = 50.
		return buffered + target - filePointer;
	}

	public int available() throws IOException {
		return (int) Math.min(Integer.MAX_VALUE, count - position + file.length() - file.getFilePointer());
	}

	public void close() throws IOException {
		file.close();
	}

	private int fill() throws IOException {
		int n = file.read(buffer);
		position = 0;
		count = Math.max(n, 0);
		return n;
	}
}
