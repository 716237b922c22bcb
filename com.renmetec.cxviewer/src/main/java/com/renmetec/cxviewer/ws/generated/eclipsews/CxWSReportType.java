/*
 * Report type enum whose XML text equals the constant name; XML is its only value.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxWSReportType.
 * 
 */
@XmlType(name = "CxWSReportType")
@XmlEnum
public enum CxWSReportType {

	XML;

	public String value() {
		return name();
	}

	public static CxWSReportType fromValue(String v) {
		// The match is exact and case-sensitive, so "xml" or null throws instead of returning a
		// constant.
		return valueOf(v);
	}

}
