package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Preset complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Preset", propOrder = { "id", "presetName" })
public class Preset {

	// With field access the XML names come from these annotations, so renaming getID or setID
	// leaves the wire format unchanged.
	@XmlElement(name = "ID")
	protected long id;
	@XmlElement(name = "PresetName")
	protected String presetName;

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

	/**
	 * Gets the value of the presetName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPresetName() {
		return presetName;
	}

	/**
	 * Sets the value of the presetName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPresetName(String value) {
		this.presetName = value;
	}

}
