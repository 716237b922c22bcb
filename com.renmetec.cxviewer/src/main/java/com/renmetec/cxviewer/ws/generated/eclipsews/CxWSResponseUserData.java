package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseUserData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseUserData", propOrder = { "userDataList" })
public class CxWSResponseUserData extends CxWSBasicRepsonse {

	// The element name comes from the annotation, so renaming the field leaves the XML unchanged,
	// but propOrder must be updated to the new field name.
	@XmlElement(name = "UserDataList")
	protected ArrayOfUserData userDataList;

	/**
	 * Gets the value of the userDataList property.
	 * 
	 * @return possible object is {@link ArrayOfUserData }
	 * 
	 */
	public ArrayOfUserData getUserDataList() {
		return userDataList;
	}

	/**
	 * Sets the value of the userDataList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfUserData }
	 * 
	 */
	public void setUserDataList(ArrayOfUserData value) {
		this.userDataList = value;
	}

}
