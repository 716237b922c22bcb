package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseResultGraph complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseResultGraph", propOrder = { "nodes", "edges" })
public class CxWSResponseResultGraph extends CxWSBasicRepsonse {

	// Each edge carries its own CxWSNode objects rather than references into this list, so links
	// between edges and these nodes have to be made by matching ids.
	@XmlElement(name = "Nodes")
	protected ArrayOfCxWSNode nodes;
	// Null when the Edges element is absent, which is distinct from a graph that has nodes but no
	// edges.
	@XmlElement(name = "Edges")
	protected ArrayOfCxWSEdge edges;

	/**
	 * Gets the value of the nodes property.
	 * 
	 * @return possible object is {@link ArrayOfCxWSNode }
	 * 
	 */
	public ArrayOfCxWSNode getNodes() {
		return nodes;
	}

	/**
	 * Sets the value of the nodes property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfCxWSNode }
	 * 
	 */
	public void setNodes(ArrayOfCxWSNode value) {
		this.nodes = value;
	}

	/**
	 * Gets the value of the edges property.
	 * 
	 * @return possible object is {@link ArrayOfCxWSEdge }
	 * 
	 */
	public ArrayOfCxWSEdge getEdges() {
		return edges;
	}

	/**
	 * Sets the value of the edges property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfCxWSEdge }
	 * 
	 */
	public void setEdges(ArrayOfCxWSEdge value) {
		this.edges = value;
	}

}
