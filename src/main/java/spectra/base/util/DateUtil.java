package spectra.base.util;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * Date helpers; a timestamp is "yyyyMMddHHmmss".
 */
public class DateUtil {
	private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private static final DateTimeFormatter DISPLAY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * @return the current time as "yyyyMMddHHmmss"
	 */
	public static String getCurrDateTimeStamp() {
		return LocalDateTime.now().format(TIMESTAMP);
	}

	/**
	 * @param pattern SimpleDateFormat pattern
	 * @return the current time in the pattern
	 */
	public static String getCurrDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * @return the seconds from one timestamp to the other
	 */
	public static long betweenSec(String from, String to) {
		return ChronoUnit.SECONDS.between(LocalDateTime.parse(from, TIMESTAMP), LocalDateTime.parse(to, TIMESTAMP));
	}

	/**
	 * @return the timestamp as "yyyy-MM-dd HH:mm:ss", or the text itself when it is not a timestamp
	 */
	public static String formatDateString(String timestamp) {
		try {
			return LocalDateTime.parse(timestamp, TIMESTAMP).format(DISPLAY);
		} catch (DateTimeParseException e) {
			return timestamp;
		}
	}
}
