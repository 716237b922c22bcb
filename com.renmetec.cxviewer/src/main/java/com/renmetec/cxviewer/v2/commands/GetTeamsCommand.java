/*
 * Gets the team list for the current session from the server and wraps each entry as a TeamDTO.
 * updateModelState sets that list on the PreScanModel.
 */
package com.renmetec.cxviewer.v2.commands;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.ws.data.TeamsChild;
import com.renmetec.cxviewer.ws.results.GetTeamsListResult;
import com.cx.sdk.api.dtos.SessionDTO;
import com.cx.sdk.api.dtos.TeamDTO;

import java.util.ArrayList;
import java.util.List;

public class GetTeamsCommand extends CommandImpl<List<TeamDTO>> {

	public GetTeamsCommand(PreScanModel model, EclipseWrapper eclipseWrapper) {
		super(eclipseWrapper, model);
	}

	@Override
	protected void updateModelState(List<TeamDTO> result) {
		((PreScanModel) model).setTeams(result);
	}

	@Override
	protected List<TeamDTO> handleExecution() throws Exception {
		List<TeamDTO> teams = new ArrayList<TeamDTO>();
		final SessionDTO session = CxViewerPlugin.getDefault().getController().getSession();
		final GetTeamsListResult response = CxViewerPlugin.getDefault().getController().getWSMgr()
				.getTeamsList(session.getSessionId());

		for (TeamsChild teamChild : response.getTeams()) {
			// The id and name are copied exactly as the server returned them, with no conversion.
			teams.add(new TeamDTO(teamChild.getId(), teamChild.getName()));
		}
		// An empty team list from the server gives an empty result, not null.
		return teams;
	}
}
