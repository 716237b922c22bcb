package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfLong complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfLong", propOrder = { "_long" })
public class ArrayOfLong {

	// Entries are not nillable; the field is named _long because long is a Java keyword, and the
	// getter is getLong.
	@XmlElement(name = "long", type = Long.class)
	protected List<Long> _long;

	/**
	 * Gets the value of the _long property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the _long property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Long }
	 * 
	 */
	public List<Long> getLong() {
		// Made on first call, so an absent element gives an empty list rather than null.
		if (_long == null) {
			_long = new ArrayList<Long>();
		}
		return this._long;
	}

}
