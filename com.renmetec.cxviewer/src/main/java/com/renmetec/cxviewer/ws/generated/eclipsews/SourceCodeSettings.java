package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SourceCodeSettings complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceCodeSettings", propOrder = { "sourceOrigin", "packagedCode" })
public class SourceCodeSettings {

	// required=true marks the element mandatory in the schema, but the field can still be null
	// here. The enum is written as its constant name, and only LOCAL exists.
	@XmlElement(name = "SourceOrigin", required = true)
	@XmlSchemaType(name = "string")
	protected SourceLocationType sourceOrigin;
	// PackagedCode is optional, and a null container is left out of the output.
	@XmlElement(name = "PackagedCode")
	protected LocalCodeContainer packagedCode;

	/**
	 * Gets the value of the sourceOrigin property.
	 * 
	 * @return possible object is {@link SourceLocationType }
	 * 
	 */
	public SourceLocationType getSourceOrigin() {
		return sourceOrigin;
	}

	/**
	 * Sets the value of the sourceOrigin property.
	 * 
	 * @param value
	 *            allowed object is {@link SourceLocationType }
	 * 
	 */
	public void setSourceOrigin(SourceLocationType value) {
		this.sourceOrigin = value;
	}

	/**
	 * Gets the value of the packagedCode property.
	 * 
	 * @return possible object is {@link LocalCodeContainer }
	 * 
	 */
	public LocalCodeContainer getPackagedCode() {
		return packagedCode;
	}

	/**
	 * Sets the value of the packagedCode property.
	 * 
	 * @param value
	 *            allowed object is {@link LocalCodeContainer }
	 * 
	 */
	public void setPackagedCode(LocalCodeContainer value) {
		this.packagedCode = value;
	}

}
