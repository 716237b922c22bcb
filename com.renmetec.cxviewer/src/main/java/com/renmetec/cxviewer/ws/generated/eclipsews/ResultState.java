package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultState complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultState", propOrder = { "resultName", "resultID" })
public class ResultState {

	// Elements are read and written in the propOrder order, ResultName before ResultID, so the two
	// must not be swapped.
	@XmlElement(name = "ResultName")
	protected String resultName;
	// As a primitive long, resultID defaults to 0 when the element is missing, so 0 cannot be told
	// apart from absent.
	@XmlElement(name = "ResultID")
	protected long resultID;

	/**
	 * Gets the value of the resultName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResultName() {
		return resultName;
	}

	/**
	 * Sets the value of the resultName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResultName(String value) {
		this.resultName = value;
	}

	/**
	 * Gets the value of the resultID property.
	 * 
	 */
	public long getResultID() {
		// Never null; an absent ResultID element reads as 0.
		return resultID;
	}

	/**
	 * Sets the value of the resultID property.
	 * 
	 */
	public void setResultID(long value) {
		this.resultID = value;
	}

}
