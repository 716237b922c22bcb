package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseResultStateList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseResultStateList", propOrder = { "resultStateList" })
public class CxWSResponseResultStateList extends CxWSBasicRepsonse {

	// With field access JAXB reads and writes this field directly, so the accessors below play no
	// part in marshalling. The propOrder entry is this Java field name, not the element name.
	@XmlElement(name = "ResultStateList")
	protected ArrayOfResultState resultStateList;

	/**
	 * Gets the value of the resultStateList property.
	 * 
	 * @return possible object is {@link ArrayOfResultState }
	 * 
	 */
	public ArrayOfResultState getResultStateList() {
		// Null when the response carries no ResultStateList element.
		return resultStateList;
	}

	/**
	 * Sets the value of the resultStateList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfResultState }
	 * 
	 */
	public void setResultStateList(ArrayOfResultState value) {
		this.resultStateList = value;
	}

}
