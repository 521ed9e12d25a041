package spectra.ee.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static spectra.ee.web.TestSupport.value;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class EEConsoleAppTest {

	private static String runMain() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			EEConsoleApp.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private static String qnaId(String printed) {
		Matcher m = Pattern.compile("QUESTION ID :(QNAS\\d{10})").matcher(printed);
		assertTrue(printed, m.find());
		return m.group(1);
	}

	@Test
	public void mainPrintsTheSurveyListAndInsertsOneQnaWithAnswersOptionAndFiles() throws Exception {
		String printed = runMain();
		for (String id : new String[] { "ITEM0000000013", "ITEM0000000014", "ITEM0000000015", "ITEM0000000017", "ITEM0000000018", "CODE0000000024" }) {
			assertTrue(id, printed.contains(id));
		}
		String id = qnaId(printed);
		String where = " WHERE qna_id = '" + id + "'";

		assertEquals("1", value("SELECT COUNT(*) FROM t_qna_board" + where));
		assertEquals("ANNOT", value("SELECT type FROM t_qna_process" + where + " AND process_seq = 0"));
		assertTrue(value("SELECT contents FROM t_qna_contents" + where).contains("Contents!!"));
		assertEquals("5", value("SELECT COUNT(*) FROM t_survey_response WHERE target_id = '" + id + "'"));
		assertEquals("1", value("SELECT COUNT(*) FROM t_qna_option" + where));
		assertEquals("testuser", value("SELECT customer_id FROM t_qna" + where));
		assertNotEquals("홍길동", value("SELECT customer_name FROM t_qna" + where));
		assertEquals("2", value("SELECT COUNT(*) FROM t_attach WHERE kb_id = '" + id + "'"));
		String path = value("SELECT attach_path FROM t_attach WHERE kb_id = '" + id + "' ORDER BY attach_seq");
		assertTrue(path, new File("./data/attach" + path).isFile());

		assertNotEquals(id, qnaId(runMain()));
	}
}
