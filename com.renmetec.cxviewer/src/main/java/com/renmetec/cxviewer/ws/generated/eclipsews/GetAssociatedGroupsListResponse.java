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
@XmlType(name = "", propOrder = { "getAssociatedGroupsListResult" })
@XmlRootElement(name = "GetAssociatedGroupsListResponse")
public class GetAssociatedGroupsListResponse {

	// Holds the CxWSResponseGroupList directly and nothing else. It is null when
	// GetAssociatedGroupsListResult is absent, so check it before reading the groups.
	@XmlElement(name = "GetAssociatedGroupsListResult")
	protected CxWSResponseGroupList getAssociatedGroupsListResult;

	/**
	 * Gets the value of the getAssociatedGroupsListResult property.
	 * 
	 * @return possible object is {@link CxWSResponseGroupList }
	 * 
	 */
	public CxWSResponseGroupList getGetAssociatedGroupsListResult() {
		return getAssociatedGroupsListResult;
	}

	/**
	 * Sets the value of the getAssociatedGroupsListResult property.
	 * 
	 * @param value
	 *            allowed object is {@link CxWSResponseGroupList }
	 * 
	 */
	public void setGetAssociatedGroupsListResult(CxWSResponseGroupList value) {
		this.getAssociatedGroupsListResult = value;
	}

}
