/*
 * Adds no fields; its second constructor copies any QnaBoardBase into a view.
 */
package spectra.ee.web.qna.model;

public class QnaBoardView extends QnaBoardBase{
	public QnaBoardView(){
	}

	public QnaBoardView(QnaBoardBase baseObject){
		super(baseObject);
	}
}
