/*
 * Reads the project list out of a successful projects-display-data response and keeps it as the
 * service returned it. projectData stays null until then, and any other response type raises an
 * IllegalArgumentException naming both classes.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseProjectsDisplayData;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;

import java.util.List;

import org.jdom.Element;

/**
 * Result of GetProjectsDisplayData: the projects the user can see.
 */
public class GetProjectDataResult extends SimpleResult {

	private List<ProjectDisplayData> projectData;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponseProjectsDisplayData) {
			projectData = ((CxWSResponseProjectsDisplayData) response).getProjectList().getProjectDisplayData();
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	/**
	 * Null when no response was parsed or the response failed, since SimpleResult hands on only
	 * successful ones.
	 */
	public List<ProjectDisplayData> getProjectData() {
		return projectData;
	}
}
