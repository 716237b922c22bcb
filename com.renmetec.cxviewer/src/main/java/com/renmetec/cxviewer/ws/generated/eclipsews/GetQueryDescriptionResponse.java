package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getQueryDescriptionResult" })
@XmlRootElement(name = "GetQueryDescriptionResponse")
public class GetQueryDescriptionResponse {

	// The capitalized element name is fixed here, so the field can be renamed only together with
	// its propOrder entry.
	@XmlElement(name = "GetQueryDescriptionResult")
	protected CxWSResponseQueryDescription getQueryDescriptionResult;

	/**
	 * Gets the value of the getQueryDescriptionResult property.
	 * 
	 * @return possible object is {@link CxWSResponseQueryDescription }
	 * 
	 */
	public CxWSResponseQueryDescription getGetQueryDescriptionResult() {
		// Null when the element was missing from the response.
		return getQueryDescriptionResult;
	}

	/**
	 * Sets the value of the getQueryDescriptionResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseQueryDescription }
	 * 
	 */
	public void setGetQueryDescriptionResult(CxWSResponseQueryDescription value) {
		this.getQueryDescriptionResult = value;
	}

}
