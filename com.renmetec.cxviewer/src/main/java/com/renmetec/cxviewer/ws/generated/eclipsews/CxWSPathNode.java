package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSPathNode complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSPathNode", propOrder = { "nodeId", "name", "fileName", "line", "column", "length" })
public class CxWSPathNode {

	// Held as int here, unlike the long NodeId in CxWSNode, so values must fit in 32 bits; moving
	// an id from a CxWSNode into this field needs a range check.
	@XmlElement(name = "NodeId")
	protected int nodeId;
	// Name and FileName are null when their elements are absent.
	@XmlElement(name = "Name")
	protected String name;
	@XmlElement(name = "FileName")
	protected String fileName;
	@XmlElement(name = "Line")
	protected int line;
	@XmlElement(name = "Column")
	protected int column;
	// Line, Column and Length default to 0 when absent, so 0 is also what a missing position looks
	// like.
	@XmlElement(name = "Length")
	protected int length;

	/**
	 * Gets the value of the nodeId property.
	 * 
	 */
	public int getNodeId() {
		return nodeId;
	}

	/**
	 * Sets the value of the nodeId property.
	 * 
	 */
	public void setNodeId(int value) {
		this.nodeId = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the fileName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the value of the fileName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFileName(String value) {
		this.fileName = value;
	}

	/**
	 * Gets the value of the line property.
	 * 
	 */
	public int getLine() {
		return line;
	}

	/**
	 * Sets the value of the line property.
	 * 
	 */
	public void setLine(int value) {
		this.line = value;
	}

	/**
	 * Gets the value of the column property.
	 * 
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * Sets the value of the column property.
	 * 
	 */
	public void setColumn(int value) {
		this.column = value;
	}

	/**
	 * Gets the value of the length property.
	 * 
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Sets the value of the length property.
	 * 
	 */
	public void setLength(int value) {
		this.length = value;
	}

}
