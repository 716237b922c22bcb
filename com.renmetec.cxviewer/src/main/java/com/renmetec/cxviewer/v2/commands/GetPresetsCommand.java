/*
 * Fetches the server's preset list for the current session, turns each preset into a PresetDTO
 * with its id written as a string, and updateModelState stores such a list in the PreScanModel.
 */
package com.renmetec.cxviewer.v2.commands;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.ws.generated.eclipsews.Preset;
import com.renmetec.cxviewer.ws.results.GetPresetsListResult;
import com.cx.sdk.api.dtos.PresetDTO;
import com.cx.sdk.api.dtos.SessionDTO;

import java.util.ArrayList;
import java.util.List;

public class GetPresetsCommand extends CommandImpl<List<PresetDTO>> {

	public GetPresetsCommand(PreScanModel model, EclipseWrapper eclipseWrapper){
		super(eclipseWrapper, model);
	}

	@Override
	protected void updateModelState(final List<PresetDTO> result) {
		((PreScanModel) this.model).setPresets(result);
	}

	@Override
	protected List<PresetDTO> handleExecution() throws Exception {
		// A new list is built on each call, so no presets carry over from an earlier call.
		List<PresetDTO> presets = new ArrayList<PresetDTO>();
		final SessionDTO session = CxViewerPlugin.getDefault().getController().getSession();
		final GetPresetsListResult response = CxViewerPlugin.getDefault().getController().getWSMgr()
				.getPresetsList(session.getSessionId());

		for (Preset preset : response.getPresetList())
		{
			// For example, a preset with id 36 becomes the DTO id "36".
			presets.add(new PresetDTO(Long.toString(preset.getID()), preset.getPresetName()));
		}

		return presets;
	}
}
