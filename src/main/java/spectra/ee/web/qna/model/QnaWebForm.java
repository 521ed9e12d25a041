package spectra.ee.web.qna.model;

import spectra.ee.commons.qna.model.form.QnaForm;

/**
 * Question form of the mobile web. It has the same members as QnaForm; the separate class lets the
 * API dispatch it to its own service method.
 */
public class QnaWebForm extends QnaForm {

	// Default Constructor
	public QnaWebForm()	{	}
}
