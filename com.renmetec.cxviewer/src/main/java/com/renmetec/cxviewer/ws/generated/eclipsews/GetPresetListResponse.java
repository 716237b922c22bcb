package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getPresetListResult" })
@XmlRootElement(name = "GetPresetListResponse")
public class GetPresetListResponse {

	// Holds the whole CxWSResponsePresetList result. It is null when GetPresetListResult is
	// missing, so check it before reading presets.
	@XmlElement(name = "GetPresetListResult")
	protected CxWSResponsePresetList getPresetListResult;

	/**
	 * Gets the value of the getPresetListResult property.
	 * 
	 * @return possible object is {@link CxWSResponsePresetList }
	 * 
	 */
	public CxWSResponsePresetList getGetPresetListResult() {
		return getPresetListResult;
	}

	/**
	 * Sets the value of the getPresetListResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponsePresetList }
	 * 
	 */
	public void setGetPresetListResult(CxWSResponsePresetList value) {
		this.getPresetListResult = value;
	}

}
