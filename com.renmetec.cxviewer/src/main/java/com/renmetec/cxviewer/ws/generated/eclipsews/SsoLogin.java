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
@XmlType(name = "", propOrder = { "encryptedCredentials", "lcid" })
@XmlRootElement(name = "SsoLogin")
public class SsoLogin {

	// No @XmlElement renames these fields, so the element names are encryptedCredentials and lcid
	// as spelled.
	protected Credentials encryptedCredentials;
	// A primitive int reads as 0 when the element is absent.
	protected int lcid;

	/**
	 * Gets the value of the encryptedCredentials property.
	 * 
	 * @return possible object is {@link Credentials }
	 * 
	 */
	public Credentials getEncryptedCredentials() {
		return encryptedCredentials;
	}

	/**
	 * Sets the value of the encryptedCredentials property.
	 * 
	 * @param value
	 *            allowed object is {@link Credentials }
	 * 
	 */
	public void setEncryptedCredentials(Credentials value) {
		this.encryptedCredentials = value;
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
