package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;

import org.jdom.Element;

/**
 * Result of CreateScanReport; the caller sets the id of the report being made.
 */
public class CreateReportResult extends SimpleResult {

	/**
	 * Stays 0 until setRepoId is called; neither parse hook takes it from the response.
	 */
	private long repoId;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
	}

	public long getRepoId() {
		return repoId;
	}

	public void setRepoId(long repoId) {
		this.repoId = repoId;
	}
}
