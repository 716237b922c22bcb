/*
 * Holds a single mutable web-server string with a plain getter and setter.
 */
package com.renmetec.cxviewer.ws.rest;

public class CxPortalConfiguration {   
	private String webServer;

	public String getWebServer() {
		return webServer;
	}

	public void setWebServer(String webServer) {
		this.webServer = webServer;
	}

}
