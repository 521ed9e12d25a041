package spectra.base.web;

import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

import spectra.base.log.Logger;

/**
 * HTTP calls to the web application.
 */
public class WebUtil {
	private static Logger logger = Logger.getLoggerInstance(WebUtil.class.getName());

	/**
	 * Calls the URL without a timeout.
	 * @return the response body, "" on any error (logged)
	 */
	public static String getResponseContent(String url, String method) {
		return getResponseContent(url, method, 0);
	}

	/**
	 * Calls the URL (parameters in its query string).
	 * @param method "POST" or "GET"
	 * @param timeout connect and read timeout in milliseconds, 0 for none
	 * @return the response body (UTF-8), "" on any error (logged)
	 */
	public static String getResponseContent(String url, String method, int timeout) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setUseCaches(false);
			if ("POST".equals(method)) {
				connection.setDoOutput(true);
				connection.getOutputStream().close();
			}
			return IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8);
		} catch (InterruptedIOException e) {
			logger.error("WebUtil.getResponseContent - Timeout ... : " + url, e);
		} catch (MalformedURLException e) {
			logger.error("WebUtil.getResponseContent - Invaild Request URL ... : " + url, e);
		} catch (ProtocolException e) {
			logger.error("WebUtil.getResponseContent - Invaild Request Protocol ... : " + url, e);
		} catch (Exception e) {
			logger.error("WebUtil.getResponseContent - I/O Error ... : " + url, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return "";
	}
}
