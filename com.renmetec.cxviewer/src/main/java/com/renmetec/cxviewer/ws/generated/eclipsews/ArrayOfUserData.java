package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfUserData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUserData", propOrder = { "userData" })
public class ArrayOfUserData {

	// nillable allows a UserData element marked nil, which unmarshals as a null entry in the list,
	// so code reading the list must expect nulls.
	@XmlElement(name = "UserData", nillable = true)
	protected List<UserData> userData;

	/**
	 * Gets the value of the userData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the userData property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link UserData }
	 * 
	 */
	public List<UserData> getUserData() {
		// Created lazily so an absent element still yields an empty, modifiable list; every later
		// call returns this same instance.
		if (userData == null) {
			userData = new ArrayList<UserData>();
		}
		return this.userData;
	}

}
