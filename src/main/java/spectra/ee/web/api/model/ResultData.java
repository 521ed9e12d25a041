package spectra.ee.web.api.model;

/**
 * Response envelope of the API: an error code (0 on success), an error message and the result
 * object of the service call (may be null). Fixed at construction.
 */
public class ResultData {
	private int errorCode;
	private String errorMessage;
	private Object responseObject;

	// Constructor
	public ResultData(int errorCode, String errorMessage, Object responseObject) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.responseObject = responseObject;
	}

	// getter
	public int getErrorCode() {
		return this.errorCode;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public Object getResponseObject() {
		return this.responseObject;
	}
}
