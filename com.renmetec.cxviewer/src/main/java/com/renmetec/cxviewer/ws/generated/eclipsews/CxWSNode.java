package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSNode complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSNode", propOrder = { "domId", "nodeId", "name", "fileName", "line", "column", "length", "isBFL",
		"pathIds" })
public class CxWSNode {

	// Fields travel in the propOrder listed on the class, which names fields, not elements, so a
	// renamed field must be renamed there too. Primitive fields such as this one read as 0 or
	// false when their element is absent.
	@XmlElement(name = "DOMId")
	protected long domId;
	// Held as long, whereas CxWSPathNode keeps its NodeId as int.
	@XmlElement(name = "NodeId")
	protected long nodeId;
	@XmlElement(name = "Name")
	protected String name;
	@XmlElement(name = "FileName")
	protected String fileName;
	@XmlElement(name = "Line")
	protected int line;
	@XmlElement(name = "Column")
	protected int column;
	@XmlElement(name = "Length")
	protected int length;
	// The element name IsBFL is matched exactly; the getter is isIsBFL because the property itself
	// begins with is.
	@XmlElement(name = "IsBFL")
	protected boolean isBFL;
	// Null when the PathIds element is absent, so check before reading the ids.
	@XmlElement(name = "PathIds")
	protected ArrayOfLong pathIds;

	/**
	 * Gets the value of the domId property.
	 * 
	 */
	public long getDOMId() {
		return domId;
	}

	/**
	 * Sets the value of the domId property.
	 * 
	 */
	public void setDOMId(long value) {
		this.domId = value;
	}

	/**
	 * Gets the value of the nodeId property.
	 * 
	 */
	public long getNodeId() {
		return nodeId;
	}

	/**
	 * Sets the value of the nodeId property.
	 * 
	 */
	public void setNodeId(long value) {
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

	/**
	 * Gets the value of the isBFL property.
	 * 
	 */
	public boolean isIsBFL() {
		return isBFL;
	}

	/**
	 * Sets the value of the isBFL property.
	 * 
	 */
	public void setIsBFL(boolean value) {
		this.isBFL = value;
	}

	/**
	 * Gets the value of the pathIds property.
	 * 
	 * @return possible object is {@link ArrayOfLong }
	 * 
	 */
	public ArrayOfLong getPathIds() {
		return pathIds;
	}

	/**
	 * Sets the value of the pathIds property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfLong }
	 * 
	 */
	public void setPathIds(ArrayOfLong value) {
		this.pathIds = value;
	}

}
