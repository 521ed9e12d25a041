/*
 * URLStreamHandler that opens each URL through the handler the URL constructor picks for its
 * protocol, and gives the connection one timeout for both connecting and reading.
 */
package spectra.base.util.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Opens URL connections with a connect and read timeout.
 */
public class HttpTimeoutHandler extends URLStreamHandler {
	private final int timeout;

	/**
	 * @param timeout milliseconds
	 */
	public HttpTimeoutHandler(int timeout) {
		this.timeout = timeout;
	}

	protected URLConnection openConnection(URL url) throws IOException {
		// Rebuilding the URL from its text lets the URL constructor choose the protocol's
		// registered handler to open the connection.
		URLConnection connection = new URL(url.toExternalForm()).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		return connection;
	}
}
