package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponceQuerisForScan complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponceQuerisForScan", propOrder = { "queries" })
public class CxWSResponceQuerisForScan extends CxWSBasicRepsonse {

	// Null when the Queries element is absent; a present but empty element yields a wrapper object
	// instead, so callers must handle both cases.
	@XmlElement(name = "Queries")
	protected ArrayOfCxWSQueryVulnerabilityData queries;

	/**
	 * Gets the value of the queries property.
	 * 
	 * @return possible object is {@link ArrayOfCxWSQueryVulnerabilityData }
	 * 
	 */
	public ArrayOfCxWSQueryVulnerabilityData getQueries() {
		return queries;
	}

	/**
	 * Sets the value of the queries property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfCxWSQueryVulnerabilityData }
	 * 
	 */
	public void setQueries(ArrayOfCxWSQueryVulnerabilityData value) {
		this.queries = value;
	}

}
