package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "createAndRunProjectResult" })
@XmlRootElement(name = "CreateAndRunProjectResponse")
public class CreateAndRunProjectResponse {

	// Null until unmarshalled; a response lacking the CreateAndRunProjectResult element leaves it
	// null.
	@XmlElement(name = "CreateAndRunProjectResult")
	protected CxWSResponseRunID createAndRunProjectResult;

	/**
	 * Gets the value of the createAndRunProjectResult property.
	 * 
	 * @return possible object is {@link CxWSResponseRunID }
	 * 
	 */
	public CxWSResponseRunID getCreateAndRunProjectResult() {
		// Returns the held object itself, so callers must check for null before reading the run
		// ID.
		return createAndRunProjectResult;
	}

	/**
	 * Sets the value of the createAndRunProjectResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseRunID }
	 * 
	 */
	public void setCreateAndRunProjectResult(CxWSResponseRunID value) {
		this.createAndRunProjectResult = value;
	}

}
