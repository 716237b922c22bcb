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
@XmlType(name = "", propOrder = { "applicationCredentials", "lcid" })
@XmlRootElement(name = "Login")
public class Login {

	protected Credentials applicationCredentials;
	// lcid is a primitive int, so it is always written, as 0 when never set. A null
	// applicationCredentials is left out instead. Both element names are the field names, because
	// neither field carries @XmlElement.
	protected int lcid;

	/**
	 * Gets the value of the applicationCredentials property.
	 * 
	 * @return possible object is {@link Credentials }
	 * 
	 */
	public Credentials getApplicationCredentials() {
		return applicationCredentials;
	}

	/**
	 * Sets the value of the applicationCredentials property.
	 * 
	 * @param value
	 *            allowed object is {@link Credentials }
	 * 
	 */
	public void setApplicationCredentials(Credentials value) {
		this.applicationCredentials = value;
	}

	/**
	 * Gets the value of the lcid property.
	 * 
	 */
	public int getLcid() {
		return lcid;
	}

	/**
	 * Sets the value of the lcid property.
	 * 
	 */
	public void setLcid(int value) {
		this.lcid = value;
	}

}
