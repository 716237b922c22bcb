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
 *         &lt;element name="SsoLoginResult" type="{http://Renmetec.com/v7}CxWSResponseLoginData" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "ssoLoginResult"
})
@XmlRootElement(name = "SsoLoginResponse")
public class SsoLoginResponse {

    // Explicit name mapping for the upper-case SsoLoginResult element, which the default
    // lower-case field name would miss.
    @XmlElement(name = "SsoLoginResult")
    protected CxWSResponseLoginData ssoLoginResult;

    /**
     * Gets the value of the ssoLoginResult property.
     *
     * @return possible object is
     * {@link CxWSResponseLoginData }
     */
    public CxWSResponseLoginData getSsoLoginResult() {
        // May be null, since the schema allows the result to be absent.
        return ssoLoginResult;
    }

    /**
     * Sets the value of the ssoLoginResult property.
     *
     * @param value allowed object is
     *              {@link CxWSResponseLoginData }
     */
    public void setSsoLoginResult(CxWSResponseLoginData value) {
        this.ssoLoginResult = value;
    }

}
