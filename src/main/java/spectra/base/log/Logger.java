package spectra.base.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

/**
 * Logger over java.util.logging; debug and BEGIN/END are FINE, trace is WARNING, error is SEVERE.
 */
public class Logger {
	private static final Map<String, Logger> instances = new ConcurrentHashMap<String, Logger>();

	private final java.util.logging.Logger logger;

	private Logger(String name) {
		this.logger = java.util.logging.Logger.getLogger(name);
	}

	/**
	 * @return the logger of the name (one per name)
	 */
	public static Logger getLoggerInstance(String name) {
		return instances.computeIfAbsent(name, Logger::new);
	}

	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}

	public void debug(String message) {
		log(Level.FINE, message, null);
	}

	public void debug(LP lp, String message) {
		log(Level.FINE, lp + " " + message, null);
	}

	public void info(LP lp) {
		log(Level.FINE, lp.toString(), null);
	}

	public void info(LP lp, String message) {
		log(Level.INFO, lp + " " + message, null);
	}

	public void warn(String message) {
		log(Level.WARNING, message, null);
	}

	public void warn(LP lp, String message) {
		log(Level.WARNING, lp + " " + message, null);
	}

	public void warn(LP lp, String message, Throwable t) {
		log(Level.WARNING, lp + " " + message, t);
	}

	public void error(String message) {
		log(Level.SEVERE, message, null);
	}

	public void error(String message, Throwable t) {
		log(Level.SEVERE, message, t);
	}

	public void error(Throwable t) {
		log(Level.SEVERE, String.valueOf(t), t);
	}

	public void error(LP lp, Throwable t) {
		log(Level.SEVERE, lp + " " + t, t);
	}

	public void error(LP lp, String message, Throwable t) {
		log(Level.SEVERE, lp + " " + message, t);
	}

	/**
	 * Logs a caught exception with its stack trace.
	 */
	public void trace(Throwable t) {
		log(Level.WARNING, String.valueOf(t), t);
	}

	/**
	 * Logs a caught exception with its stack trace and the context (text or parameter map) it happened in.
	 */
	public void trace(Throwable t, Object context) {
		log(Level.WARNING, t + " (" + context + ")", t);
	}

	private void log(Level level, String message, Throwable t) {
		logger.log(level, message, t);
	}
}
