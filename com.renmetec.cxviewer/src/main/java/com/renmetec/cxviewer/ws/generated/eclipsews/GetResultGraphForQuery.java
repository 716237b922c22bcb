package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "scanId", "queryId", "maxNodes", "graphType", "includeNotExploitable" })
@XmlRootElement(name = "GetResultGraphForQuery")
public class GetResultGraphForQuery {

	// The six fields are marshalled in propOrder order, not declaration order. A field added here
	// needs a matching propOrder entry, or building the JAXB context fails.
	protected String sessionId;
	protected long scanId;
	protected long queryId;
	// This is a primitive, so 0 is sent when it was never set.
	protected int maxNodes;
	// Marked required in the schema, but nothing here rejects a null value. The enum is written as
	// a string element.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected CxWSGraphTypeEnum graphType;
	// Sent as false unless set.
	protected boolean includeNotExploitable;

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

	/**
	 * Gets the value of the maxNodes property.
	 * 
	 */
	public int getMaxNodes() {
		return maxNodes;
	}

	/**
	 * Sets the value of the maxNodes property.
	 * 
	 */
	public void setMaxNodes(int value) {
		this.maxNodes = value;
	}

	/**
	 * Gets the value of the graphType property.
	 * 
	 * @return possible object is {@link CxWSGraphTypeEnum }
	 * 
	 */
	public CxWSGraphTypeEnum getGraphType() {
		return graphType;
	}

	/**
	 * Sets the value of the graphType property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSGraphTypeEnum }
	 * 
	 */
	public void setGraphType(CxWSGraphTypeEnum value) {
		this.graphType = value;
	}

	/**
	 * Gets the value of the includeNotExploitable property.
	 * 
	 */
	public boolean isIncludeNotExploitable() {
		return includeNotExploitable;
	}

	/**
	 * Sets the value of the includeNotExploitable property.
	 * 
	 */
	public void setIncludeNotExploitable(boolean value) {
		this.includeNotExploitable = value;
	}

}
