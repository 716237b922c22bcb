/*
 * Records whether a requested scan report is ready, reading the flag from a report-status web
 * service response object rather than from an XML element.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSReportStatusResponse;

import org.jdom.Element;

public class ScanReportStatusResult extends SimpleResult {

	/**
	 * Defaults to false until a report-status response is parsed or the setter is called.
	 */
	boolean isReportReady;

	/**
	 * This  is implemented as no operation code.
	 * The function  parseReturnValue(CxWSBasicRepsonse ws) should be used instead  for real parsing SOAP replay.
	 */
	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	public boolean isReportReady() {
		return isReportReady;
	}

	public void setReportReady(boolean isReportReady) {
		this.isReportReady = isReportReady;
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse responceObject) {
		// Only a report-status response carries the readiness flag; any other response type throws
		// instead of leaving the flag unchanged.
		if (responceObject instanceof CxWSReportStatusResponse) {
			CxWSReportStatusResponse statusResponse = (CxWSReportStatusResponse) responceObject;
			isReportReady = statusResponse.isIsReady();
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(responceObject));
		}
	}

	@Override
	public String toString() {
		String result;
		// A successful response prints the flag, e.g. ScanReportStatusResult(isReportReady=true);
		// otherwise the error message is shown.
		if (isSuccesfullResponce()) {
			result = this.getClass().getSimpleName() + "(isReportReady=" + isReportReady + ")";
		} else {
			result = this.getClass().getSimpleName() + "(Message=" + getErrorMessage() + ")";
		}
		return result;
	}
}
