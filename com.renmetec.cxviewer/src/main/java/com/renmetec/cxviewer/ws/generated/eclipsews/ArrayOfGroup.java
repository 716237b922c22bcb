package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfGroup complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfGroup", propOrder = { "group" })
public class ArrayOfGroup {

	// Entries may be null, because a nil Group element is allowed and read as null.
	@XmlElement(name = "Group", nillable = true)
	protected List<Group> group;

	/**
	 * Gets the value of the group property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the group property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Group }
	 * 
	 */
	public List<Group> getGroup() {
		// Made on first call, so an absent Group element gives an empty list rather than null.
		if (group == null) {
			group = new ArrayList<Group>();
		}
		return this.group;
	}

}
