// Stand-in for the scanning server maker's REST client: the stage of a scan.
package com.cx.restclient.sast.dto;

public class Stage {

    private String value;

    /**
     * @return "New", "Queued", "Scanning", or one of the end stages "Finished", "Failed",
     *         "Canceled", "Unknown"
     */
    public String getValue() {
        return value;
    }
}
