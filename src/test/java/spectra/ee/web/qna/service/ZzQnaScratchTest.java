package spectra.ee.web.qna.service;
import org.junit.Test;
import spectra.ee.web.WebConfig;
import spectra.ee.commons.qna.model.Qna;
import spectra.base.web.ParamMap;
public class ZzQnaScratchTest {
	@Test public void run() throws Exception {
		WebConfig.init("NODE0000000001", 30);
		Qna q = new Qna(); q.setQnaId("QNAS0000000105"); q.setCustomerName("NEWNAME"); q.setCustomerId("");
		System.out.println("UPD " + QnaServiceBase.sqlMap.update("Qna.updateCustomerInfo", q));
		q = new Qna(); q.setQnaId("QNAS0000000105"); q.setCustomerId(""); q.setCustomerEmail("");
		System.out.println("UPD2 " + QnaServiceBase.sqlMap.update("Qna.updateCustomerInfo", q));
		ParamMap m = new ParamMap(); m.put("qnaId", "QNAS0000000105");
		System.out.println("ROW " + QnaServiceBase.sqlMap.queryForObject("Qna.selectQna", m));
		System.out.println("KEY2 " + QnaServiceBase.sqlMap.queryForObject("Qna.selectNextKey") + " " + QnaServiceBase.sqlMap.update("Qna.updateKeySeqByPK", "20260101000000"));
	}
}
