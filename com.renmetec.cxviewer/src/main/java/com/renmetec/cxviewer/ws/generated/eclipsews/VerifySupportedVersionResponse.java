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
 *         &lt;element name="VerifySupportedVersionResult" type="{http://Renmetec.com/v7}CxWSBasicRepsonse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "verifySupportedVersionResult"
})
@XmlRootElement(name = "VerifySupportedVersionResponse")
public class VerifySupportedVersionResponse {

    // Explicit mapping for the upper-case VerifySupportedVersionResult element.
    @XmlElement(name = "VerifySupportedVersionResult")
    protected CxWSBasicRepsonse verifySupportedVersionResult;

    /**
     * Gets the value of the verifySupportedVersionResult property.
     *
     * @return possible object is
     * {@link CxWSBasicRepsonse }
     */
    public CxWSBasicRepsonse getVerifySupportedVersionResult() {
        // Null when the response omits the result.
        return verifySupportedVersionResult;
    }

    /**
     * Sets the value of the verifySupportedVersionResult property.
     *
     * @param value allowed object is
     *              {@link CxWSBasicRepsonse }
     */
    public void setVerifySupportedVersionResult(CxWSBasicRepsonse value) {
        this.verifySupportedVersionResult = value;
    }

}
