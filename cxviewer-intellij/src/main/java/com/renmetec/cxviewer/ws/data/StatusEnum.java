package com.renmetec.cxviewer.ws.data;

/**
 * The end stages of a scan, as the server names them.
 */
public enum StatusEnum {

    /**
     * value() gives the server's spelling, e.g. FINISHED gives "Finished".
     */
    CANCELED("Canceled"),
    FAILED("Failed"),
    FINISHED("Finished"),
    UNKNOWN("Unknown");

    private final String value;

    StatusEnum(String value) {
        this.value = value;
    }

    /**
     * @return the stage's name in the server's scan status
     */
    public String value() {
        return value;
    }
}
