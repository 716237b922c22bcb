package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.ws.generated.eclipsews.ArrayOfCxWSSingleResultData;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponceScanResults;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSSingleResultData;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class GetScanResultsAdapter extends SimpleResult {

	private List<CxWSSingleResultData> queries;
	private List<ScanResultPoint> results;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse xmlReportResponce) {
		if (xmlReportResponce instanceof CxWSResponceScanResults) {
			CxWSResponceScanResults xmlReportResponse = (CxWSResponceScanResults) xmlReportResponce;
			ArrayOfCxWSSingleResultData array = xmlReportResponse.getResults();
			// getResults() is used unchecked; a missing array throws NullPointerException.
			queries = array.getCxWSSingleResultData();
			// Sized from the raw list; results keeps the same order and length as queries.
			this.results = new ArrayList<ScanResultPoint>(queries.size());
			for (CxWSSingleResultData resData : queries) {
				this.results.add(ScanResultPoint.adaptResult(resData));
			}
		}
	}

	public List<CxWSSingleResultData> getResultsData() {
		return queries;
	}

	public List<ScanResultPoint> getResultModels() {
		return results;
	}
}
