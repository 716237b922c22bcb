package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="scanId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="PathId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="projectId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="Remarks" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ResultLabelType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="data" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sessionID",
        "scanId",
        "pathId",
        "projectId",
        "remarks",
        "resultLabelType",
        "data"
})
@XmlRootElement(name = "UpdateResultState")
public class UpdateResultState {

    // Element names follow field names unless overridden, so the mixed casing of sessionID and
    // scanId must match the schema exactly.
    protected String sessionID;
    // Required long, so it is sent as 0 if never set.
    protected long scanId;
    // The schema element is PathId with a capital P, while propOrder uses the field name pathId.
    @XmlElement(name = "PathId")
    protected long pathId;
    // Required, and it defaults to 0 when unset, since a primitive cannot be omitted.
    protected long projectId;
    // Maps the capitalised Remarks element. The value may be null and is then left out.
    @XmlElement(name = "Remarks")
    protected String remarks;
    // Always sent as an int, so 0 goes out if no label type was set.
    @XmlElement(name = "ResultLabelType")
    protected int resultLabelType;
    // Optional string, and null omits the element.
    protected String data;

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
     * Gets the value of the scanId property.
     */
    public long getScanId() {
        return scanId;
    }

    /**
     * Sets the value of the scanId property.
     */
    public void setScanId(long value) {
        this.scanId = value;
    }

    /**
     * Gets the value of the pathId property.
     */
    public long getPathId() {
        return pathId;
    }

    /**
     * Sets the value of the pathId property.
     */
    public void setPathId(long value) {
        this.pathId = value;
    }

    /**
     * Gets the value of the projectId property.
     */
    public long getProjectId() {
        return projectId;
    }

    /**
     * Sets the value of the projectId property.
     */
    public void setProjectId(long value) {
        this.projectId = value;
    }

    /**
     * Gets the value of the remarks property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * Sets the value of the remarks property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRemarks(String value) {
        this.remarks = value;
    }

    /**
     * Gets the value of the resultLabelType property.
     */
    public int getResultLabelType() {
        return resultLabelType;
    }

    /**
     * Sets the value of the resultLabelType property.
     */
    public void setResultLabelType(int value) {
        this.resultLabelType = value;
    }

    /**
     * Gets the value of the data property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setData(String value) {
        this.data = value;
    }

}
