package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseScanStatusArray complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseScanStatusArray", propOrder = { "statusArr" })
public class CxWSResponseScanStatusArray extends CxWSBasicRepsonse {

	// Holds the wrapper type rather than a list, so callers step into
	// ArrayOfCxWSResponseScanStatus to reach the statuses. Null when StatusArr is absent.
	@XmlElement(name = "StatusArr")
	protected ArrayOfCxWSResponseScanStatus statusArr;

	/**
	 * Gets the value of the statusArr property.
	 * 
	 * @return possible object is {@link ArrayOfCxWSResponseScanStatus }
	 * 
	 */
	public ArrayOfCxWSResponseScanStatus getStatusArr() {
		return statusArr;
	}

	/**
	 * Sets the value of the statusArr property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfCxWSResponseScanStatus }
	 * 
	 */
	public void setStatusArr(ArrayOfCxWSResponseScanStatus value) {
		this.statusArr = value;
	}

}
