package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSEdge complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSEdge", propOrder = { "startNode", "endNode" })
public class CxWSEdge {

	// Each end is a full CxWSNode parsed on its own, not a reference to an entry in a node list,
	// so matching it to other nodes has to go by its ids. Either end is null when its element is
	// absent.
	@XmlElement(name = "StartNode")
	protected CxWSNode startNode;
	@XmlElement(name = "EndNode")
	protected CxWSNode endNode;

	/**
	 * Gets the value of the startNode property.
	 * 
	 * @return possible object is {@link CxWSNode }
	 * 
	 */
	public CxWSNode getStartNode() {
		return startNode;
	}

	/**
	 * Sets the value of the startNode property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSNode }
	 * 
	 */
	public void setStartNode(CxWSNode value) {
		this.startNode = value;
	}

	/**
	 * Gets the value of the endNode property.
	 * 
	 * @return possible object is {@link CxWSNode }
	 * 
	 */
	public CxWSNode getEndNode() {
		return endNode;
	}

	/**
	 * Sets the value of the endNode property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSNode }
	 * 
	 */
	public void setEndNode(CxWSNode value) {
		this.endNode = value;
	}

}
