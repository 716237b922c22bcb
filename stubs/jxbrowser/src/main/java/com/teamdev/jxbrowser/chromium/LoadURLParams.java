/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): an address to load
 * with its request data.
 */
package com.teamdev.jxbrowser.chromium;

/**
 * An address, the data to POST to it (empty for a GET) and extra request headers, one
 * "Name: value" a line.
 */
public class LoadURLParams {

	private final String url;
	private final String postData;
	private final String extraHeaders;

	public LoadURLParams(String url, String postData, String extraHeaders) {
		this.url = url;
		this.postData = postData;
		this.extraHeaders = extraHeaders;
	}

	public String getURL() {
		return url;
	}

	public String getPostData() {
		return postData;
	}

	public String getExtraHeaders() {
		return extraHeaders;
	}
}
