package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.data.ScanResult;

import java.util.Comparator;

/**
 * Orders scans newest first: by queued time, then by scan id; scans without a queued time come
 * last.
 */
public class ScanResultsSorter implements Comparator<ScanResult> {

	@Override
	public int compare(ScanResult first, ScanResult second) {
		if (first.getQueuedTime() != null && second.getQueuedTime() != null) {
			int byTime = second.getQueuedTime().compareTo(first.getQueuedTime());
			if (byTime != 0) {
				return byTime;
			}
		} else if (first.getQueuedTime() != null) {
			return -1;
		} else if (second.getQueuedTime() != null) {
			return 1;
		}
		// This is reached when both times are equal or both are missing. The higher scan id comes
		// first, so 12 sorts before 7.
		return Long.compare(second.getScanId(), first.getScanId());
	}
}
