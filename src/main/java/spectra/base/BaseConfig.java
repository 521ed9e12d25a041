package spectra.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.logging.LogManager;

/**
 * Global (non-DB) settings, read from spectra.properties at the classpath root.
 * A system property of the same name overrides a value of the file.
 */
public class BaseConfig {
	private static final Properties settings = new Properties();
	private static String loggerConf;
	private static String ehcacheConf;

	static {
		try (InputStream in = BaseConfig.class.getClassLoader().getResourceAsStream("spectra.properties")) {
			if (in != null) {
				settings.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("spectra.properties cannot be read", e);
		}
	}

	/**
	 * @return the setting, or null when it is absent
	 */
	public static String getString(String key) {
		return System.getProperty(key, settings.getProperty(key));
	}

	/**
	 * @return the data-file home directory (DIR_DATAFILE_HOME)
	 */
	public static String getDirDatafileHome() {
		return getString("DIR_DATAFILE_HOME");
	}

	/**
	 * Stores the logging configuration path; an existing file is loaded into java.util.logging.
	 */
	public static void setLoggerConf(String path) {
		loggerConf = path;
		if (path != null && new File(path).isFile()) {
			try (InputStream in = new FileInputStream(path)) {
				LogManager.getLogManager().readConfiguration(in);
			} catch (Exception e) {
				// the default logging configuration stays in effect
			}
		}
	}

	/**
	 * Stores the Ehcache configuration path.
	 */
	public static void setEhcacheConf(String path) {
		ehcacheConf = path;
	}
}
