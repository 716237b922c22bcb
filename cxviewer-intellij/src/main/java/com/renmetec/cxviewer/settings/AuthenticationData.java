package com.renmetec.cxviewer.settings;

import com.renmetec.cxviewer.CxViewerPlugin;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The server URL and certificate trust of the settings, as the server settings page edits them.
 */
public class AuthenticationData {

    /**
     * This class holds no state. Every getter and setter goes straight to the application-wide
     * settings.
     */
    public String getServerUrl() {
        return CxViewerPlugin.getSettings().getServerUrl();
    }

    public void setServerUrl(String serverUrl) {
        CxViewerPlugin.getSettings().setServerUrl(serverUrl);
    }

    public boolean isTrustAllHosts() {
        // Auto-unboxing of the Boolean field means it must not be null.
        return CxViewerPlugin.getSettings().trustAllHosts;
    }

    public void setTrustAllHosts(boolean trustAllHosts) {
        CxViewerPlugin.getSettings().trustAllHosts = trustAllHosts;
    }

    /**
     * A server URL is &lt;protocol&gt;://&lt;host&gt; with an optional port: http or https, a host, and
     * no path, query or fragment (the plug-in appends its own paths to it).
     *
     * @param serverUrl the URL to check
     * @return true when the URL has that form
     */
    public boolean isServerUrlValid(String serverUrl) {
        try {
            URL url = new URL(serverUrl);
            return ("http".equals(url.getProtocol()) || "https".equals(url.getProtocol()))
                    && !url.getHost().isEmpty() && url.getPath().isEmpty() && url.getQuery() == null && url.getRef() == null;
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
