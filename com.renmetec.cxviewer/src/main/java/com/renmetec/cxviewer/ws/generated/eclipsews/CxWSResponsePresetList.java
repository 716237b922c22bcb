package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponsePresetList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponsePresetList", propOrder = { "presetList" })
public class CxWSResponsePresetList extends CxWSBasicRepsonse {

	// Null when the PresetList element is absent; an empty element still yields a wrapper object,
	// so test both cases before use.
	@XmlElement(name = "PresetList")
	protected ArrayOfPreset presetList;

	/**
	 * Gets the value of the presetList property.
	 * 
	 * @return possible object is {@link ArrayOfPreset }
	 * 
	 */
	public ArrayOfPreset getPresetList() {
		return presetList;
	}

	/**
	 * Sets the value of the presetList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfPreset }
	 * 
	 */
	public void setPresetList(ArrayOfPreset value) {
		this.presetList = value;
	}

}
