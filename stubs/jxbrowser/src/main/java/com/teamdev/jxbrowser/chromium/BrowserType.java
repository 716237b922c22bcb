/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): the kind of
 * browser to create.
 */
package com.teamdev.jxbrowser.chromium;

/**
 * Browser kinds. The stand-in renders every kind the same way, in Swing's HTML view.
 */
public enum BrowserType {
	LIGHTWEIGHT
}
