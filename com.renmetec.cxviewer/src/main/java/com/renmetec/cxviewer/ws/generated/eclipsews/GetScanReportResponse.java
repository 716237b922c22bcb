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
@XmlType(name = "", propOrder = { "getScanReportResult" })
@XmlRootElement(name = "GetScanReportResponse")
public class GetScanReportResponse {

	// The explicit name keeps the capitalized element, and propOrder uses the field name.
	@XmlElement(name = "GetScanReportResult")
	protected CxWSResponseScanResults getScanReportResult;

	/**
	 * Gets the value of the getScanReportResult property.
	 * 
	 * @return possible object is {@link CxWSResponseScanResults }
	 * 
	 */
	public CxWSResponseScanResults getGetScanReportResult() {
		// Null when the response lacked the GetScanReportResult element.
		return getScanReportResult;
	}

	/**
	 * Sets the value of the getScanReportResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseScanResults }
	 * 
	 */
	public void setGetScanReportResult(CxWSResponseScanResults value) {
		this.getScanReportResult = value;
	}

}
