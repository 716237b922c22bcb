package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCxWSNode complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCxWSNode", propOrder = { "cxWSNode" })
public class ArrayOfCxWSNode {

	// Entries may be null, because a nil CxWSNode element is allowed.
	@XmlElement(name = "CxWSNode", nillable = true)
	protected List<CxWSNode> cxWSNode;

	/**
	 * Gets the value of the cxWSNode property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cxWSNode property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CxWSNode }
	 * 
	 */
	public List<CxWSNode> getCxWSNode() {
		// Made on first call, so an absent CxWSNode element gives an empty list rather than null.
		if (cxWSNode == null) {
			cxWSNode = new ArrayList<CxWSNode>();
		}
		return this.cxWSNode;
	}

}
