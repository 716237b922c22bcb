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
@XmlType(name = "", propOrder = { "isValidProjectNameResult" })
@XmlRootElement(name = "IsValidProjectNameResponse")
public class IsValidProjectNameResponse {

	// The element name is capitalised to match the service schema, while the Java field is not, so
	// the annotation must stay or unmarshalling leaves this field null.
	@XmlElement(name = "IsValidProjectNameResult")
	protected CxWSBasicRepsonse isValidProjectNameResult;

	/**
	 * Gets the value of the isValidProjectNameResult property.
	 * 
	 * @return possible object is {@link CxWSBasicRepsonse }
	 * 
	 */
	public CxWSBasicRepsonse getIsValidProjectNameResult() {
		// Returns null when the response carried no IsValidProjectNameResult element.
		return isValidProjectNameResult;
	}

	/**
	 * Sets the value of the isValidProjectNameResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSBasicRepsonse }
	 * 
	 */
	public void setIsValidProjectNameResult(CxWSBasicRepsonse value) {
		this.isValidProjectNameResult = value;
	}

}
