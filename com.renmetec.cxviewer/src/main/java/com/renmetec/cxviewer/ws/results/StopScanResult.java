package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;

import org.jdom.Element;

/**
 * Result of a call whose response carries nothing but the success flag and error message.
 */
public class StopScanResult extends SimpleResult {

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	/**
	 * There is nothing to read beyond the success flag and error message SimpleResult already
	 * took.
	 */
	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
	}
}
