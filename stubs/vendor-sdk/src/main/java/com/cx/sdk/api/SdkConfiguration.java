// Stand-in for the scanning server maker's SDK: where and how the SDK client reaches the server.
package com.cx.sdk.api;

import java.net.URL;

import com.cx.sdk.domain.entities.ProxyParams;

/**
 * The server URL (the paths are appended to it, a trailing "/" dropped), the client id sent on sign-in, whether
 * every https certificate is trusted, and the proxy (null: the JVM's proxy settings apply).
 */
public class SdkConfiguration {

	private final URL serverUrl;
	private final String clientId;
	private final boolean trustAllCertificates;
	private final ProxyParams proxyParams;

	/**
	 * Certificates are checked as usual.
	 */
	public SdkConfiguration(URL serverUrl, String clientId, ProxyParams proxyParams) {
		this(serverUrl, clientId, false, proxyParams);
	}

	public SdkConfiguration(URL serverUrl, String clientId, boolean trustAllCertificates, ProxyParams proxyParams) {
		this.serverUrl = serverUrl;
		this.clientId = clientId;
		this.trustAllCertificates = trustAllCertificates;
		this.proxyParams = proxyParams;
	}

	public URL getServerUrl() {
		return serverUrl;
	}

	public String getClientId() {
		return clientId;
	}

	public boolean isTrustAllCertificates() {
		return trustAllCertificates;
	}

	public ProxyParams getProxyParams() {
		return proxyParams;
	}
}
