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
@XmlType(name = "", propOrder = { "createScanReportResult" })
@XmlRootElement(name = "CreateScanReportResponse")
public class CreateScanReportResponse {

	// Null until unmarshalled; a response lacking the CreateScanReportResult element leaves it
	// null.
	@XmlElement(name = "CreateScanReportResult")
	protected CxWSCreateReportResponse createScanReportResult;

	/**
	 * Gets the value of the createScanReportResult property.
	 * 
	 * @return possible object is {@link CxWSCreateReportResponse }
	 * 
	 */
	public CxWSCreateReportResponse getCreateScanReportResult() {
		// Returns the held object itself, so changes to it alter this response.
		return createScanReportResult;
	}

	/**
	 * Sets the value of the createScanReportResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSCreateReportResponse }
	 * 
	 */
	public void setCreateScanReportResult(CxWSCreateReportResponse value) {
		this.createScanReportResult = value;
	}

}
