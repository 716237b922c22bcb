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
@XmlType(name = "", propOrder = { "getResultPathResult" })
@XmlRootElement(name = "GetResultPathResponse")
public class GetResultPathResponse {

	// The capitalized element name is set here, and propOrder must keep the field name.
	@XmlElement(name = "GetResultPathResult")
	protected CxWSResponceResultPath getResultPathResult;

	/**
	 * Gets the value of the getResultPathResult property.
	 * 
	 * @return possible object is {@link CxWSResponceResultPath }
	 * 
	 */
	public CxWSResponceResultPath getGetResultPathResult() {
		// Null when the response had no GetResultPathResult element.
		return getResultPathResult;
	}

	/**
	 * Sets the value of the getResultPathResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponceResultPath }
	 * 
	 */
	public void setGetResultPathResult(CxWSResponceResultPath value) {
		this.getResultPathResult = value;
	}

}
