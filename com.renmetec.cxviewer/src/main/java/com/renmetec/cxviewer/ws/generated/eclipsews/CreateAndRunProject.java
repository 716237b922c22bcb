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
@XmlType(name = "", propOrder = { "sessionID", "projectSettings", "localCodeContainer", "visibleToOtherUsers",
		"isScanPublic" })
@XmlRootElement(name = "CreateAndRunProject")
public class CreateAndRunProject {

	// Element names are capitalized here, unlike the lower-case sessionID in CancelScan; each
	// request class must match its own operation.
	@XmlElement(name = "SessionID")
	protected String sessionID;
	// A null settings or container object is left out of the marshalled request rather than sent
	// as an empty element.
	@XmlElement(name = "ProjectSettings")
	protected ProjectSettings projectSettings;
	@XmlElement(name = "LocalCodeContainer")
	protected LocalCodeContainer localCodeContainer;
	// Without @XmlElement these two flags use their field names as element names; as primitives
	// they are always written, and read as false when absent.
	protected boolean visibleToOtherUsers;
	protected boolean isScanPublic;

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
	 * Gets the value of the projectSettings property.
	 * 
	 * @return possible object is {@link ProjectSettings }
	 * 
	 */
	public ProjectSettings getProjectSettings() {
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
	 * Gets the value of the localCodeContainer property.
	 * 
	 * @return possible object is {@link LocalCodeContainer }
	 * 
	 */
	public LocalCodeContainer getLocalCodeContainer() {
		return localCodeContainer;
	}

	/**
	 * Sets the value of the localCodeContainer property.
	 * 
	 * @param value
	 *            allowed object is {@link LocalCodeContainer }
	 * 
	 */
	public void setLocalCodeContainer(LocalCodeContainer value) {
		this.localCodeContainer = value;
	}

	/**
	 * Gets the value of the visibleToOtherUsers property.
	 * 
	 */
	public boolean isVisibleToOtherUsers() {
		return visibleToOtherUsers;
	}

	/**
	 * Sets the value of the visibleToOtherUsers property.
	 * 
	 */
	public void setVisibleToOtherUsers(boolean value) {
		this.visibleToOtherUsers = value;
	}

	/**
	 * Gets the value of the isScanPublic property.
	 * 
	 */
	public boolean isIsScanPublic() {
		return isScanPublic;
	}

	/**
	 * Sets the value of the isScanPublic property.
	 * 
	 */
	public void setIsScanPublic(boolean value) {
		this.isScanPublic = value;
	}

}
