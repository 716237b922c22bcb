package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSReportRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSReportRequest", propOrder = { "scanID", "type" })
public class CxWSReportRequest {

	// Primitive, so an unset scan id goes out as 0.
	@XmlElement(name = "ScanID")
	protected long scanID;
	// Declared required in the schema, but the field starts as null and nothing here enforces it,
	// so set it before sending. The string schema type makes the enum travel as its constant name,
	// e.g. XML.
	@XmlElement(name = "Type", required = true)
	@XmlSchemaType(name = "string")
	protected CxWSReportType type;

	/**
	 * Gets the value of the scanID property.
	 * 
	 */
	public long getScanID() {
		return scanID;
	}

	/**
	 * Sets the value of the scanID property.
	 * 
	 */
	public void setScanID(long value) {
		this.scanID = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link CxWSReportType }
	 * 
	 */
	public CxWSReportType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSReportType }
	 * 
	 */
	public void setType(CxWSReportType value) {
		this.type = value;
	}

}
