package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="projectSettings" type="{http://Renmetec.com/v7}ProjectSettings" minOccurs="0"/>
 *         &lt;element name="localCodeContainer" type="{http://Renmetec.com/v7}LocalCodeContainer" minOccurs="0"/>
 *         &lt;element name="visibleToUtherUsers" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isPublicScan" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sessionId",
        "projectSettings",
        "localCodeContainer",
        "visibleToUtherUsers",
        "isPublicScan"
})
@XmlRootElement(name = "RunIncrementalScan")
public class RunIncrementalScan {

    // Under FIELD access these field names are the XML element names, so renaming a field changes
    // the wire format unless an @XmlElement name is added.
    protected String sessionId;
    // May be null, since the schema marks it minOccurs 0, and then the element is left out of the
    // request.
    protected ProjectSettings projectSettings;
    protected LocalCodeContainer localCodeContainer;
    // As a primitive this field is always written, and an unset flag goes out as false, matching
    // the schema where this element has no minOccurs 0.
    protected boolean visibleToUtherUsers;
    // The getter is isIsPublicScan because the bean name keeps the field's "is" prefix. The
    // element name is isPublicScan here but isScanPublic in RunScanAndAddToProject.
    protected boolean isPublicScan;

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the projectSettings property.
     *
     * @return possible object is
     * {@link ProjectSettings }
     */
    public ProjectSettings getProjectSettings() {
        return projectSettings;
    }

    /**
     * Sets the value of the projectSettings property.
     *
     * @param value allowed object is
     *              {@link ProjectSettings }
     */
    public void setProjectSettings(ProjectSettings value) {
        this.projectSettings = value;
    }

    /**
     * Gets the value of the localCodeContainer property.
     *
     * @return possible object is
     * {@link LocalCodeContainer }
     */
    public LocalCodeContainer getLocalCodeContainer() {
        return localCodeContainer;
    }

    /**
     * Sets the value of the localCodeContainer property.
     *
     * @param value allowed object is
     *              {@link LocalCodeContainer }
     */
    public void setLocalCodeContainer(LocalCodeContainer value) {
        this.localCodeContainer = value;
    }

    /**
     * Gets the value of the visibleToUtherUsers property.
     */
    public boolean isVisibleToUtherUsers() {
        return visibleToUtherUsers;
    }

    /**
     * Sets the value of the visibleToUtherUsers property.
     */
    public void setVisibleToUtherUsers(boolean value) {
        this.visibleToUtherUsers = value;
    }

    /**
     * Gets the value of the isPublicScan property.
     */
    public boolean isIsPublicScan() {
        return isPublicScan;
    }

    /**
     * Sets the value of the isPublicScan property.
     */
    public void setIsPublicScan(boolean value) {
        this.isPublicScan = value;
    }

}
