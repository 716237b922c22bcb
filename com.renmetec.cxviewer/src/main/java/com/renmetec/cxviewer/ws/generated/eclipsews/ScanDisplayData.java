package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ScanDisplayData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScanDisplayData", propOrder = { "scanID", "queuedDateTime", "finishedDateTime" })
public class ScanDisplayData {

	// ScanID is primitive and reads as 0 when the element is absent.
	@XmlElement(name = "ScanID")
	protected long scanID;
	// The date fields are objects: either may be null when its element was absent, and null fields
	// are omitted when marshalled.
	@XmlElement(name = "QueuedDateTime")
	protected CxDateTime queuedDateTime;
	@XmlElement(name = "FinishedDateTime")
	protected CxDateTime finishedDateTime;

	/**
	 * Gets the value of the scanID property.
	 * 
	 */
	public long getScanID() {
		return scanID;
	}

	/**
	 * Sets the value of the scanID property.
	 * 
	 */
	public void setScanID(long value) {
		this.scanID = value;
	}

	/**
	 * Gets the value of the queuedDateTime property.
	 * 
	 * @return possible object is {@link CxDateTime }
	 * 
	 */
	public CxDateTime getQueuedDateTime() {
		// Returns the stored instance directly, so callers share it with this object.
		return queuedDateTime;
	}

	/**
	 * Sets the value of the queuedDateTime property.
	 * 
	 * @param value
	 *            allowed object is {@link CxDateTime }
	 * 
	 */
	public void setQueuedDateTime(CxDateTime value) {
		this.queuedDateTime = value;
	}

	/**
	 * Gets the value of the finishedDateTime property.
	 * 
	 * @return possible object is {@link CxDateTime }
	 * 
	 */
	public CxDateTime getFinishedDateTime() {
		return finishedDateTime;
	}

	/**
	 * Sets the value of the finishedDateTime property.
	 * 
	 * @param value
	 *            allowed object is {@link CxDateTime }
	 * 
	 */
	public void setFinishedDateTime(CxDateTime value) {
		this.finishedDateTime = value;
	}

}
