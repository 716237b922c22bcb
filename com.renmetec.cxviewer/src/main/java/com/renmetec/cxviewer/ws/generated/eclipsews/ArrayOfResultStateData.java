package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfResultStateData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResultStateData", propOrder = { "resultStateData" })
public class ArrayOfResultStateData {

	// Entries may be null, because a ResultStateData element marked nil is allowed and read as
	// null.
	@XmlElement(name = "ResultStateData", nillable = true)
	protected List<ResultStateData> resultStateData;

	/**
	 * Gets the value of the resultStateData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the resultStateData property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ResultStateData }
	 * 
	 */
	public List<ResultStateData> getResultStateData() {
		// Made on first call, so an absent ResultStateData element gives an empty list rather than
		// null.
		if (resultStateData == null) {
			resultStateData = new ArrayList<ResultStateData>();
		}
		return this.resultStateData;
	}

}
