package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSBasicRepsonse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSBasicRepsonse", propOrder = { "isSuccesfull", "errorMessage" })
@XmlSeeAlso({ CxWSCreateReportResponse.class, CxWSReportStatusResponse.class, CxWSResponceQuerisForScan.class,
		CxWSResponceResultPath.class, CxWSResponceScanResults.class, CxWSResponseConfigSetList.class,
		CxWSResponseGroupList.class, CxWSResponseLoginData.class, CxWSResponsePresetList.class,
		CxWSResponseProjectConfig.class, CxWSResponseProjectsDisplayData.class, CxWSResponseQueryDescription.class,
		CxWSResponseResultGraph.class, CxWSResponseResultStateList.class, CxWSResponseRunID.class,
		CxWSResponseScanResults.class, CxWSResponseScanStatus.class, CxWSResponseScanStatusArray.class,
		CxWSResponseScansDisplayData.class, CxWSResponseSessionID.class, CxWSResponseUserData.class })
public class CxWSBasicRepsonse {

	// JAXB fills this field directly, not through the setter. A response with no IsSuccesfull
	// element leaves it false, so a missing flag reads the same as a failure. The element name
	// must keep its exact spelling to match the XML.
	@XmlElement(name = "IsSuccesfull")
	protected boolean isSuccesfull;
	// Null when the response carries no ErrorMessage element.
	@XmlElement(name = "ErrorMessage")
	protected String errorMessage;

	/**
	 * Gets the value of the isSuccesfull property.
	 * 
	 */
	public boolean isIsSuccesfull() {
		return isSuccesfull;
	}

	/**
	 * Sets the value of the isSuccesfull property.
	 * 
	 */
	public void setIsSuccesfull(boolean value) {
		this.isSuccesfull = value;
	}

	/**
	 * Gets the value of the errorMessage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Sets the value of the errorMessage property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}

}
