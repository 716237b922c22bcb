package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfPreset complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPreset", propOrder = { "preset" })
public class ArrayOfPreset {

	// Entries may be null, because a nil Preset element is allowed and read as null.
	@XmlElement(name = "Preset", nillable = true)
	protected List<Preset> preset;

	/**
	 * Gets the value of the preset property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the preset property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Preset }
	 * 
	 */
	public List<Preset> getPreset() {
		// Made on first call, so an absent Preset element gives an empty list rather than null.
		if (preset == null) {
			preset = new ArrayList<Preset>();
		}
		return this.preset;
	}

}
