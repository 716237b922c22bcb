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
@XmlType(name = "", propOrder = { "getScansStatusesResult" })
@XmlRootElement(name = "GetScansStatusesResponse")
public class GetScansStatusesResponse {

	// The explicit name keeps the capitalized element, and propOrder uses the field name. Rename
	// both together.
	@XmlElement(name = "GetScansStatusesResult")
	protected CxWSResponseScanStatusArray getScansStatusesResult;

	/**
	 * Gets the value of the getScansStatusesResult property.
	 * 
	 * @return possible object is {@link CxWSResponseScanStatusArray }
	 * 
	 */
	public CxWSResponseScanStatusArray getGetScansStatusesResult() {
		// Null when the response had no GetScansStatusesResult element.
		return getScansStatusesResult;
	}

	/**
	 * Sets the value of the getScansStatusesResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseScanStatusArray }
	 * 
	 */
	public void setGetScansStatusesResult(CxWSResponseScanStatusArray value) {
		this.getScansStatusesResult = value;
	}

}
