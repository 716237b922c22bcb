package com.renmetec.cxviewer.utils;

/**
 * Severity category of a query, one group of the results tree; the label is the tree node text.
 */
public enum ScanResultSeverety {
	/**
	 * Constants are declared highest first, so values() and forCategory() check High down to Info,
	 * and the category numbers fall with them.
	 */
	SEVERETY_HIGH(3, "High"), SEVERETY_MEDIUM(2, "Medium"), SEVERETY_LOW(1, "Low"), SEVERETY_INFO(0, "Info");

	private final int category;
	private final String label;

	private ScanResultSeverety(int category, String label) {
		this.category = category;
		this.label = label;
	}

	public int getCategory() {
		return category;
	}

	/**
	 * @return the group of this category, null for a category outside 0..3
	 */
	public static ScanResultSeverety forCategory(int category) {
		// This is a linear scan of the four constants. Any number outside 0..3 falls through to
		// null.
		for (ScanResultSeverety severety : values()) {
			if (severety.category == category) {
				return severety;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return label;
	}
}
