package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCxWSPathNode complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCxWSPathNode", propOrder = { "cxWSPathNode" })
public class ArrayOfCxWSPathNode {

	// Entries may be null, because a CxWSPathNode element marked nil is allowed.
	@XmlElement(name = "CxWSPathNode", nillable = true)
	protected List<CxWSPathNode> cxWSPathNode;

	/**
	 * Gets the value of the cxWSPathNode property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cxWSPathNode property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CxWSPathNode }
	 * 
	 */
	public List<CxWSPathNode> getCxWSPathNode() {
		// Made on first call, so an absent CxWSPathNode element gives an empty list rather than
		// null.
		if (cxWSPathNode == null) {
			cxWSPathNode = new ArrayList<CxWSPathNode>();
		}
		return this.cxWSPathNode;
	}

}
