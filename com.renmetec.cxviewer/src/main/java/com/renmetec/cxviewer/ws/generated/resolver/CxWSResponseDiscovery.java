package com.renmetec.cxviewer.ws.generated.resolver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CxWSResponseDiscovery complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CxWSResponseDiscovery">
 *   &lt;complexContent>
 *     &lt;extension base="{http://Renmetec.com}CxWSBasicRepsonse">
 *       &lt;sequence>
 *         &lt;element name="ServiceURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseDiscovery", propOrder = {
    "serviceURL"
})
public class CxWSResponseDiscovery
    extends CxWSBasicRepsonse
{

    // The XML element is "ServiceURL" while the field is serviceURL, so renaming the field does
    // not change the wire name.
    @XmlElement(name = "ServiceURL")
    protected String serviceURL;

    /**
     * Gets the value of the serviceURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceURL() {
        // Null when the response carries no ServiceURL element, since the schema allows minOccurs
        // 0.
        return serviceURL;
    }

    /**
     * Sets the value of the serviceURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceURL(String value) {
        // No check is made, so null is accepted and leaves the element out when marshalled.
        this.serviceURL = value;
    }

}
