/*
 * Binds the CxClientType XML type to an enum that declares no constants, so fromValue's valueOf
 * call throws for any string.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxClientType.
 * 
 */
@XmlType(name = "CxClientType")
@XmlEnum
public enum CxClientType {

	;

	public String value() {
		return name();
	}

	public static CxClientType fromValue(String v) {
		return valueOf(v);
	}

}
