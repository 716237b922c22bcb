/*
 * Keeps the raw bytes of the scan report from a successful scan-results response without parsing
 * them; xmlData stays null until then, and another response type raises an
 * IllegalArgumentException.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScanResults;

import org.jdom.Element;

/**
 * Result of GetScanReport: the bytes of the XML scan report.
 */
public class GetScanXMLResult extends SimpleResult {

	private byte[] xmlData;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponseScanResults) {
			xmlData = ((CxWSResponseScanResults) response).getScanResults();
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	/**
	 * Returns the stored array itself, so a caller's changes show here too.
	 */
	public byte[] getXmlData() {
		return xmlData;
	}
}
