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
@XmlType(name = "", propOrder = { "getScanReportStatusResult" })
@XmlRootElement(name = "GetScanReportStatusResponse")
public class GetScanReportStatusResponse {

	// The explicit name keeps the capitalized element, while propOrder lists the field name. A
	// rename must change both together.
	@XmlElement(name = "GetScanReportStatusResult")
	protected CxWSReportStatusResponse getScanReportStatusResult;

	/**
	 * Gets the value of the getScanReportStatusResult property.
	 * 
	 * @return possible object is {@link CxWSReportStatusResponse }
	 * 
	 */
	public CxWSReportStatusResponse getGetScanReportStatusResult() {
		// Null when the response had no GetScanReportStatusResult element.
		return getScanReportStatusResult;
	}

	/**
	 * Sets the value of the getScanReportStatusResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSReportStatusResponse }
	 * 
	 */
	public void setGetScanReportStatusResult(CxWSReportStatusResponse value) {
		this.getScanReportStatusResult = value;
	}

}
