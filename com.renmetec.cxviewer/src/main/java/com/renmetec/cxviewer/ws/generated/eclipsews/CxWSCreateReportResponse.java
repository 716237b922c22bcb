package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSCreateReportResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSCreateReportResponse", propOrder = { "id" })
public class CxWSCreateReportResponse extends CxWSBasicRepsonse {

	// Defaults to 0 when the ID element is absent, so 0 cannot be told apart from a missing ID;
	// read it together with the inherited success flag.
	@XmlElement(name = "ID")
	protected long id;

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public long getID() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setID(long value) {
		this.id = value;
	}

}
