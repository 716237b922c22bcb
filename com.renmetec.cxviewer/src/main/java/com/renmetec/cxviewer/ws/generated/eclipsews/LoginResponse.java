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
@XmlType(name = "", propOrder = { "loginResult" })
@XmlRootElement(name = "LoginResponse")
public class LoginResponse {

	// Field access is used, so this annotation alone maps the capitalised LoginResult element onto
	// the lower-case field.
	@XmlElement(name = "LoginResult")
	protected CxWSResponseLoginData loginResult;

	/**
	 * Gets the value of the loginResult property.
	 * 
	 * @return possible object is {@link CxWSResponseLoginData }
	 * 
	 */
	public CxWSResponseLoginData getLoginResult() {
		// Returns null when the LoginResult element was absent from the reply.
		return loginResult;
	}

	/**
	 * Sets the value of the loginResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseLoginData }
	 * 
	 */
	public void setLoginResult(CxWSResponseLoginData value) {
		this.loginResult = value;
	}

}
