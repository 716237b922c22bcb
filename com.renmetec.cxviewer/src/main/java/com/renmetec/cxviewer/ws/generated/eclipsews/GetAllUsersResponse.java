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
@XmlType(name = "", propOrder = { "getAllUsersResult" })
@XmlRootElement(name = "GetAllUsersResponse")
public class GetAllUsersResponse {

	// The root GetAllUsersResponse wraps one GetAllUsersResult. The users sit a level lower, in
	// the UserDataList of CxWSResponseUserData. Null when the result element is absent.
	@XmlElement(name = "GetAllUsersResult")
	protected CxWSResponseUserData getAllUsersResult;

	/**
	 * Gets the value of the getAllUsersResult property.
	 * 
	 * @return possible object is {@link CxWSResponseUserData }
	 * 
	 */
	public CxWSResponseUserData getGetAllUsersResult() {
		return getAllUsersResult;
	}

	/**
	 * Sets the value of the getAllUsersResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseUserData }
	 * 
	 */
	public void setGetAllUsersResult(CxWSResponseUserData value) {
		this.getAllUsersResult = value;
	}

}
