package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="resultsStates" type="{http://Renmetec.com/v7}ArrayOfResultStateData" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sessionID",
        "resultsStates"
})
@XmlRootElement(name = "UpdateSetOfResultState")
public class UpdateSetOfResultState {

    // Optional session string, and null omits the element.
    protected String sessionID;
    // May be null, which omits the whole set of result states from the request.
    protected ArrayOfResultStateData resultsStates;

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
     * Gets the value of the resultsStates property.
     *
     * @return possible object is
     * {@link ArrayOfResultStateData }
     */
    public ArrayOfResultStateData getResultsStates() {
        return resultsStates;
    }

    /**
     * Sets the value of the resultsStates property.
     *
     * @param value allowed object is
     *              {@link ArrayOfResultStateData }
     */
    public void setResultsStates(ArrayOfResultStateData value) {
        this.resultsStates = value;
    }

}
