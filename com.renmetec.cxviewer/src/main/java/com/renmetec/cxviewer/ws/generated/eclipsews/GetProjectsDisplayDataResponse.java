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
@XmlType(name = "", propOrder = { "getProjectsDisplayDataResult" })
@XmlRootElement(name = "GetProjectsDisplayDataResponse")
public class GetProjectsDisplayDataResponse {

	// The explicit name keeps the capitalized element, while propOrder must list the field name. A
	// rename has to change both together.
	@XmlElement(name = "GetProjectsDisplayDataResult")
	protected CxWSResponseProjectsDisplayData getProjectsDisplayDataResult;

	/**
	 * Gets the value of the getProjectsDisplayDataResult property.
	 * 
	 * @return possible object is {@link CxWSResponseProjectsDisplayData }
	 * 
	 */
	public CxWSResponseProjectsDisplayData getGetProjectsDisplayDataResult() {
		// Null if the response had no GetProjectsDisplayDataResult element.
		return getProjectsDisplayDataResult;
	}

	/**
	 * Sets the value of the getProjectsDisplayDataResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseProjectsDisplayData }
	 * 
	 */
	public void setGetProjectsDisplayDataResult(CxWSResponseProjectsDisplayData value) {
		this.getProjectsDisplayDataResult = value;
	}

}
