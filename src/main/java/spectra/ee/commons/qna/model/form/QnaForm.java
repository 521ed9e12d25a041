package spectra.ee.commons.qna.model.form;

import java.util.List;

import spectra.ee.commons.qna.model.Qna;
import spectra.ee.commons.qna.model.QnaBoard;
import spectra.ee.commons.qna.model.QnaProcess;

/**
 * Question form: the Qna master fields plus its board part, its question process, the question
 * text and the attachments. A new form already holds an empty QnaBoard and QnaProcess, so callers
 * can fill them without a null check.
 */
public class QnaForm extends Qna {
	private QnaBoard qnaBoard = new QnaBoard();
	private QnaProcess questionProcess = new QnaProcess();
	private String questionContents;
	/**
	 * List of Attach. The web service casts it to ArrayList, so callers pass an ArrayList.
	 */
	private List questionAttachList;
	private String webviewFlag;

	// Default Constructor
	public QnaForm()	{	}

	// SETTER getter
	public QnaBoard getQnaBoard() {
		return this.qnaBoard;
	}
	public void setQnaBoard(QnaBoard qnaBoard) {
		this.qnaBoard = qnaBoard;
	}

	public QnaProcess getQuestionProcess() {
		return this.questionProcess;
	}

	public String getQuestionContents() {
		return this.questionContents;
	}
	public void setQuestionContents(String questionContents) {
		this.questionContents = questionContents;
	}

	public List getQuestionAttachList() {
		return this.questionAttachList;
	}
	public void setQuestionAttachList(List questionAttachList) {
		this.questionAttachList = questionAttachList;
	}

	public String getWebviewFlag() {
		return this.webviewFlag;
	}
	public void setWebviewFlag(String webviewFlag) {
		this.webviewFlag = webviewFlag;
	}
}
