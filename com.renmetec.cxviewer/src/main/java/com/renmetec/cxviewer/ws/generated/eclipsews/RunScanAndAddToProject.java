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
 *         &lt;element name="isScanPublic" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
        "isScanPublic"
})
@XmlRootElement(name = "RunScanAndAddToProject")
public class RunScanAndAddToProject {

    // Field names are the element names under FIELD access, and their order must follow propOrder,
    // which fixes the element sequence.
    protected String sessionId;
    // Null is allowed, since the schema marks it minOccurs 0, and then the element is omitted.
    protected ProjectSettings projectSettings;
    protected LocalCodeContainer localCodeContainer;
    // Primitive booleans are always sent, and an unset value is sent as false.
    protected boolean visibleToUtherUsers;
    // This element is named isScanPublic, unlike isPublicScan in RunIncrementalScan and
    // UpdateProjectIncrementalConfiguration. Copying a field between these classes must map the
    // names by hand.
    protected boolean isScanPublic;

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
     * Gets the value of the isScanPublic property.
     */
    public boolean isIsScanPublic() {
        return isScanPublic;
    }

    /**
     * Sets the value of the isScanPublic property.
     */
    public void setIsScanPublic(boolean value) {
        this.isScanPublic = value;
    }

}
