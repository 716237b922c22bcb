package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "scanId", "pathId", "labelType" })
@XmlRootElement(name = "GetPathCommentsHistory")
public class GetPathCommentsHistory {

	// These three fields have no @XmlElement, so their element names are the field names as
	// written: sessionId, scanId and pathId, in camel case unlike SessionID elsewhere.
	protected String sessionId;
	// scanId and pathId are primitive longs, so an unset value is sent as 0 rather than left out.
	protected long scanId;
	protected long pathId;
	// No name is given, so the element is labelType. The enum is written as its string value, and
	// a null here still marshals without a check.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected ResultLabelTypeEnum labelType;

	/**
	 * Gets the value of the sessionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Sets the value of the sessionId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionId(String value) {
		this.sessionId = value;
	}

	/**
	 * Gets the value of the scanId property.
	 * 
	 */
	public long getScanId() {
		return scanId;
	}

	/**
	 * Sets the value of the scanId property.
	 * 
	 */
	public void setScanId(long value) {
		this.scanId = value;
	}

	/**
	 * Gets the value of the pathId property.
	 * 
	 */
	public long getPathId() {
		return pathId;
	}

	/**
	 * Sets the value of the pathId property.
	 * 
	 */
	public void setPathId(long value) {
		this.pathId = value;
	}

	/**
	 * Gets the value of the labelType property.
	 * 
	 * @return possible object is {@link ResultLabelTypeEnum }
	 * 
	 */
	public ResultLabelTypeEnum getLabelType() {
		return labelType;
	}

	/**
	 * Sets the value of the labelType property.
	 * 
	 * @param value
	 *            allowed object is {@link ResultLabelTypeEnum }
	 * 
	 */
	public void setLabelType(ResultLabelTypeEnum value) {
		this.labelType = value;
	}

}
