/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): what a
 * LoadHandler is told of a load.
 */
package com.teamdev.jxbrowser.chromium;

/**
 * The address about to be loaded.
 */
public class LoadParams {

	private final String url;

	public LoadParams(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}
}
