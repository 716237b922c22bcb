package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "queryId" })
@XmlRootElement(name = "GetQueryDescriptionByQueryId")
public class GetQueryDescriptionByQueryId {

	// Lower-case d here, and the element is named after the field. Changing the case changes the
	// element sent.
	protected String sessionId;
	// An int, unlike the long queryId in GetResultsForQuery and GetResultGraphForQuery. It is
	// always sent, and 0 if unset.
	protected int queryId;

	/**
	 * Gets the value of the sessionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Sets the value of the sessionId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionId(String value) {
		this.sessionId = value;
	}

	/**
	 * Gets the value of the queryId property.
	 * 
	 */
	public int getQueryId() {
		return queryId;
	}

	/**
	 * Sets the value of the queryId property.
	 * 
	 */
	public void setQueryId(int value) {
		this.queryId = value;
	}

}
