package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.ProxyConstants;
import com.cx.sdk.domain.entities.ProxyParams;

/**
 * Keeps the proxy to reach the server through. It is read from the JVM proxy properties, where
 * the IDE's manual network settings are published too.
 */
public class ProxyHandler {

	/**
	 * Shared by the whole plugin; each call to setProxySettings overwrites the previous choice.
	 */
	private static ProxyParams proxyParams;

	/**
	 * Picks the proxy for the server: the HTTPS or HTTP proxy after the server URL's scheme, else
	 * the SOCKS proxy; none if no proxy property is set.
	 */
	public static void setProxySettings(String serverName) {
		// The scheme prefix is matched ignoring case; a null server name uses the HTTP properties.
		boolean https = serverName != null && serverName.toLowerCase().startsWith("https");
		String host = System.getProperty(https ? ProxyConstants.HTTPS_HOST : ProxyConstants.HTTP_HOST);
		String port = System.getProperty(https ? ProxyConstants.HTTPS_PORT : ProxyConstants.HTTP_PORT);
		String type = "HTTP";
		// These defaults match the JVM's own defaults for unset proxy ports: 80 for HTTP, 443 for
		// HTTPS, 1080 for SOCKS.
		int defaultPort = https ? 443 : 80;
		// SOCKS is tried only when no HTTP or HTTPS proxy host is set for the scheme.
		if (host == null || host.isEmpty()) {
			host = System.getProperty(ProxyConstants.SOCKS_HOST);
			port = System.getProperty(ProxyConstants.SOCKS_PORT);
			type = "SOCKS";
			defaultPort = 1080;
		}
		if (host == null || host.isEmpty()) {
			proxyParams = null;
			return;
		}
		ProxyParams params = new ProxyParams();
		params.setType(type);
		params.setServer(host);
		// A non-numeric port throws NumberFormatException before the assignment, so the previous
		// proxy stays in effect.
		params.setPort(port == null || port.isEmpty() ? defaultPort : Integer.parseInt(port.trim()));
		proxyParams = params;
	}

	/**
	 * @return the proxy chosen by the last {@link #setProxySettings(String)}, or null for none
	 */
	public static ProxyParams getProxyParams() {
		return proxyParams;
	}
}
