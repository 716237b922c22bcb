package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCxWSResponseScanStatus complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCxWSResponseScanStatus", propOrder = { "cxWSResponseScanStatus" })
public class ArrayOfCxWSResponseScanStatus {

	// Entries may be null, because a CxWSResponseScanStatus element marked nil is allowed and read
	// as null.
	@XmlElement(name = "CxWSResponseScanStatus", nillable = true)
	protected List<CxWSResponseScanStatus> cxWSResponseScanStatus;

	/**
	 * Gets the value of the cxWSResponseScanStatus property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cxWSResponseScanStatus property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CxWSResponseScanStatus }
	 * 
	 */
	public List<CxWSResponseScanStatus> getCxWSResponseScanStatus() {
		// Made on first call, so an absent CxWSResponseScanStatus element gives an empty list
		// rather than null.
		if (cxWSResponseScanStatus == null) {
			cxWSResponseScanStatus = new ArrayList<CxWSResponseScanStatus>();
		}
		return this.cxWSResponseScanStatus;
	}

}
