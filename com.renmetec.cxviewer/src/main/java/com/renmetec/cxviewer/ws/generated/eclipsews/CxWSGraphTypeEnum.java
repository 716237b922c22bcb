/*
 * Graph type enum whose XML text equals the constant name; FULL is its only value.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSGraphTypeEnum.
 * 
 */
@XmlType(name = "CxWSGraphTypeEnum")
@XmlEnum
public enum CxWSGraphTypeEnum {

	FULL;

	public String value() {
		return name();
	}

	public static CxWSGraphTypeEnum fromValue(String v) {
		// Throws IllegalArgumentException for any string but "FULL", and NullPointerException for
		// null.
		return valueOf(v);
	}

}
