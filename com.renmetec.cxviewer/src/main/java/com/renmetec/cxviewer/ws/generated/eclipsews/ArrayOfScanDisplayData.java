package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfScanDisplayData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfScanDisplayData", propOrder = { "scanDisplayData" })
public class ArrayOfScanDisplayData {

	// Entries may be null, because a ScanDisplayData element marked nil is allowed and read as
	// null.
	@XmlElement(name = "ScanDisplayData", nillable = true)
	protected List<ScanDisplayData> scanDisplayData;

	/**
	 * Gets the value of the scanDisplayData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the scanDisplayData property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ScanDisplayData }
	 * 
	 */
	public List<ScanDisplayData> getScanDisplayData() {
		// Made on first call, so an absent ScanDisplayData element gives an empty list rather than
		// null.
		if (scanDisplayData == null) {
			scanDisplayData = new ArrayList<ScanDisplayData>();
		}
		return this.scanDisplayData;
	}

}
