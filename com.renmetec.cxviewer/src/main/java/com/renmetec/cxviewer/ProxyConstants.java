/*
 * Names of JVM system properties for HTTP, HTTPS and SOCKS proxy hosts and ports, plus a flag key,
 * kept as shared string constants.
 */
package com.renmetec.cxviewer;

public class ProxyConstants {
	public static final String PROXY_SET = "http.proxySet";
	public static final String HTTP_HOST = "http.proxyHost";
	public static final String HTTP_PORT = "http.proxyPort";
	public static final String HTTPS_HOST = "https.proxyHost";
	public static final String HTTPS_PORT = "https.proxyPort";
	public static final String SOCKS_HOST = "socksProxyHost";
	public static final String SOCKS_PORT = "socksProxyPort";
}
