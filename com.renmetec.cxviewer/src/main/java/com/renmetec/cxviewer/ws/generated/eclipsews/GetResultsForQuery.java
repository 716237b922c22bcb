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
@XmlType(name = "", propOrder = { "sessionID", "scanId", "queryId" })
@XmlRootElement(name = "GetResultsForQuery")
public class GetResultsForQuery {

	// sessionID with capital ID, unlike sessionId in GetResultGraphForQuery, which takes the same
	// scanId and queryId. The field name is the element name.
	protected String sessionID;
	// scanId and queryId are primitives, always sent and 0 when unset.
	protected long scanId;
	protected long queryId;

	/**
	 * Gets the value of the sessionID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionID() {
		return sessionID;
	}

	/**
	 * Sets the value of the sessionID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionID(String value) {
		this.sessionID = value;
	}

	/**
	 * Gets the value of the scanId property.
	 * 
	 */
	public long getScanId() {
		return scanId;
	}

	/**
	 * Sets the value of the scanId property.
	 * 
	 */
	public void setScanId(long value) {
		this.scanId = value;
	}

	/**
	 * Gets the value of the queryId property.
	 * 
	 */
	public long getQueryId() {
		return queryId;
	}

	/**
	 * Sets the value of the queryId property.
	 * 
	 */
	public void setQueryId(long value) {
		this.queryId = value;
	}

}
