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
@XmlType(name = "", propOrder = { "sessionId", "cweId" })
@XmlRootElement(name = "GetQueryDescription")
public class GetQueryDescription {

	// Spelled sessionId, unlike sessionID in other requests. The element is named after the field,
	// so aligning the case would change what is sent.
	protected String sessionId;
	// Always sent, and 0 if never set.
	protected int cweId;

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
	 * Gets the value of the cweId property.
	 * 
	 */
	public int getCweId() {
		return cweId;
	}

	/**
	 * Sets the value of the cweId property.
	 * 
	 */
	public void setCweId(int value) {
		this.cweId = value;
	}

}
