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
 *         &lt;element name="SetFalsePositiveFlagResult" type="{http://Renmetec.com/v7}CxWSBasicRepsonse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "setFalsePositiveFlagResult"
})
@XmlRootElement(name = "SetFalsePositiveFlagResponse")
public class SetFalsePositiveFlagResponse {

    // Binds the upper-case SetFalsePositiveFlagResult element. CxWSBasicRepsonse is the type name
    // exactly as the schema spells it.
    @XmlElement(name = "SetFalsePositiveFlagResult")
    protected CxWSBasicRepsonse setFalsePositiveFlagResult;

    /**
     * Gets the value of the setFalsePositiveFlagResult property.
     *
     * @return possible object is
     * {@link CxWSBasicRepsonse }
     */
    public CxWSBasicRepsonse getSetFalsePositiveFlagResult() {
        // Null when the service sent no result element.
        return setFalsePositiveFlagResult;
    }

    /**
     * Sets the value of the setFalsePositiveFlagResult property.
     *
     * @param value allowed object is
     *              {@link CxWSBasicRepsonse }
     */
    public void setSetFalsePositiveFlagResult(CxWSBasicRepsonse value) {
        this.setFalsePositiveFlagResult = value;
    }

}
