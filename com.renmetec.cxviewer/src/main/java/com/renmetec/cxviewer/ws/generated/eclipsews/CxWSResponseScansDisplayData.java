package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseScansDisplayData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseScansDisplayData", propOrder = { "scanList" })
public class CxWSResponseScansDisplayData extends CxWSBasicRepsonse {

	// Null when ScanList is absent. A present but empty ScanList element still yields a wrapper
	// object, so callers see two distinct states.
	@XmlElement(name = "ScanList")
	protected ArrayOfScanDisplayData scanList;

	/**
	 * Gets the value of the scanList property.
	 * 
	 * @return possible object is {@link ArrayOfScanDisplayData }
	 * 
	 */
	public ArrayOfScanDisplayData getScanList() {
		return scanList;
	}

	/**
	 * Sets the value of the scanList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfScanDisplayData }
	 * 
	 */
	public void setScanList(ArrayOfScanDisplayData value) {
		this.scanList = value;
	}

}
