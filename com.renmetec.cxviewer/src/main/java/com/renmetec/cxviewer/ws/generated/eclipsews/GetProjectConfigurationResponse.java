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
@XmlType(name = "", propOrder = { "getProjectConfigurationResult" })
@XmlRootElement(name = "GetProjectConfigurationResponse")
public class GetProjectConfigurationResponse {

	// The explicit name keeps the capitalized element, while propOrder refers to the field name.
	// Rename the field only together with its propOrder entry.
	@XmlElement(name = "GetProjectConfigurationResult")
	protected CxWSResponseProjectConfig getProjectConfigurationResult;

	/**
	 * Gets the value of the getProjectConfigurationResult property.
	 * 
	 * @return possible object is {@link CxWSResponseProjectConfig }
	 * 
	 */
	public CxWSResponseProjectConfig getGetProjectConfigurationResult() {
		// Returns null when the response carried no GetProjectConfigurationResult element.
		return getProjectConfigurationResult;
	}

	/**
	 * Sets the value of the getProjectConfigurationResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseProjectConfig }
	 * 
	 */
	public void setGetProjectConfigurationResult(CxWSResponseProjectConfig value) {
		this.getProjectConfigurationResult = value;
	}

}
