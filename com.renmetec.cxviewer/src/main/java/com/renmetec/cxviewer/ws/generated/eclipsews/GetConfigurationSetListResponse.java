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
@XmlType(name = "", propOrder = { "getConfigurationSetListResult" })
@XmlRootElement(name = "GetConfigurationSetListResponse")
public class GetConfigurationSetListResponse {

	// The field name begins with get, so its accessor reads getGetConfigurationSetListResult. Null
	// when the result element is missing.
	@XmlElement(name = "GetConfigurationSetListResult")
	protected CxWSResponseConfigSetList getConfigurationSetListResult;

	/**
	 * Gets the value of the getConfigurationSetListResult property.
	 * 
	 * @return possible object is {@link CxWSResponseConfigSetList }
	 * 
	 */
	public CxWSResponseConfigSetList getGetConfigurationSetListResult() {
		return getConfigurationSetListResult;
	}

	/**
	 * Sets the value of the getConfigurationSetListResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseConfigSetList }
	 * 
	 */
	public void setGetConfigurationSetListResult(CxWSResponseConfigSetList value) {
		this.getConfigurationSetListResult = value;
	}

}
