/*
 * Runs JsonForm.main with standard output captured and checks that the service and command names
 * parsed from its cmd JSON are printed.
 */
package spectra.ee.web.api.model;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class JsonFormTest {

	@Test
	public void mainParsesTheCmdJson() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The buffer's PrintStream flushes automatically, and finally puts System.out back even if
		// main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			JsonForm.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed, printed.contains("service : faq"));
		assertTrue(printed, printed.contains("command : getFaqList"));
	}
}
