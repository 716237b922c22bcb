package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfProjectDisplayData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfProjectDisplayData", propOrder = { "projectDisplayData" })
public class ArrayOfProjectDisplayData {

	// Entries may be null, because a ProjectDisplayData element marked nil is allowed and read as
	// null.
	@XmlElement(name = "ProjectDisplayData", nillable = true)
	protected List<ProjectDisplayData> projectDisplayData;

	/**
	 * Gets the value of the projectDisplayData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the projectDisplayData property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ProjectDisplayData }
	 * 
	 */
	public List<ProjectDisplayData> getProjectDisplayData() {
		// Made on first call, so an absent ProjectDisplayData element gives an empty list rather
		// than null.
		if (projectDisplayData == null) {
			projectDisplayData = new ArrayList<ProjectDisplayData>();
		}
		return this.projectDisplayData;
	}

}
