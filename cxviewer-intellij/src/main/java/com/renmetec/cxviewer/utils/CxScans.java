package com.renmetec.cxviewer.utils;

import java.util.List;

/**
 * The scans of the project's server project, as far as they were loaded; null when none are.
 */
public class CxScans {

    /**
     * Stays null until a list is set, and logout sets it back to null.
     */
    private List<Long> scans;

    /**
     * @param scans the scan ids; null forgets them (on logout)
     */
    public void setScans(List<Long> scans) {
        this.scans = scans;
    }
}
