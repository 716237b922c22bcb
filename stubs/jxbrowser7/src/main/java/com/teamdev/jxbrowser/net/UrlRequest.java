// Stand-in for the embedded browser, newer API: a request the browser is about to send.
package com.teamdev.jxbrowser.net;

public final class UrlRequest {

    private final String url;

    /**
     * Stand-in internal.
     */
    public UrlRequest(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
