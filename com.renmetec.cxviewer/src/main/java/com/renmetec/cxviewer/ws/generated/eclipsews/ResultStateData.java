package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultStateData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultStateData", propOrder = { "scanId", "pathId", "projectId", "remarks", "resultLabelType",
		"data" })
public class ResultStateData {

	// No annotation here, so the element name is the field name scanId, unlike the capitalised
	// PathId and Remarks.
	protected long scanId;
	// PathId is capitalised on the wire while scanId and projectId are not; each name must match
	// the schema exactly.
	@XmlElement(name = "PathId")
	protected long pathId;
	protected long projectId;
	@XmlElement(name = "Remarks")
	protected String remarks;
	@XmlElement(name = "ResultLabelType")
	protected int resultLabelType;
	// data has no annotation and maps to a lower-case data element, placed last in propOrder.
	protected String data;

	/**
	 * Gets the value of the scanId property.
	 * 
	 */
	public long getScanId() {
		return scanId;
	}

	/**
	 * Sets the value of the scanId property.
	 * 
	 */
	public void setScanId(long value) {
		this.scanId = value;
	}

	/**
	 * Gets the value of the pathId property.
	 * 
	 */
	public long getPathId() {
		return pathId;
	}

	/**
	 * Sets the value of the pathId property.
	 * 
	 */
	public void setPathId(long value) {
		this.pathId = value;
	}

	/**
	 * Gets the value of the projectId property.
	 * 
	 */
	public long getProjectId() {
		return projectId;
	}

	/**
	 * Sets the value of the projectId property.
	 * 
	 */
	public void setProjectId(long value) {
		this.projectId = value;
	}

	/**
	 * Gets the value of the remarks property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * Sets the value of the remarks property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRemarks(String value) {
		// A null value leaves the Remarks element out of the serialized output.
		this.remarks = value;
	}

	/**
	 * Gets the value of the resultLabelType property.
	 * 
	 */
	public int getResultLabelType() {
		return resultLabelType;
	}

	/**
	 * Sets the value of the resultLabelType property.
	 * 
	 */
	public void setResultLabelType(int value) {
		// Any int is accepted here; no range check is made on the label type.
		this.resultLabelType = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setData(String value) {
		this.data = value;
	}

}
