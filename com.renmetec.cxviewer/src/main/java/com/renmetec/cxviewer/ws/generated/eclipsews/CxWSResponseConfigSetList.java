package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseConfigSetList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseConfigSetList", propOrder = { "configSetList" })
public class CxWSResponseConfigSetList extends CxWSBasicRepsonse {

	// Null when the ConfigSetList element is absent. Read it together with the inherited success
	// flag, which defaults to false when that element is missing.
	@XmlElement(name = "ConfigSetList")
	protected ArrayOfConfigurationSet configSetList;

	/**
	 * Gets the value of the configSetList property.
	 * 
	 * @return possible object is {@link ArrayOfConfigurationSet }
	 * 
	 */
	public ArrayOfConfigurationSet getConfigSetList() {
		return configSetList;
	}

	/**
	 * Sets the value of the configSetList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfConfigurationSet }
	 * 
	 */
	public void setConfigSetList(ArrayOfConfigurationSet value) {
		this.configSetList = value;
	}

}
