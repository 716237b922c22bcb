// Stand-in for the IntelliJ platform: the IDE's HTTP proxy settings.
package com.intellij.util.net;

/**
 * The host takes the proxy from the JVM's http.proxyHost and http.proxyPort properties, and the
 * proxy user from http.proxyUser and http.proxyPassword; no host means no proxy.
 */
public class HttpConfigurable {

    private static final HttpConfigurable INSTANCE = new HttpConfigurable();

    /**
     * JVM properties here; IntelliJ uses saved settings.
     */
    public String PROXY_HOST = System.getProperty("http.proxyHost", "");
    public int PROXY_PORT = Integer.getInteger("http.proxyPort", 80);
    public boolean PROXY_AUTHENTICATION = System.getProperty("http.proxyUser") != null;

    public static HttpConfigurable getInstance() {
        return INSTANCE;
    }

    public String getProxyLogin() {
        return System.getProperty("http.proxyUser");
    }

    public String getPlainProxyPassword() {
        return System.getProperty("http.proxyPassword", "");
    }
}
