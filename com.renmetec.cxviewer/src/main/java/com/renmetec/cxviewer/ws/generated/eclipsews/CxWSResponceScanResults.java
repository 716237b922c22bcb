package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponceScanResults complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponceScanResults", propOrder = { "results" })
public class CxWSResponceScanResults extends CxWSBasicRepsonse {

	// Null when no Results element is sent. A present but empty element gives a wrapper object, so
	// both null and empty must be handled before iterating.
	@XmlElement(name = "Results")
	protected ArrayOfCxWSSingleResultData results;

	/**
	 * Gets the value of the results property.
	 * 
	 * @return possible object is {@link ArrayOfCxWSSingleResultData }
	 * 
	 */
	public ArrayOfCxWSSingleResultData getResults() {
		return results;
	}

	/**
	 * Sets the value of the results property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfCxWSSingleResultData }
	 * 
	 */
	public void setResults(ArrayOfCxWSSingleResultData value) {
		this.results = value;
	}

}
