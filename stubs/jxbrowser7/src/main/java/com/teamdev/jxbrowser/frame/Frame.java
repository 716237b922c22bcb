// Stand-in for the embedded browser, newer API: a frame of a page; the stand-in's pages have only the main frame.
package com.teamdev.jxbrowser.frame;

import java.util.List;

import com.teamdev.jxbrowser.browser.Browser;

public final class Frame {

    private final Browser browser;

    /**
     * Stand-in internal.
     */
    public Frame(Browser browser) {
        this.browser = browser;
    }

    public boolean isMain() {
        return true;
    }

    /**
     * Loads the URL in the background (a data: URL at once).
     */
    public void loadUrl(String url) {
        browser.loadInBackground(url, List.of());
    }

    /**
     * Shows the HTML.
     */
    public void loadHtml(String html) {
        browser.show(html, null, "about:blank");
    }
}
