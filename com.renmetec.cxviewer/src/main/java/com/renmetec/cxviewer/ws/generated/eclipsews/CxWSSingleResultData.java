package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSSingleResultData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSSingleResultData", propOrder = { "pathId", "sourceFolder", "sourceFile", "sourceLine",
		"sourceObject", "destFolder", "destFile", "destLine", "destObject", "state", "severity", "assignedUser", "comment",
		"resultStatus" })
public class CxWSSingleResultData {

	// This type does not extend CxWSBasicRepsonse. propOrder writes the source fields, then the
	// destination fields, then state, severity, user, comment and status.
	@XmlElement(name = "PathId")
	protected long pathId;
	@XmlElement(name = "SourceFolder")
	protected String sourceFolder;
	@XmlElement(name = "SourceFile")
	protected String sourceFile;
	// SourceLine and DestLine are primitive ints, so a missing element reads as 0; no line range
	// is checked here.
	@XmlElement(name = "SourceLine")
	protected int sourceLine;
	@XmlElement(name = "SourceObject")
	protected String sourceObject;
	@XmlElement(name = "DestFolder")
	protected String destFolder;
	@XmlElement(name = "DestFile")
	protected String destFile;
	@XmlElement(name = "DestLine")
	protected int destLine;
	@XmlElement(name = "DestObject")
	protected String destObject;
	// State and Severity stay raw integers; this class gives the numbers no meaning and checks no
	// range.
	@XmlElement(name = "State")
	protected int state;
	@XmlElement(name = "Severity")
	protected int severity;
	// Null when no user is assigned in the response.
	@XmlElement(name = "AssignedUser")
	protected String assignedUser;
	@XmlElement(name = "Comment")
	protected String comment;
	// ResultStatus is free text, held apart from the numeric State.
	@XmlElement(name = "ResultStatus")
	protected String resultStatus;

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
	 * Gets the value of the sourceFolder property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSourceFolder() {
		return sourceFolder;
	}

	/**
	 * Sets the value of the sourceFolder property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSourceFolder(String value) {
		this.sourceFolder = value;
	}

	/**
	 * Gets the value of the sourceFile property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSourceFile() {
		return sourceFile;
	}

	/**
	 * Sets the value of the sourceFile property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSourceFile(String value) {
		this.sourceFile = value;
	}

	/**
	 * Gets the value of the sourceLine property.
	 * 
	 */
	public int getSourceLine() {
		return sourceLine;
	}

	/**
	 * Sets the value of the sourceLine property.
	 * 
	 */
	public void setSourceLine(int value) {
		this.sourceLine = value;
	}

	/**
	 * Gets the value of the sourceObject property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSourceObject() {
		return sourceObject;
	}

	/**
	 * Sets the value of the sourceObject property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSourceObject(String value) {
		this.sourceObject = value;
	}

	/**
	 * Gets the value of the destFolder property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDestFolder() {
		return destFolder;
	}

	/**
	 * Sets the value of the destFolder property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDestFolder(String value) {
		this.destFolder = value;
	}

	/**
	 * Gets the value of the destFile property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDestFile() {
		return destFile;
	}

	/**
	 * Sets the value of the destFile property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDestFile(String value) {
		this.destFile = value;
	}

	/**
	 * Gets the value of the destLine property.
	 * 
	 */
	public int getDestLine() {
		return destLine;
	}

	/**
	 * Sets the value of the destLine property.
	 * 
	 */
	public void setDestLine(int value) {
		this.destLine = value;
	}

	/**
	 * Gets the value of the destObject property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDestObject() {
		return destObject;
	}

	/**
	 * Sets the value of the destObject property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDestObject(String value) {
		this.destObject = value;
	}

	/**
	 * Gets the value of the state property.
	 * 
	 */
	public int getState() {
		return state;
	}

	/**
	 * Sets the value of the state property.
	 * 
	 */
	public void setState(int value) {
		this.state = value;
	}

	/**
	 * Gets the value of the severity property.
	 * 
	 */
	public int getSeverity() {
		return severity;
	}

	/**
	 * Sets the value of the severity property.
	 * 
	 */
	public void setSeverity(int value) {
		this.severity = value;
	}

	/**
	 * Gets the value of the assignedUser property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAssignedUser() {
		return assignedUser;
	}

	/**
	 * Sets the value of the assignedUser property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAssignedUser(String value) {
		this.assignedUser = value;
	}

	/**
	 * Gets the value of the comment property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets the value of the comment property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComment(String value) {
		this.comment = value;
	}

	/**
	 * Gets the value of the resultStatus property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * Sets the value of the resultStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResultStatus(String value) {
		this.resultStatus = value;
	}

}
