package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConfigurationSet complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigurationSet", propOrder = { "id", "configSetName" })
public class ConfigurationSet {

	// A primitive long, so an absent ID element reads as 0, the same as an explicit 0.
	@XmlElement(name = "ID")
	protected long id;
	@XmlElement(name = "ConfigSetName")
	protected String configSetName;

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public long getID() {
		// Field access binds the field, so the getID and setID names have no effect on the XML.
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
	 * Gets the value of the configSetName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConfigSetName() {
		return configSetName;
	}

	/**
	 * Sets the value of the configSetName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConfigSetName(String value) {
		this.configSetName = value;
	}

}
