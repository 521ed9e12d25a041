/*
 * Checks that a Q&A insert stores the customer name, e-mail, telephone and number encrypted, keeps
 * the customer id and title plain, and that selectQna returns them decrypted. The SECURITY_TYPE
 * system property is set before the QnaManager is made and cleared in finally, so later tests see
 * the default. insertAndRead returns the raw stored row from the list and the decrypted row from
 * selectQna for comparison.
 */
package spectra.ee.web.common.service;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import spectra.base.web.ParamMap;
import spectra.ee.web.TestSupport;
import spectra.ee.modules.security.service.SecurityManagerImpl;
import spectra.ee.web.WebConfig;
import spectra.ee.web.qna.model.QnaBoardView;
import spectra.ee.web.qna.service.QnaManager;
import spectra.ee.web.qna.service.QnaWebService;

/**
 * Job 16: the customer fields set Y in COM_ENCRYPT_FILED_LIST (CUSTOMER_ID=N) are stored encrypted by the
 * SECURITY_TYPE in force when the manager is made, and read back plain.
 */
public class WebCryptManagerTest {

	@BeforeClass
	public static void init() {
		WebConfig.init("NODE0000000001", 30);
	}

	/** Inserts through a QnaManager made now and returns the stored row (raw) and the row read back. */
	static Map[] insertAndRead(String customerId) {
		// The manager is made here, after any property change, because the type is fixed when a
		// manager is created.
		QnaManager manager = new QnaManager();
		ParamMap read = manager.selectQna(map("qnaId", manager.insertQna(question(customerId))));
		QnaBoardView byCustomer = new QnaBoardView();
		byCustomer.setCustomerId(customerId);
		// The list by customer id gives the stored values; a second row for the same customer id
		// would fail the count of 1.
		List stored = new QnaWebService().selectQnaList(byCustomer);
		assertEquals(1, stored.size());
		return new Map[] {(Map) stored.get(0), read};
	}

	static ParamMap question(String customerId) {
		ParamMap m = new ParamMap();
		m.put("domainId", "NODE0000000001");
		m.put("nodeId", "NODE0000000007");
		m.put("customerId", customerId);
		m.put("customerName", "홍길동");
		m.put("customerEmail", "crypt@mail.example");
		m.put("customerTel", "010-1234-5678");
		m.put("customerNo", "C-9999");
		m.put("questionTitle", "plain title");
		m.put("questionContents", "plain contents");
		m.put("attachDataType", "OBJECT");
		return m;
	}

	static ParamMap map(String k, Object v) {
		ParamMap m = new ParamMap();
		m.put(k, v);
		return m;
	}

	static void assertEncrypted(Map[] rows, String plain, String cipher) {
		assertEquals(cipher, rows[0].get("CUSTOMER_NAME"));
		assertEquals(plain, rows[1].get("CUSTOMER_NAME"));
	}

	@Test
	public void pbeWithMd5AndDes() throws Exception {
		Map[] rows = insertAndRead("crypt-pbe");
		SecurityManagerImpl pbe = new SecurityManagerImpl();
		// With no property set, the stored values equal what SecurityManagerImpl.encrypt gives for
		// the same input, so encryption here gives the same output every time.
		assertEncrypted(rows, "홍길동", pbe.encrypt("홍길동"));
		assertEquals(pbe.encrypt("crypt@mail.example"), rows[0].get("CUSTOMER_EMAIL"));
		assertEquals(pbe.encrypt("010-1234-5678"), rows[0].get("CUSTOMER_TEL"));
		assertEquals(pbe.encrypt("C-9999"), rows[0].get("CUSTOMER_NO"));
		assertEquals("crypt@mail.example", rows[1].get("CUSTOMER_EMAIL"));
		assertEquals("010-1234-5678", rows[1].get("CUSTOMER_TEL"));
		assertEquals("C-9999", rows[1].get("CUSTOMER_NO"));
		assertEquals("crypt-pbe", rows[0].get("CUSTOMER_ID"));
		assertEquals("plain title", rows[0].get("TITLE"));
	}

	@Test
	public void base64() {
		System.setProperty("SECURITY_TYPE", "BASE64");
		try {
			Map[] rows = insertAndRead("crypt-b64");
			// BASE64 stores the plain Base64 of the name's UTF-8 bytes.
			assertEncrypted(rows, "홍길동", Base64.getEncoder().encodeToString("홍길동".getBytes(StandardCharsets.UTF_8)));
			assertEquals("crypt-b64", rows[0].get("CUSTOMER_ID"));
			// off the board, so lists decrypting with PBEWithMD5AndDES do not meet it
			assertEquals(1, new QnaManager().deleteQna((String) rows[0].get("QNA_ID")));
		} finally {
			System.clearProperty("SECURITY_TYPE");
		}
	}

	@Test
	public void unknownSecurityTypeStoresNoPlainValue() {
		System.setProperty("SECURITY_TYPE", "NONE");
		try {
			// An unknown type makes insertQna return an empty string and write no row for the
			// customer.
			assertEquals("", new QnaManager().insertQna(question("crypt-none")));
			assertNull(TestSupport.value("SELECT customer_name FROM t_qna WHERE customer_id = 'crypt-none'"));
		} finally {
			System.clearProperty("SECURITY_TYPE");
		}
	}
}
