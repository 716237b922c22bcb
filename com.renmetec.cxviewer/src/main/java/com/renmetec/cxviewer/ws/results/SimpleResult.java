package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;

import org.jdom.Element;

/**
 * Base of the web service call results: the success flag and error message of the response,
 * and the payload a subclass takes from a successful response.
 */
public abstract class SimpleResult {

	private boolean successfull;
	private String errorMessage;

	/**
	 * Takes the success flag and error message from the response; only a successful response is
	 * handed on to {@link #parseReturnValue(CxWSBasicRepsonse)}, so a failed one leaves the
	 * payload unset.
	 */
	public void parseResponseObject(CxWSBasicRepsonse response) {
		// The flag and message are always stored, even when the payload is not parsed.
		successfull = response.isIsSuccesfull();
		errorMessage = response.getErrorMessage();
		if (successfull) {
			parseReturnValue(response);
		}
	}

	public boolean isSuccesfullResponce() {
		return successfull;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * The setters let a caller build a result without a response; they do not touch the payload.
	 */
	public void setSuccessfull(boolean successfull) {
		this.successfull = successfull;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the message for a response of a type this result cannot read
	 */
	protected String getInvalidTypeErrMsg(CxWSBasicRepsonse response) {
		// For example: GetTeamsListResult cannot read a response of type CxWSResponseRunID.
		return getClass().getSimpleName() + " cannot read a response of type " + response.getClass().getSimpleName();
	}

	protected abstract void parseReturnValue(Element returnValueNode);

	protected abstract void parseReturnValue(CxWSBasicRepsonse response);
}
