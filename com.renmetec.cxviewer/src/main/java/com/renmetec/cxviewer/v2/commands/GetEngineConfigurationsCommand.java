/*
 * Asks the server for its engine configuration sets under the current session and converts each
 * one into a DTO that holds an id and a name. updateModelState writes a list of that type into the
 * PreScanModel as its engine configurations.
 */
package com.renmetec.cxviewer.v2.commands;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.ws.generated.eclipsews.ConfigurationSet;
import com.renmetec.cxviewer.ws.results.GetConfigurationsListResult;
import com.cx.sdk.api.dtos.EngineConfigurationDTO;
import com.cx.sdk.api.dtos.SessionDTO;

import java.util.ArrayList;
import java.util.List;

public class GetEngineConfigurationsCommand extends CommandImpl<List<EngineConfigurationDTO>> {

	/**
	 * The model and wrapper are handed to the superclass in the opposite order from this
	 * constructor's parameters.
	 */
	public GetEngineConfigurationsCommand(PreScanModel preScanModel, EclipseWrapper eclipseWrapper) {
		super(eclipseWrapper, preScanModel);
	}

	@Override
	protected void updateModelState(List<EngineConfigurationDTO> engineConfigurationDTOs) {
		((PreScanModel) model).setEngineConfigurations(engineConfigurationDTOs);
	}

	@Override
	protected List<EngineConfigurationDTO> handleExecution() throws Exception {
		List<EngineConfigurationDTO> engineConfigurationDTOs = new ArrayList<EngineConfigurationDTO>();
		final SessionDTO session = CxViewerPlugin.getDefault().getController().getSession();
		final GetConfigurationsListResult response = CxViewerPlugin.getDefault().getController().getWSMgr()
				.getConfigurationsList(session.getSessionId());

		for (ConfigurationSet configSet : response.getConfigList())
		{
			// The numeric id becomes its decimal string, so a set with id 5 becomes the DTO id
			// "5".
			engineConfigurationDTOs.add(new EngineConfigurationDTO(Long.toString(configSet.getID()), configSet.getConfigSetName()));
		}

		// If the server returns no sets, the result is an empty list, not null.
		return engineConfigurationDTOs;
	}
}
