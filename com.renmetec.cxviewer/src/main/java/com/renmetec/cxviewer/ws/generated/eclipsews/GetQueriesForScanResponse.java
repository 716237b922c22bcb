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
@XmlType(name = "", propOrder = { "getQueriesForScanResult" })
@XmlRootElement(name = "GetQueriesForScanResponse")
public class GetQueriesForScanResponse {

	// The element name differs from the field name only in its first letter. propOrder lists the
	// field name, not this one.
	@XmlElement(name = "GetQueriesForScanResult")
	protected CxWSResponceQuerisForScan getQueriesForScanResult;

	/**
	 * Gets the value of the getQueriesForScanResult property.
	 * 
	 * @return possible object is {@link CxWSResponceQuerisForScan }
	 * 
	 */
	public CxWSResponceQuerisForScan getGetQueriesForScanResult() {
		// Null when the element was absent from the response.
		return getQueriesForScanResult;
	}

	/**
	 * Sets the value of the getQueriesForScanResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponceQuerisForScan }
	 * 
	 */
	public void setGetQueriesForScanResult(CxWSResponceQuerisForScan value) {
		this.getQueriesForScanResult = value;
	}

}
