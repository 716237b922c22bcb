package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionID", "reportRequest" })
@XmlRootElement(name = "CreateScanReport")
public class CreateScanReport {

	// Without @XmlElement both fields use their Java names as element names, so renaming a field
	// changes the request XML.
	protected String sessionID;
	protected CxWSReportRequest reportRequest;

	/**
	 * Gets the value of the sessionID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionID() {
		return sessionID;
	}

	/**
	 * Sets the value of the sessionID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionID(String value) {
		this.sessionID = value;
	}

	/**
	 * Gets the value of the reportRequest property.
	 * 
	 * @return possible object is {@link CxWSReportRequest }
	 * 
	 */
	public CxWSReportRequest getReportRequest() {
		return reportRequest;
	}

	/**
	 * Sets the value of the reportRequest property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSReportRequest }
	 * 
	 */
	public void setReportRequest(CxWSReportRequest value) {
		// Stores the reference, so later changes to the request object show up when this message
		// is marshalled.
		this.reportRequest = value;
	}

}
