package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="clientType" type="{http://Renmetec.com/v7}CxClientType"/>
 *         &lt;element name="clientVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="APIVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "clientType",
        "clientVersion",
        "apiVersion"
})
@XmlRootElement(name = "VerifySupportedVersion")
public class VerifySupportedVersion {

    // Required, so JAXB expects this element and the schema gives it no minOccurs 0.
    // @XmlSchemaType marks the enum as serialised as a string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected CxClientType clientType;
    // Optional, and null omits the element.
    protected String clientVersion;
    // Maps the all-capitals APIVersion element, while propOrder refers to the field name
    // apiVersion.
    @XmlElement(name = "APIVersion")
    protected String apiVersion;

    /**
     * Gets the value of the clientType property.
     *
     * @return possible object is
     * {@link CxClientType }
     */
    public CxClientType getClientType() {
        return clientType;
    }

    /**
     * Sets the value of the clientType property.
     *
     * @param value allowed object is
     *              {@link CxClientType }
     */
    public void setClientType(CxClientType value) {
        this.clientType = value;
    }

    /**
     * Gets the value of the clientVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * Sets the value of the clientVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClientVersion(String value) {
        this.clientVersion = value;
    }

    /**
     * Gets the value of the apiVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAPIVersion() {
        return apiVersion;
    }

    /**
     * Sets the value of the apiVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAPIVersion(String value) {
        this.apiVersion = value;
    }

}
