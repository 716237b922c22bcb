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
	protected void parseReturnValue(CxWSBasicRepsonse  xmlReportResponce) {
		// Any other response type throws IllegalArgumentException instead of leaving stateList
		// unset.
		if (xmlReportResponce instanceof CxWSResponseResultStateList) {
			CxWSResponseResultStateList xmlReportResponse = (CxWSResponseResultStateList) xmlReportResponce;
			// The list comes back as the response object's own list, not a copy.
			stateList = xmlReportResponse.getResultStateList().getResultState();
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(xmlReportResponce));
		}		
	}

	public List<ResultState> getStateList() {
		return stateList;
	}

	

}
