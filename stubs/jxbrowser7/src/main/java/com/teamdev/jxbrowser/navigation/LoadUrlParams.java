// Stand-in for the embedded browser, newer API: a URL to load with extra headers on its first request.
package com.teamdev.jxbrowser.navigation;

import java.util.ArrayList;
import java.util.List;

import com.teamdev.jxbrowser.net.HttpHeader;

public final class LoadUrlParams {

    private final String url;
    private final List<HttpHeader> extraHeaders;

    private LoadUrlParams(String url, List<HttpHeader> extraHeaders) {
        this.url = url;
        this.extraHeaders = extraHeaders;
    }

    public static Builder newBuilder(String url) {
        return new Builder(url);
    }

    /**
     * Stand-in internal.
     */
    public String url() {
        return url;
    }

    /**
     * Stand-in internal.
     */
    public List<HttpHeader> extraHeaders() {
        return extraHeaders;
    }

    public static final class Builder {

        private final String url;
        private final List<HttpHeader> extraHeaders = new ArrayList<>();

        private Builder(String url) {
            this.url = url;
        }

        public Builder addExtraHeader(HttpHeader header) {
            extraHeaders.add(header);
            return this;
        }

        public LoadUrlParams build() {
            return new LoadUrlParams(url, List.copyOf(extraHeaders));
        }
    }
}
