/*
 * Binds the CurrentStatusEnum XML type to five constants; value and fromValue convert by the exact
 * constant name.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CurrentStatusEnum.
 * 
 */
@XmlType(name = "CurrentStatusEnum")
@XmlEnum
public enum CurrentStatusEnum {

	RUNNING, FINISHED, FAILED, CANCELED, DELETED;

	public String value() {
		return name();
	}

	/**
	 * Delegates to valueOf, so text that matches no constant name throws instead of returning
	 * null.
	 */
	public static CurrentStatusEnum fromValue(String v) {
		return valueOf(v);
	}

}
