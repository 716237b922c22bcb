package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseRunID;

import org.jdom.Element;

/**
 * Result of a call that starts a scan: the run id of the scan and the id of its project.
 */
public class RunScanResult extends SimpleResult {

	private String runId;
	private long projectId;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		// Any other response type throws IllegalArgumentException; both fields come from the same
		// run id response.
		if (response instanceof CxWSResponseRunID) {
			runId = ((CxWSResponseRunID) response).getRunId();
			projectId = ((CxWSResponseRunID) response).getProjectID();
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	/**
	 * Null, with getProjectId returning 0, until a successful run response is parsed.
	 */
	public String getRunId() {
		return runId;
	}

	public long getProjectId() {
		return projectId;
	}
}
