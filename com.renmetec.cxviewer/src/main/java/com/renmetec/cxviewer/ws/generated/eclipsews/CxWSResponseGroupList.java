package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseGroupList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseGroupList", propOrder = { "groupList" })
public class CxWSResponseGroupList extends CxWSBasicRepsonse {

	// Null if the GroupList element is absent. JAXB writes this field directly, so the setter is
	// not called while a response is parsed.
	@XmlElement(name = "GroupList")
	protected ArrayOfGroup groupList;

	/**
	 * Gets the value of the groupList property.
	 * 
	 * @return possible object is {@link ArrayOfGroup }
	 * 
	 */
	public ArrayOfGroup getGroupList() {
		return groupList;
	}

	/**
	 * Sets the value of the groupList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfGroup }
	 * 
	 */
	public void setGroupList(ArrayOfGroup value) {
		this.groupList = value;
	}

}
