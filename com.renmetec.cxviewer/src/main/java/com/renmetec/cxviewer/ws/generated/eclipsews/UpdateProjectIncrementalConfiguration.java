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
 *         &lt;element name="sessionID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="projectID" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="projectConfiguration" type="{http://Renmetec.com/v7}ProjectConfiguration" minOccurs="0"/>
 *         &lt;element name="isPublicScan" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sessionID",
        "projectID",
        "projectConfiguration",
        "isPublicScan"
})
@XmlRootElement(name = "UpdateProjectIncrementalConfiguration")
public class UpdateProjectIncrementalConfiguration {

    // The capital "ID" spelling must stay, because under FIELD access the field name is the
    // element name sessionID.
    protected String sessionID;
    // Always serialised as a long, and an unset value is sent as 0 because the element is required
    // by the schema.
    protected long projectID;
    // Null is allowed here, since it is minOccurs 0, and the element is then omitted.
    protected ProjectConfiguration projectConfiguration;
    // Always sent, and it defaults to false when never set.
    protected boolean isPublicScan;

    /**
     * Gets the value of the sessionID property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSessionID() {
        return sessionID;
    }

    /**
     * Sets the value of the sessionID property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSessionID(String value) {
        this.sessionID = value;
    }

    /**
     * Gets the value of the projectID property.
     */
    public long getProjectID() {
        return projectID;
    }

    /**
     * Sets the value of the projectID property.
     */
    public void setProjectID(long value) {
        this.projectID = value;
    }

    /**
     * Gets the value of the projectConfiguration property.
     *
     * @return possible object is
     * {@link ProjectConfiguration }
     */
    public ProjectConfiguration getProjectConfiguration() {
        return projectConfiguration;
    }

    /**
     * Sets the value of the projectConfiguration property.
     *
     * @param value allowed object is
     *              {@link ProjectConfiguration }
     */
    public void setProjectConfiguration(ProjectConfiguration value) {
        this.projectConfiguration = value;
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
