package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionID", "resultId", "pathId", "projectId", "falsePositiveFlag" })
@XmlRootElement(name = "SetFalsePositiveFlag")
public class SetFalsePositiveFlag {

	// Fields without @XmlElement use their Java name as the element name. Renaming sessionID,
	// projectId or falsePositiveFlag therefore changes the XML, while ResultId and PathId are
	// fixed by their annotations.
	protected String sessionID;
	@XmlElement(name = "ResultId")
	protected long resultId;
	@XmlElement(name = "PathId")
	protected long pathId;
	protected long projectId;
	// A primitive boolean is always sent, and an absent element reads as false.
	protected boolean falsePositiveFlag;

	/**
	 * Gets the value of the sessionID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionID() {
		return sessionID;
	}

	/**
	 * Sets the value of the sessionID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionID(String value) {
		this.sessionID = value;
	}

	/**
	 * Gets the value of the resultId property.
	 * 
	 */
	public long getResultId() {
		return resultId;
	}

	/**
	 * Sets the value of the resultId property.
	 * 
	 */
	public void setResultId(long value) {
		this.resultId = value;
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
	 * Gets the value of the falsePositiveFlag property.
	 * 
	 */
	public boolean isFalsePositiveFlag() {
		return falsePositiveFlag;
	}

	/**
	 * Sets the value of the falsePositiveFlag property.
	 * 
	 */
	public void setFalsePositiveFlag(boolean value) {
		this.falsePositiveFlag = value;
	}

}
