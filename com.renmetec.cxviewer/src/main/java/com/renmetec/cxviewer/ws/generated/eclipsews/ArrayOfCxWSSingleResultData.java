package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCxWSSingleResultData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCxWSSingleResultData", propOrder = { "cxWSSingleResultData" })
public class ArrayOfCxWSSingleResultData {

	// Entries may be null, because a CxWSSingleResultData element marked nil is allowed and read
	// as null.
	@XmlElement(name = "CxWSSingleResultData", nillable = true)
	protected List<CxWSSingleResultData> cxWSSingleResultData;

	/**
	 * Gets the value of the cxWSSingleResultData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the cxWSSingleResultData property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CxWSSingleResultData }
	 * 
	 */
	public List<CxWSSingleResultData> getCxWSSingleResultData() {
		// Made on first call, so an absent CxWSSingleResultData element gives an empty list rather
		// than null.
		if (cxWSSingleResultData == null) {
			cxWSSingleResultData = new ArrayList<CxWSSingleResultData>();
		}
		return this.cxWSSingleResultData;
	}

}
