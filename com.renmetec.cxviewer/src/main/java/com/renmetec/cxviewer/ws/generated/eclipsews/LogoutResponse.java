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
@XmlType(name = "", propOrder = { "logoutResult" })
@XmlRootElement(name = "LogoutResponse")
public class LogoutResponse {

	// Renaming this field is safe for the wire format only while this annotation keeps the
	// LogoutResult element name.
	@XmlElement(name = "LogoutResult")
	protected CxWSBasicRepsonse logoutResult;

	/**
	 * Gets the value of the logoutResult property.
	 * 
	 * @return possible object is {@link CxWSBasicRepsonse }
	 * 
	 */
	public CxWSBasicRepsonse getLogoutResult() {
		// Returns null when the LogoutResult element was absent from the reply.
		return logoutResult;
	}

	/**
	 * Sets the value of the logoutResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSBasicRepsonse }
	 * 
	 */
	public void setLogoutResult(CxWSBasicRepsonse value) {
		this.logoutResult = value;
	}

}
