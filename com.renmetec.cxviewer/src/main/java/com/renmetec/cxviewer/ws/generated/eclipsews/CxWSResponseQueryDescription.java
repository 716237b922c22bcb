package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseQueryDescription complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseQueryDescription", propOrder = { "queryDescription" })
public class CxWSResponseQueryDescription extends CxWSBasicRepsonse {

	// Text of the QueryDescription element, or null when it is absent; an empty element gives an
	// empty string rather than null.
	@XmlElement(name = "QueryDescription")
	protected String queryDescription;

	/**
	 * Gets the value of the queryDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getQueryDescription() {
		return queryDescription;
	}

	/**
	 * Sets the value of the queryDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setQueryDescription(String value) {
		this.queryDescription = value;
	}

}
