package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ProjectConfiguration complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProjectConfiguration", propOrder = { "projectSettings", "sourceCodeSettings" })
public class ProjectConfiguration {

	// Both elements are optional objects: a null field is omitted when marshalled, and a missing
	// element stays null after unmarshalling.
	@XmlElement(name = "ProjectSettings")
	protected ProjectSettings projectSettings;
	@XmlElement(name = "SourceCodeSettings")
	protected SourceCodeSettings sourceCodeSettings;

	/**
	 * Gets the value of the projectSettings property.
	 * 
	 * @return possible object is {@link ProjectSettings }
	 * 
	 */
	public ProjectSettings getProjectSettings() {
		// Returns the stored instance itself, so changes made through it show up in this
		// configuration.
		return projectSettings;
	}

	/**
	 * Sets the value of the projectSettings property.
	 * 
	 * @param value
	 *            allowed object is {@link ProjectSettings }
	 * 
	 */
	public void setProjectSettings(ProjectSettings value) {
		this.projectSettings = value;
	}

	/**
	 * Gets the value of the sourceCodeSettings property.
	 * 
	 * @return possible object is {@link SourceCodeSettings }
	 * 
	 */
	public SourceCodeSettings getSourceCodeSettings() {
		return sourceCodeSettings;
	}

	/**
	 * Sets the value of the sourceCodeSettings property.
	 * 
	 * @param value
	 *            allowed object is {@link SourceCodeSettings }
	 * 
	 */
	public void setSourceCodeSettings(SourceCodeSettings value) {
		this.sourceCodeSettings = value;
	}

}
