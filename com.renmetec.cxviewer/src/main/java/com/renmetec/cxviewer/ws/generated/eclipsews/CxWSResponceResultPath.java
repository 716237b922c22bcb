package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponceResultPath complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponceResultPath", propOrder = { "path" })
public class CxWSResponceResultPath extends CxWSBasicRepsonse {

	// Null when the Path element is absent; the inherited IsSuccesfull and ErrorMessage fields
	// tell whether the call succeeded.
	@XmlElement(name = "Path")
	protected CxWSResultPath path;

	/**
	 * Gets the value of the path property.
	 * 
	 * @return possible object is {@link CxWSResultPath }
	 * 
	 */
	public CxWSResultPath getPath() {
		return path;
	}

	/**
	 * Sets the value of the path property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResultPath }
	 * 
	 */
	public void setPath(CxWSResultPath value) {
		this.path = value;
	}

}
