/*
 * Turns a configuration-set list response into two lists: the service's ConfigurationSet objects,
 * and ConfigurationsChild id/name pairs built from them. Only the CxWSBasicRepsonse overload fills
 * these lists; the Element overload does nothing.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.data.ConfigurationsChild;
import com.renmetec.cxviewer.ws.generated.eclipsews.ConfigurationSet;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseConfigSetList;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Result of GetConfigurationSetList: the configuration sets as the service sends them and as
 * id/name pairs.
 */
public class GetConfigurationsListResult extends SimpleResult {

	private List<ConfigurationSet> configList;
	private List<ConfigurationsChild> configurations;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		// Any other response subtype is rejected with IllegalArgumentException, and both lists
		// keep their previous values.
		if (response instanceof CxWSResponseConfigSetList) {
			configList = ((CxWSResponseConfigSetList) response).getConfigSetList().getConfigurationSet();
			configurations = new ArrayList<ConfigurationsChild>();
			for (ConfigurationSet config : configList) {
				// The numeric id is turned into a string, so ID 7 becomes child id "7".
				configurations.add(new ConfigurationsChild(String.valueOf(config.getID()), config.getConfigSetName()));
			}
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	/**
	 * Both getters return null until a matching response has been parsed.
	 */
	public List<ConfigurationSet> getConfigList() {
		return configList;
	}

	public List<ConfigurationsChild> getConfigurations() {
		return configurations;
	}
}
