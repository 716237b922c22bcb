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
@XmlType(name = "", propOrder = { "getStatusOfSingleScanResult" })
@XmlRootElement(name = "GetStatusOfSingleScanResponse")
public class GetStatusOfSingleScanResponse {

	// The XML element is GetStatusOfSingleScanResult, capitalised unlike the field. Renaming the
	// field leaves the wire format alone, but changing this name stops the reply from being read.
	// If the reply lacks the element, the field stays null.
	@XmlElement(name = "GetStatusOfSingleScanResult")
	protected CxWSResponseScanStatus getStatusOfSingleScanResult;

	/**
	 * Gets the value of the getStatusOfSingleScanResult property.
	 * 
	 * @return possible object is {@link CxWSResponseScanStatus }
	 * 
	 */
	public CxWSResponseScanStatus getGetStatusOfSingleScanResult() {
		return getStatusOfSingleScanResult;
	}

	/**
	 * Sets the value of the getStatusOfSingleScanResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseScanStatus }
	 * 
	 */
	public void setGetStatusOfSingleScanResult(CxWSResponseScanStatus value) {
		this.getStatusOfSingleScanResult = value;
	}

}
