package com.renmetec.cxviewer.ws.results;

/**
 * The result detail an update changes; the code goes into ResultStateData's result label type.
 */
public enum ResultLabelTypeEnum {
	/**
	 * The codes are the service's values, so reordering the constants does not change them.
	 */
	Remark(1), Severity(2), State(3), User(4);

	private final int code;

	private ResultLabelTypeEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
