// Stand-in for the embedded browser, newer API: facts about the operating system.
package com.teamdev.jxbrowser.os;

public final class Environment {

    private Environment() {
    }

    public static boolean isMac() {
        return System.getProperty("os.name", "").toLowerCase().contains("mac");
    }
}
