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
@XmlType(name = "", propOrder = { "getQueryDescriptionByQueryIdResult" })
@XmlRootElement(name = "GetQueryDescriptionByQueryIdResponse")
public class GetQueryDescriptionByQueryIdResponse {

	// The explicit element name starts with a capital G. propOrder must keep using the field name
	// getQueryDescriptionByQueryIdResult.
	@XmlElement(name = "GetQueryDescriptionByQueryIdResult")
	protected CxWSResponseQueryDescription getQueryDescriptionByQueryIdResult;

	/**
	 * Gets the value of the getQueryDescriptionByQueryIdResult property.
	 * 
	 * @return possible object is {@link CxWSResponseQueryDescription }
	 * 
	 */
	public CxWSResponseQueryDescription getGetQueryDescriptionByQueryIdResult() {
		// Null if the response lacked the element. GetQueryDescriptionResponse carries the same
		// result type.
		return getQueryDescriptionByQueryIdResult;
	}

	/**
	 * Sets the value of the getQueryDescriptionByQueryIdResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseQueryDescription }
	 * 
	 */
	public void setGetQueryDescriptionByQueryIdResult(CxWSResponseQueryDescription value) {
		this.getQueryDescriptionByQueryIdResult = value;
	}

}
