package com.renmetec.cxviewer.ws.generated.resolver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="GetWebServiceUrlResult" type="{http://Renmetec.com}CxWSResponseDiscovery" minOccurs="0"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getWebServiceUrlResult"
})
@XmlRootElement(name = "GetWebServiceUrlResponse")
public class GetWebServiceUrlResponse {

    // The element name has to match the WSDL response part, or unmarshalling leaves this field
    // null.
    @XmlElement(name = "GetWebServiceUrlResult")
    protected CxWSResponseDiscovery getWebServiceUrlResult;

    /**
     * Gets the value of the getWebServiceUrlResult property.
     * 
     * @return
     *     possible object is
     *     {@link CxWSResponseDiscovery }
     *     
     */
    public CxWSResponseDiscovery getGetWebServiceUrlResult() {
        // May be null, because the schema marks the result as optional.
        return getWebServiceUrlResult;
    }

    /**
     * Sets the value of the getWebServiceUrlResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link CxWSResponseDiscovery }
     *     
     */
    public void setGetWebServiceUrlResult(CxWSResponseDiscovery value) {
        this.getWebServiceUrlResult = value;
    }

}
