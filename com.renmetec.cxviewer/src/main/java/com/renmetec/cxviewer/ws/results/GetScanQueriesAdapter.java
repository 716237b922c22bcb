/*
 * Turns a queries-for-scan response into two parallel lists: the raw vulnerability data for each
 * query, and ScanResultQuery models built from each entry through adaptQuery. A response of
 * another type is ignored without error, and both lists are left as they were.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.ws.generated.eclipsews.ArrayOfCxWSQueryVulnerabilityData;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSQueryVulnerabilityData;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponceQuerisForScan;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class GetScanQueriesAdapter extends SimpleResult {

	private List<CxWSQueryVulnerabilityData> queries;
	private List<ScanResultQuery> queryModels;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponceQuerisForScan) {
			CxWSResponceQuerisForScan queriesResponse = (CxWSResponceQuerisForScan) response;
			ArrayOfCxWSQueryVulnerabilityData array = queriesResponse.getQueries();
			queries = array.getCxWSQueryVulnerabilityData();
			// A fresh list is built on each matching parse, so the models always match queries
			// element for element and in order; for example, three entries in queries give three
			// models.
			queryModels = new ArrayList<ScanResultQuery>();
			for (CxWSQueryVulnerabilityData queryData : queries) {
				queryModels.add(ScanResultQuery.adaptQuery(queryData));
			}

		}
	}

	public List<CxWSQueryVulnerabilityData> getQueriesData() {
		return queries;
	}

	public List<ScanResultQuery> getQueryModels() {
		return queryModels;
	}
}
