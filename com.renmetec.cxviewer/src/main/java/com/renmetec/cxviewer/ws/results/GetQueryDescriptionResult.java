/*
 * Takes the description text of a query from a successful query-description response; description
 * stays null until then, and any other response type is refused with an IllegalArgumentException.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseQueryDescription;

import org.jdom.Element;

/**
 * Result of GetQueryDescriptionByQueryId: the description text of a query.
 */
public class GetQueryDescriptionResult extends SimpleResult {

	private String description;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponseQueryDescription) {
			description = ((CxWSResponseQueryDescription) response).getQueryDescription();
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	/**
	 * Null after an unsuccessful response.
	 */
	public String getDescription() {
		return description;
	}
}
