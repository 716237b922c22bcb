package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ProjectSettings complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProjectSettings", propOrder = { "projectID", "projectName", "presetID", "associatedGroupID",
		"scanConfigurationID" })
public class ProjectSettings {

	// The three IDs are primitive longs, so they are always marshalled and an absent element
	// yields 0. A 0 cannot be told apart from a value that was not sent.
	@XmlElement(name = "ProjectID")
	protected long projectID;
	@XmlElement(name = "ProjectName")
	protected String projectName;
	@XmlElement(name = "PresetID")
	protected long presetID;
	// Unlike the other IDs, AssociatedGroupID is a String, so it may be null and is then left out
	// of the output.
	@XmlElement(name = "AssociatedGroupID")
	protected String associatedGroupID;
	@XmlElement(name = "ScanConfigurationID")
	protected long scanConfigurationID;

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
	 * Gets the value of the projectName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * Sets the value of the projectName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProjectName(String value) {
		this.projectName = value;
	}

	/**
	 * Gets the value of the presetID property.
	 * 
	 */
	public long getPresetID() {
		return presetID;
	}

	/**
	 * Sets the value of the presetID property.
	 * 
	 */
	public void setPresetID(long value) {
		this.presetID = value;
	}

	/**
	 * Gets the value of the associatedGroupID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAssociatedGroupID() {
		return associatedGroupID;
	}

	/**
	 * Sets the value of the associatedGroupID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAssociatedGroupID(String value) {
		this.associatedGroupID = value;
	}

	/**
	 * Gets the value of the scanConfigurationID property.
	 * 
	 */
	public long getScanConfigurationID() {
		return scanConfigurationID;
	}

	/**
	 * Sets the value of the scanConfigurationID property.
	 * 
	 */
	public void setScanConfigurationID(long value) {
		this.scanConfigurationID = value;
	}

}
