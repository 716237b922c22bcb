package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSReportStatusResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSReportStatusResponse", propOrder = { "isReady", "isFailed" })
public class CxWSReportStatusResponse extends CxWSBasicRepsonse {

	// Both flags default to false when their elements are absent, so false and false also covers a
	// missing answer. IsFailed is separate from the inherited IsSuccesfull flag.
	@XmlElement(name = "IsReady")
	protected boolean isReady;
	@XmlElement(name = "IsFailed")
	protected boolean isFailed;

	/**
	 * Gets the value of the isReady property.
	 * 
	 */
	public boolean isIsReady() {
		return isReady;
	}

	/**
	 * Sets the value of the isReady property.
	 * 
	 */
	public void setIsReady(boolean value) {
		this.isReady = value;
	}

	/**
	 * Gets the value of the isFailed property.
	 * 
	 */
	public boolean isIsFailed() {
		return isFailed;
	}

	/**
	 * Sets the value of the isFailed property.
	 * 
	 */
	public void setIsFailed(boolean value) {
		this.isFailed = value;
	}

}
