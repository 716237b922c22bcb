package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseScanResults complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseScanResults", propOrder = { "scanResults" })
public class CxWSResponseScanResults extends CxWSBasicRepsonse {

	// A byte array is bound as binary content, which JAXB writes as base64 text by default.
	@XmlElement(name = "ScanResults")
	protected byte[] scanResults;

	/**
	 * Gets the value of the scanResults property.
	 * 
	 * @return possible object is byte[]
	 * 
	 */
	public byte[] getScanResults() {
		// Returns the held array itself, so changes made by the caller alter this response.
		return scanResults;
	}

	/**
	 * Sets the value of the scanResults property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 * 
	 */
	public void setScanResults(byte[] value) {
		// Keeps a reference to the caller's array; later changes to that array show up here.
		this.scanResults = value;
	}

}
