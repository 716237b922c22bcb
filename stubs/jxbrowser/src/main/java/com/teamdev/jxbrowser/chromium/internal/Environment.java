/*
 * Stand-in for the embedded browser, older API (com.teamdev.jxbrowser.chromium): the operating
 * system checks.
 */
package com.teamdev.jxbrowser.chromium.internal;

/**
 * Which operating system this runs on.
 */
public class Environment {

	public static boolean isWindows() {
		return System.getProperty("os.name", "").startsWith("Windows");
	}

	public static boolean isWindows64() {
		return isWindows() && System.getProperty("os.arch", "").contains("64");
	}
}
