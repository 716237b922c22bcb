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
@XmlType(name = "", propOrder = { "getResultGraphForQueryResult" })
@XmlRootElement(name = "GetResultGraphForQueryResponse")
public class GetResultGraphForQueryResponse {

	// The explicit name keeps the capitalized element, and propOrder refers to the field name
	// instead.
	@XmlElement(name = "GetResultGraphForQueryResult")
	protected CxWSResponseResultGraph getResultGraphForQueryResult;

	/**
	 * Gets the value of the getResultGraphForQueryResult property.
	 * 
	 * @return possible object is {@link CxWSResponseResultGraph }
	 * 
	 */
	public CxWSResponseResultGraph getGetResultGraphForQueryResult() {
		// Null when the response carried no GetResultGraphForQueryResult element.
		return getResultGraphForQueryResult;
	}

	/**
	 * Sets the value of the getResultGraphForQueryResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseResultGraph }
	 * 
	 */
	public void setGetResultGraphForQueryResult(CxWSResponseResultGraph value) {
		this.getResultGraphForQueryResult = value;
	}

}
