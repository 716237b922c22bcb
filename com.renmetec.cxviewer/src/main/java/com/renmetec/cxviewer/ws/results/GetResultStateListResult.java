/*
 * Extracts the list of result states from a state-list response and exposes it through
 * getStateList.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseResultStateList;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;

import java.util.List;

import org.jdom.Element;

public class GetResultStateListResult extends SimpleResult {
	
	private List<ResultState> stateList;

	@Override
	protected void parseReturnValue(Element returnValueNode)  {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse  response) {
		// A response of any other type throws IllegalArgumentException, so stateList is set only
		// from a matching response.
		if (response instanceof CxWSResponseResultStateList) {
			CxWSResponseResultStateList stateListResponse = (CxWSResponseResultStateList) response;
			// The list is stored directly; this class makes no copy.
			stateList = stateListResponse.getResultStateList().getResultState();
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}		
	}

	public List<ResultState> getStateList() {
		return stateList;
	}

	

}
