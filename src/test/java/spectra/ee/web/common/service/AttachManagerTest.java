/*
 * Saves an in-memory file through AttachManager, attaches it to a new Q&A through QnaManager, then
 * lists, looks up and downloads it. A second test shows that a file over the size limit is not
 * kept. Stored files sit under ./data/attach, followed by the path that saveFile returns.
 */
package spectra.ee.web.common.service;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import spectra.base.web.ParamMap;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.web.TestSupport;
import spectra.ee.web.WebConfig;
import spectra.ee.web.qna.service.QnaManager;

/** Job 15 (AttachManager): a saved file is attached to a Q&A, listed, found and downloaded. */
public class AttachManagerTest {
	static final AttachManager attach = new AttachManager();
	static final String DIR = "./data/attach";

	@BeforeClass
	public static void init() {
		WebConfig.init("NODE0000000001", 30);
	}

	/**
	 * Saves the text as UTF-8 bytes with a Windows-style full path and upload type qna; limit is
	 * passed on as saveFile's size cap.
	 */
	static Attach save(String text, int limit) throws Exception {
		return attach.saveFile(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "C:\\docs\\note.txt", "qna", limit);
	}

	@Test
	public void savedFileIsAttachedListedAndDownloaded() throws Exception {
		Attach saved = save("hello attachment", 0);
		// Only the part after the last backslash is kept as the name, and the size is the UTF-8
		// byte count: 16 for "hello attachment".
		assertEquals("note.txt", saved.getAttachName());
		assertEquals(16, saved.getAttachSize());
		assertTrue(saved.getAttachPath(), saved.getAttachPath().startsWith("/qna/inbound/"));
		assertTrue(new File(DIR + saved.getAttachPath()).isFile());

		ParamMap m = new ParamMap();
		m.put("domainId", "NODE0000000001");
		m.put("nodeId", "NODE0000000007");
		m.put("customerId", "attachtest");
		m.put("questionTitle", "with a file");
		m.put("questionContents", "see the file");
		m.put("attachDataType", "OBJECT");
		// The list holds the saved Attach object itself, matching attachDataType OBJECT.
		m.put("attachMapList", new ArrayList(Arrays.asList(saved)));
		String qnaId = new QnaManager().insertQna(m);

		assertEquals("note.txt", ((Map) attach.selectAttachByKbId(qnaId).get(0)).get("ATTACH_NAME"));
		assertEquals(saved.getAttachPath(), attach.selectAttachObject(qnaId, 0, 0).getAttachPath());
		// Only one file is attached, so asking with last index 1 finds nothing.
		assertNull(attach.selectAttachObject(qnaId, 0, 1));

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// TestSupport supplies the request and a response whose body is written into body.
		assertTrue(attach.downloadFile(TestSupport.request(), TestSupport.response(body), qnaId, 0, 0));
		assertEquals("hello attachment", body.toString("UTF-8"));
	}

	@Test
	public void fileOverTheLimitIsNotKept() throws Exception {
		// The file count of the current date directory is taken before and after, so a rejected
		// upload must leave no file behind.
		File dir = new File(DIR + "/qna/inbound" + attach.getDateDir());
		dir.mkdirs();
		int before = dir.list().length;
		// "more than ten bytes" is 19 bytes, over the limit of 10, so saveFile returns null. "ten
		// bytes!" is exactly 10 bytes and is kept, so the limit includes its own value.
		assertNull(save("more than ten bytes", 10));
		assertEquals(before, dir.list().length);
		assertNotNull(save("ten bytes!", 10));
	}
}
