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
@XmlType(name = "", propOrder = { "cancelScanResult" })
@XmlRootElement(name = "CancelScanResponse")
public class CancelScanResponse {

	// Null until set or unmarshalled; a response without the CancelScanResult element leaves it
	// null.
	@XmlElement(name = "CancelScanResult")
	protected CxWSBasicRepsonse cancelScanResult;

	/**
	 * Gets the value of the cancelScanResult property.
	 * 
	 * @return possible object is {@link CxWSBasicRepsonse }
	 * 
	 */
	public CxWSBasicRepsonse getCancelScanResult() {
		return cancelScanResult;
	}

	/**
	 * Sets the value of the cancelScanResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSBasicRepsonse }
	 * 
	 */
	public void setCancelScanResult(CxWSBasicRepsonse value) {
		// Stores the reference as given; passing null clears the result.
		this.cancelScanResult = value;
	}

}
