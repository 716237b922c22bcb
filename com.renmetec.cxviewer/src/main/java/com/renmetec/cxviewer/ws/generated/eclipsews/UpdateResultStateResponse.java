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
 *         &lt;element name="UpdateResultStateResult" type="{http://Renmetec.com/v7}CxWSBasicRepsonse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "updateResultStateResult"
})
@XmlRootElement(name = "UpdateResultStateResponse")
public class UpdateResultStateResponse {

    // Explicit name for the upper-case UpdateResultStateResult element.
    @XmlElement(name = "UpdateResultStateResult")
    protected CxWSBasicRepsonse updateResultStateResult;

    /**
     * Gets the value of the updateResultStateResult property.
     *
     * @return possible object is
     * {@link CxWSBasicRepsonse }
     */
    public CxWSBasicRepsonse getUpdateResultStateResult() {
        // Null when the response has no result element.
        return updateResultStateResult;
    }

    /**
     * Sets the value of the updateResultStateResult property.
     *
     * @param value allowed object is
     *              {@link CxWSBasicRepsonse }
     */
    public void setUpdateResultStateResult(CxWSBasicRepsonse value) {
        this.updateResultStateResult = value;
    }

}
