/*
 * Converts a scan-results response into ScanResultPoint models through adaptResult, while also
 * keeping the raw result data list. Both getters return the lists set by the last matching parse.
 * A response of any other type changes neither list and raises no error.
 */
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

	private List<CxWSSingleResultData> resultsData;
	/**
	 * Models parallel to resultsData.
	 */
	private List<ScanResultPoint> results;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponceScanResults) {
			CxWSResponceScanResults resultsResponse = (CxWSResponceScanResults) response;
			ArrayOfCxWSSingleResultData array = resultsResponse.getResults();
			// The raw list is held by reference and returned as-is by getResultsData, so the
			// caller and this object share the same list object.
			resultsData = array.getCxWSSingleResultData();
			// Sized from the raw list; results keeps the same order and length as resultsData.
			this.results = new ArrayList<ScanResultPoint>(resultsData.size());
			for (CxWSSingleResultData resData : resultsData) {
				this.results.add(ScanResultPoint.adaptResult(resData));
			}
		}
	}

	public List<CxWSSingleResultData> getResultsData() {
		return resultsData;
	}

	public List<ScanResultPoint> getResultModels() {
		return results;
	}
}
