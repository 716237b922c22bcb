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
@XmlType(name = "", propOrder = { "getPathCommentsHistoryResult" })
@XmlRootElement(name = "GetPathCommentsHistoryResponse")
public class GetPathCommentsHistoryResponse {

	// Null when the response omits GetPathCommentsHistoryResult. The comment history sits inside
	// the CxWSResponceResultPath held here.
	@XmlElement(name = "GetPathCommentsHistoryResult")
	protected CxWSResponceResultPath getPathCommentsHistoryResult;

	/**
	 * Gets the value of the getPathCommentsHistoryResult property.
	 * 
	 * @return possible object is {@link CxWSResponceResultPath }
	 * 
	 */
	public CxWSResponceResultPath getGetPathCommentsHistoryResult() {
		return getPathCommentsHistoryResult;
	}

	/**
	 * Sets the value of the getPathCommentsHistoryResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponceResultPath }
	 * 
	 */
	public void setGetPathCommentsHistoryResult(CxWSResponceResultPath value) {
		this.getPathCommentsHistoryResult = value;
	}

}
