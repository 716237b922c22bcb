/*
 * Binds the schema enumeration to a single Java constant, LOCAL, whose XML text is the same as its
 * name.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SourceLocationType.
 * 
 */
@XmlType(name = "SourceLocationType")
@XmlEnum
public enum SourceLocationType {

	LOCAL;

	public String value() {
		return name();
	}

	public static SourceLocationType fromValue(String v) {
		// Unknown text makes valueOf throw IllegalArgumentException.
		return valueOf(v);
	}

}
