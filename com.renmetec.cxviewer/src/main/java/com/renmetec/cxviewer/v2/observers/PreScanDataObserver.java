/*
 * Callback contract for listeners told when pre-scan data arrives or fails.
 */
package com.renmetec.cxviewer.v2.observers;

public interface PreScanDataObserver {
    void notifyPreScanDataHasArrived();
    void notifyErrorOccured(Exception cause);
}
