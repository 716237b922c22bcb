package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfConfigurationSet complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConfigurationSet", propOrder = { "configurationSet" })
public class ArrayOfConfigurationSet {

	// Entries may be null, since a ConfigurationSet element marked nil is allowed and read as
	// null.
	@XmlElement(name = "ConfigurationSet", nillable = true)
	protected List<ConfigurationSet> configurationSet;

	/**
	 * Gets the value of the configurationSet property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the configurationSet property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ConfigurationSet }
	 * 
	 */
	public List<ConfigurationSet> getConfigurationSet() {
		// Made on first call, so callers get an empty list, never null, when the XML had no
		// ConfigurationSet element.
		if (configurationSet == null) {
			configurationSet = new ArrayList<ConfigurationSet>();
		}
		return this.configurationSet;
	}

}
