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
@XmlType(name = "", propOrder = { "getResultStateListResult" })
@XmlRootElement(name = "GetResultStateListResponse")
public class GetResultStateListResponse {

	// The explicit name keeps the capitalized element, while propOrder lists the field name. Both
	// must change together on a rename.
	@XmlElement(name = "GetResultStateListResult")
	protected CxWSResponseResultStateList getResultStateListResult;

	/**
	 * Gets the value of the getResultStateListResult property.
	 * 
	 * @return possible object is {@link CxWSResponseResultStateList }
	 * 
	 */
	public CxWSResponseResultStateList getGetResultStateListResult() {
		// Null if the response lacked the GetResultStateListResult element.
		return getResultStateListResult;
	}

	/**
	 * Sets the value of the getResultStateListResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseResultStateList }
	 * 
	 */
	public void setGetResultStateListResult(CxWSResponseResultStateList value) {
		this.getResultStateListResult = value;
	}

}
