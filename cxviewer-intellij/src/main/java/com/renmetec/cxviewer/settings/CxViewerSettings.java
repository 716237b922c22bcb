package com.renmetec.cxviewer.settings;

import com.bridenix.renmetec.cxviewer.settings.ASSOCIATE_CHOICE;

/**
 * Application-wide settings of the plug-in, the application service that plugin.xml registers.
 * They are kept for as long as the IDE runs.
 */
public class CxViewerSettings {

    /**
     * Seconds between two status requests of a running scan.
     */
    public Integer updateStatusInterval = 5;

    /**
     * Comma separated wildcards of the files sent for a scan; "!" before one excludes.
     */
    public String filterPatterns = "";

    /**
     * Largest zip of sources sent for a scan, in MB.
     */
    public Integer maxPackedSourceSize = 200;

    /**
     * PROMPT is only the initial value. CxViewerConfigurable.apply sets it to ALWAYS on every
     * apply.
     */
    public ASSOCIATE_CHOICE associateChoice = ASSOCIATE_CHOICE.PROMPT;

    /**
     * Whether every https certificate and host name is accepted.
     */
    public Boolean trustAllHosts = false;

    /**
     * Reached only through the accessors. An empty string means no server is set.
     */
    private String serverUrl = "";

    /**
     * @return the server, e.g. "http://localhost:8099"; "" when none is set
     */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
