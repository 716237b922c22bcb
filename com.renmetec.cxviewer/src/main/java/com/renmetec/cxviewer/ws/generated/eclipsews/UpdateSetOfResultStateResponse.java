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
 *         &lt;element name="UpdateSetOfResultStateResult" type="{http://Renmetec.com/v7}CxWSBasicRepsonse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "updateSetOfResultStateResult"
})
@XmlRootElement(name = "UpdateSetOfResultStateResponse")
public class UpdateSetOfResultStateResponse {

    // Binds the upper-case UpdateSetOfResultStateResult element, which the default field name
    // would not match.
    @XmlElement(name = "UpdateSetOfResultStateResult")
    protected CxWSBasicRepsonse updateSetOfResultStateResult;

    /**
     * Gets the value of the updateSetOfResultStateResult property.
     *
     * @return possible object is
     * {@link CxWSBasicRepsonse }
     */
    public CxWSBasicRepsonse getUpdateSetOfResultStateResult() {
        // May be null when the result element is absent.
        return updateSetOfResultStateResult;
    }

    /**
     * Sets the value of the updateSetOfResultStateResult property.
     *
     * @param value allowed object is
     *              {@link CxWSBasicRepsonse }
     */
    public void setUpdateSetOfResultStateResult(CxWSBasicRepsonse value) {
        this.updateSetOfResultStateResult = value;
    }

}
