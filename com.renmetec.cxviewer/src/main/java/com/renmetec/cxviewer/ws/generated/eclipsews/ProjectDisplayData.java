package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ProjectDisplayData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProjectDisplayData", propOrder = { "projectID", "projectName", "owner", "group", "isPublic" })
public class ProjectDisplayData {

	// propOrder names these Java fields and fixes the order the elements are written in. A field
	// added here without a propOrder entry makes JAXB reject the class when the context is built.
	@XmlElement(name = "ProjectID")
	protected long projectID;
	@XmlElement(name = "ProjectName")
	protected String projectName;
	@XmlElement(name = "Owner")
	protected String owner;
	@XmlElement(name = "Group")
	protected String group;
	// The XML element is IsPublic. The getter is isIsPublic because the field already starts with
	// "is" and the boolean bean prefix adds another. An absent element reads as false.
	@XmlElement(name = "IsPublic")
	protected boolean isPublic;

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
	 * Gets the value of the owner property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * Sets the value of the owner property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOwner(String value) {
		this.owner = value;
	}

	/**
	 * Gets the value of the group property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * Sets the value of the group property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGroup(String value) {
		this.group = value;
	}

	/**
	 * Gets the value of the isPublic property.
	 * 
	 */
	public boolean isIsPublic() {
		return isPublic;
	}

	/**
	 * Sets the value of the isPublic property.
	 * 
	 */
	public void setIsPublic(boolean value) {
		this.isPublic = value;
	}

}
