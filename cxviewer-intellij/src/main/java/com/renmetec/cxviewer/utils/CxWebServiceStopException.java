package com.renmetec.cxviewer.utils;

/**
 * The server cannot be used: no valid server URL is set, or signing in failed or was canceled.
 * The work that needed it stops.
 */
public class CxWebServiceStopException extends Exception {

    /**
     * A fixed serialization version, kept while the serialized form stays the same.
     */
    private static final long serialVersionUID = 1L;

    public CxWebServiceStopException(String message) {
        super(message);
    }
}
