package spectra.base.log;

/**
 * Log point: tags a log message with where it comes from.
 */
public class LP {
	public static final LP BEGIN = new LP("BEGIN");
	public static final LP END = new LP("END");
	public static final LP EXCEPTION = new LP("EXCEPTION");
	public static final LP NOTE = new LP("NOTE");

	private final String name;

	private LP(String name) {
		this.name = name;
	}

	public String toString() {
		return "[" + name + "]";
	}
}
