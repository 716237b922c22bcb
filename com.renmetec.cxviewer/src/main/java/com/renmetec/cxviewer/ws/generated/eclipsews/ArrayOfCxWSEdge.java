package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCxWSEdge complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCxWSEdge", propOrder = { "cxWSEdge" })
public class ArrayOfCxWSEdge {

	// Entries may be null, because a nil CxWSEdge element is allowed.
	@XmlElement(name = "CxWSEdge", nillable = true)
	protected List<CxWSEdge> cxWSEdge;

	/**
	 * Gets the value of the cxWSEdge property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cxWSEdge property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CxWSEdge }
	 * 
	 */
	public List<CxWSEdge> getCxWSEdge() {
		// Made on first call, so an absent CxWSEdge element gives an empty list rather than null.
		if (cxWSEdge == null) {
			cxWSEdge = new ArrayList<CxWSEdge>();
		}
		return this.cxWSEdge;
	}

}
