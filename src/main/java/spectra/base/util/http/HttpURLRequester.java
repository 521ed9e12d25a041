/*
 * Collects text fields and files in insertion order. sendMultipartPost then writes them as one
 * multipart/form-data body: every text field, then every file with its name and raw bytes, closed
 * by the final boundary. Adding a name twice replaces the earlier entry. Nothing is cleared after
 * sending, so a second send repeats every part.
 */
package spectra.base.util.http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Sends parameters and files to a URL as a multipart/form-data POST.
 */
public class HttpURLRequester {
	private static final String CRLF = "\r\n";

	private final String url;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public HttpURLRequester(String url) {
		this.url = url;
	}

	public void addParameter(String name, String value) {
		parameters.put(name, value);
	}

	public void addFile(String name, File file) {
		files.put(name, file);
	}

	/**
	 * @return the response body (UTF-8)
	 */
	public String sendMultipartPost() throws IOException {
		// The boundary is the nanosecond clock in hex after four dashes, so it differs between
		// calls.
		String boundary = "----" + Long.toHexString(System.nanoTime());
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		// Chunked streaming sends the body as it is written, so a file is not buffered whole in
		// memory and no Content-Length is needed.
		connection.setChunkedStreamingMode(8192);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			try (OutputStream out = connection.getOutputStream()) {
				for (Map.Entry<String, String> parameter : parameters.entrySet()) {
					write(out, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + parameter.getKey() + "\"" + CRLF + CRLF
							+ parameter.getValue() + CRLF);
				}
				for (Map.Entry<String, File> file : files.entrySet()) {
					write(out, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
							+ file.getValue().getName() + "\"" + CRLF + "Content-Type: application/octet-stream" + CRLF + CRLF);
					FileUtils.copyFile(file.getValue(), out);
					// This CRLF ends the file's bytes so that the next boundary line starts on a
					// line of its own.
					write(out, CRLF);
				}
				write(out, "--" + boundary + "--" + CRLF);
			}
			// Reading the response after the output is closed completes the request; an HTTP error
			// status makes getInputStream throw IOException.
			return IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
