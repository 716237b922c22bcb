/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): the callbacks a
 * Browser calls while it loads an address.
 */
package com.teamdev.jxbrowser.chromium;

/**
 * Called on the loading thread for every address a load requests, redirects included.
 */
public interface LoadHandler {

	/**
	 * @return true to cancel the load of this address
	 */
	boolean onLoad(LoadParams params);

	/**
	 * @return true to cancel the load, false to go on despite the error; the stand-in keeps to the
	 *         JDK's trust store, so the load stops either way
	 */
	boolean onCertificateError(CertificateErrorParams params);
}
