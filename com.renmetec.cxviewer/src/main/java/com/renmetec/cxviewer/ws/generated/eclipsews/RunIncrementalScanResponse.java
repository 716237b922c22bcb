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
 *         &lt;element name="RunIncrementalScanResult" type="{http://Renmetec.com/v7}CxWSResponseRunID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "runIncrementalScanResult"
})
@XmlRootElement(name = "RunIncrementalScanResponse")
public class RunIncrementalScanResponse {

    // The explicit name is needed because the schema element starts with an upper-case letter
    // while the Java field does not. Without it the default name would be runIncrementalScanResult
    // and the element would not bind on unmarshalling.
    @XmlElement(name = "RunIncrementalScanResult")
    protected CxWSResponseRunID runIncrementalScanResult;

    /**
     * Gets the value of the runIncrementalScanResult property.
     *
     * @return possible object is
     * {@link CxWSResponseRunID }
     */
    public CxWSResponseRunID getRunIncrementalScanResult() {
        // Null when the response carried no result element, which the schema allows with minOccurs
        // 0.
        return runIncrementalScanResult;
    }

    /**
     * Sets the value of the runIncrementalScanResult property.
     *
     * @param value allowed object is
     *              {@link CxWSResponseRunID }
     */
    public void setRunIncrementalScanResult(CxWSResponseRunID value) {
        this.runIncrementalScanResult = value;
    }

}
