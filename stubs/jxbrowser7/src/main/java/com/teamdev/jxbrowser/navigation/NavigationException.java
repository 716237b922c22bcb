// Stand-in for the embedded browser, newer API: a page that could not be loaded in time or at all.
package com.teamdev.jxbrowser.navigation;

public class NavigationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Stand-in internal.
     */
    public NavigationException(String message, Throwable cause) {
        super(message, cause);
    }
}
