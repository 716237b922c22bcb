/*
 * Lists the server's projects for the current session, then asks for each project's configuration
 * and keeps only the projects whose configuration request succeeds. updateModelState puts the
 * resulting name and id pairs into the PreScanModel.
 */
package com.renmetec.cxviewer.v2.commands;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.v2.models.ProjectsDto;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectDisplayData;
import com.renmetec.cxviewer.ws.results.GetProjectConfigResult;
import com.renmetec.cxviewer.ws.results.GetProjectDataResult;
import com.cx.sdk.api.dtos.SessionDTO;

import java.util.ArrayList;
import java.util.List;

public class GetProjectsCommand extends CommandImpl<List<ProjectsDto>> {

	public GetProjectsCommand(PreScanModel model, EclipseWrapper eclipseWrapper) {
		super(eclipseWrapper, model);
	}

	@Override
	protected void updateModelState(List<ProjectsDto> projectsDtos) {
		((PreScanModel) model).setProjects(projectsDtos);
	}

	@Override
	protected List<ProjectsDto> handleExecution() throws Exception {
		List<ProjectsDto> result = new ArrayList<ProjectsDto>();
		final SessionDTO session = CxViewerPlugin.getDefault().getController().getSession();
		final GetProjectDataResult response = CxViewerPlugin.getDefault().getController().getWSMgr()
				.getProjectsDisplayData(session.getSessionId());
		// The code sends one configuration request per project, so N projects cost N+1 server
		// calls in total.
		for (ProjectDisplayData prj : response.getProjectData()) {
			try {
				// Only projects whose configuration can be read are listed
				final GetProjectConfigResult responce = CxViewerPlugin.getDefault().getController().getWSMgr()
						.getProjectConfiguration(session.getSessionId(), prj.getProjectID());
				// An unsuccessful response drops that project without raising an error.
				if (responce.isSuccesfullResponce()) {
					result.add(new ProjectsDto(prj.getProjectName(), prj.getProjectID()));
				}
			} catch (CxWebServiceException e) {
				// Error code 4 skips only this project, and the loop goes on with the next one.
				if (e.getErrorStatus().getCode() == 4) {
					continue;
				}
				// any other error stops the listing, keeping the projects collected so far
				break;
			}
		}

		// The list can be partial: for example, if the third project fails with a code other than
		// 4, only the first two projects can be here.
		return result;
	}
}
