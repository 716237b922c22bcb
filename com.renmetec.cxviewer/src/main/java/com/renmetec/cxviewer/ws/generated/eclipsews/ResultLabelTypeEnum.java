/*
 * Binds the schema enumeration to a single Java constant, REMARK, whose XML text is the same as
 * its name.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResultLabelTypeEnum.
 * 
 */
@XmlType(name = "ResultLabelTypeEnum")
@XmlEnum
public enum ResultLabelTypeEnum {

	REMARK;

	public String value() {
		return name();
	}

	/**
	 * Unknown text makes valueOf throw IllegalArgumentException.
	 */
	public static ResultLabelTypeEnum fromValue(String v) {
		return valueOf(v);
	}

}
