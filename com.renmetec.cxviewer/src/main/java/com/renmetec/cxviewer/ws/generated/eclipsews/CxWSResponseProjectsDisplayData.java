package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSResponseProjectsDisplayData complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxWSResponseProjectsDisplayData", propOrder = { "projectList" })
public class CxWSResponseProjectsDisplayData extends CxWSBasicRepsonse {

	// Null when the ProjectList element is absent. The element name is fixed here, so renaming the
	// field leaves the XML unchanged as long as propOrder gets the new field name.
	@XmlElement(name = "ProjectList")
	protected ArrayOfProjectDisplayData projectList;

	/**
	 * Gets the value of the projectList property.
	 * 
	 * @return possible object is {@link ArrayOfProjectDisplayData }
	 * 
	 */
	public ArrayOfProjectDisplayData getProjectList() {
		return projectList;
	}

	/**
	 * Sets the value of the projectList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfProjectDisplayData }
	 * 
	 */
	public void setProjectList(ArrayOfProjectDisplayData value) {
		this.projectList = value;
	}

}
