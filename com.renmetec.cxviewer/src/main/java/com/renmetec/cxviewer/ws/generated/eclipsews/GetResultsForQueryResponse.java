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
@XmlType(name = "", propOrder = { "getResultsForQueryResult" })
@XmlRootElement(name = "GetResultsForQueryResponse")
public class GetResultsForQueryResponse {

	// Typed CxWSResponceScanResults, a different class from the CxWSResponseScanResults of
	// GetScanReportResponse. propOrder lists the field name.
	@XmlElement(name = "GetResultsForQueryResult")
	protected CxWSResponceScanResults getResultsForQueryResult;

	/**
	 * Gets the value of the getResultsForQueryResult property.
	 * 
	 * @return possible object is {@link CxWSResponceScanResults }
	 * 
	 */
	public CxWSResponceScanResults getGetResultsForQueryResult() {
		// Null when the response had no GetResultsForQueryResult element.
		return getResultsForQueryResult;
	}

	/**
	 * Sets the value of the getResultsForQueryResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponceScanResults }
	 * 
	 */
	public void setGetResultsForQueryResult(CxWSResponceScanResults value) {
		this.getResultsForQueryResult = value;
	}

}
