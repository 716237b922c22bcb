package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfResultState complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResultState", propOrder = { "resultState" })
public class ArrayOfResultState {

	// Entries may be null, because a nil ResultState element is allowed and read as null.
	@XmlElement(name = "ResultState", nillable = true)
	protected List<ResultState> resultState;

	/**
	 * Gets the value of the resultState property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the resultState property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ResultState }
	 * 
	 */
	public List<ResultState> getResultState() {
		// Made on first call, so an absent ResultState element gives an empty list rather than
		// null.
		if (resultState == null) {
			resultState = new ArrayList<ResultState>();
		}
		return this.resultState;
	}

}
