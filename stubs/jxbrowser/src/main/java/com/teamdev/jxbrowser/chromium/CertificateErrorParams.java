/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): what a
 * LoadHandler is told of a certificate error.
 */
package com.teamdev.jxbrowser.chromium;

/**
 * The address whose server certificate was not trusted.
 */
public class CertificateErrorParams {

	private final String url;

	public CertificateErrorParams(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}
}
