package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for LocalCodeContainer complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalCodeContainer", propOrder = { "zippedFile" })
public class LocalCodeContainer {

	// A byte[] field is written as base64 text, which takes 4 characters per 3 bytes. For example,
	// a 3,000,000-byte zip becomes 4,000,000 characters in the message.
	@XmlElement(name = "ZippedFile")
	protected byte[] zippedFile;

	/**
	 * Gets the value of the zippedFile property.
	 * 
	 * @return possible object is byte[]
	 * 
	 */
	public byte[] getZippedFile() {
		return zippedFile;
	}

	/**
	 * Sets the value of the zippedFile property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 * 
	 */
	public void setZippedFile(byte[] value) {
		// The array is stored by reference and returned as the same reference, not copied.
		// Changing the caller's array after this call changes what is sent.
		this.zippedFile = value;
	}

}
