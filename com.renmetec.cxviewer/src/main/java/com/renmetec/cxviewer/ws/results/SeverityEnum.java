package com.renmetec.cxviewer.ws.results;

/**
 * Severity of a single result; the code is what the web service sends and expects.
 */
public enum SeverityEnum {
	High(3), Medium(2), Low(1), Info(0), Undefined(-1);

	private final int code;

	private SeverityEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * @return the severity with this code, Undefined for an unknown code
	 */
	public static SeverityEnum forCode(int code) {
		// An unknown code such as 7 falls through to Undefined, and Undefined's own code -1 maps
		// to it too.
		for (SeverityEnum severity : values()) {
			if (severity.code == code) {
				return severity;
			}
		}
		return Undefined;
	}
}
