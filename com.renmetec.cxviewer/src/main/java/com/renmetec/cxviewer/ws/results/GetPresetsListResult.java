/*
 * Turns a successful preset-list response into two views of the same presets: the service's Preset
 * objects as sent, and PresetChild id/name pairs built from them in the same order. Any other
 * response type is refused with an IllegalArgumentException, and both lists stay null until a
 * successful response has been parsed.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.data.PresetChild;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponsePresetList;
import com.renmetec.cxviewer.ws.generated.eclipsews.Preset;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Result of GetPresetList: the presets as the service sends them and as id/name pairs.
 */
public class GetPresetsListResult extends SimpleResult {

	private List<Preset> presetList;
	private List<PresetChild> presets;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponsePresetList) {
			presetList = ((CxWSResponsePresetList) response).getPresetList().getPreset();
			// Each parse builds a fresh list, so a second response replaces the pairs instead of
			// adding to them; the numeric id becomes its decimal string.
			presets = new ArrayList<PresetChild>();
			for (Preset preset : presetList) {
				presets.add(new PresetChild(String.valueOf(preset.getID()), preset.getPresetName()));
			}
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	public List<Preset> getPresetList() {
		return presetList;
	}

	public List<PresetChild> getPresets() {
		return presets;
	}
}
