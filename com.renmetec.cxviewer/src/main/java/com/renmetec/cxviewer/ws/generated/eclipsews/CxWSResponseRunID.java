package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseRunID complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseRunID", propOrder = { "projectID", "runId" })
public class CxWSResponseRunID extends CxWSBasicRepsonse {

	// A primitive long cannot be null, so a missing ProjectID element reads as 0 and cannot be
	// told apart from a real zero.
	@XmlElement(name = "ProjectID")
	protected long projectID;
	// propOrder puts ProjectID before RunId when this type is written.
	@XmlElement(name = "RunId")
	protected String runId;

	/**
	 * Gets the value of the projectID property.
	 * 
	 */
	public long getProjectID() {
		return projectID;
	}

	/**
	 * Sets the value of the projectID property.
	 * 
	 */
	public void setProjectID(long value) {
		this.projectID = value;
	}

	/**
	 * Gets the value of the runId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRunId() {
		return runId;
	}

	/**
	 * Sets the value of the runId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRunId(String value) {
		this.runId = value;
	}

}
