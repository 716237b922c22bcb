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
@XmlType(name = "", propOrder = { "sessionID", "reportID" })
@XmlRootElement(name = "GetScanReportStatus")
public class GetScanReportStatus {

	// The elements are SessionID and ReportID with a capital first letter, as in GetScanReport.
	// propOrder still lists the field names.
	@XmlElement(name = "SessionID")
	protected String sessionID;
	// A primitive, so it is always sent, and 0 if never set.
	@XmlElement(name = "ReportID")
	protected long reportID;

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
	 * Gets the value of the reportID property.
	 * 
	 */
	public long getReportID() {
		return reportID;
	}

	/**
	 * Sets the value of the reportID property.
	 * 
	 */
	public void setReportID(long value) {
		this.reportID = value;
	}

}
