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
@XmlType(name = "", propOrder = { "getScansDisplayDataResult" })
@XmlRootElement(name = "GetScansDisplayDataResponse")
public class GetScansDisplayDataResponse {

	// The explicit name keeps the capitalized element, while propOrder lists the field name. Both
	// must change together.
	@XmlElement(name = "GetScansDisplayDataResult")
	protected CxWSResponseScansDisplayData getScansDisplayDataResult;

	/**
	 * Gets the value of the getScansDisplayDataResult property.
	 * 
	 * @return possible object is {@link CxWSResponseScansDisplayData }
	 * 
	 */
	public CxWSResponseScansDisplayData getGetScansDisplayDataResult() {
		// Null when the response lacked the GetScansDisplayDataResult element.
		return getScansDisplayDataResult;
	}

	/**
	 * Sets the value of the getScansDisplayDataResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseScansDisplayData }
	 * 
	 */
	public void setGetScansDisplayDataResult(CxWSResponseScansDisplayData value) {
		this.getScansDisplayDataResult = value;
	}

}
