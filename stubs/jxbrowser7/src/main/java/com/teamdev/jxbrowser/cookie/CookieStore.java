// Stand-in for the embedded browser, newer API: the engine's cookies.
package com.teamdev.jxbrowser.cookie;

/**
 * The cookies live in the engine's memory only.
 */
public final class CookieStore {

    private final java.net.CookieStore cookies;

    /**
     * Stand-in internal.
     */
    public CookieStore(java.net.CookieStore cookies) {
        this.cookies = cookies;
    }

    public void deleteAll() {
        cookies.removeAll();
    }

    /**
     * Nothing to write: the cookies are kept in memory only.
     */
    public void persist() {
    }
}
