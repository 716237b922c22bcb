// Stand-in for the embedded browser, newer API: may replace the headers of each request just before it is sent.
package com.teamdev.jxbrowser.net.callback;

import java.util.List;

import com.teamdev.jxbrowser.net.HttpHeader;
import com.teamdev.jxbrowser.net.UrlRequest;

public interface BeforeStartTransactionCallback {

    Response on(Params params);

    final class Params {

        private final UrlRequest urlRequest;
        private final List<HttpHeader> httpHeaders;

        /**
         * Stand-in internal.
         */
        public Params(UrlRequest urlRequest, List<HttpHeader> httpHeaders) {
            this.urlRequest = urlRequest;
            this.httpHeaders = httpHeaders;
        }

        public UrlRequest urlRequest() {
            return urlRequest;
        }

        /**
         * @return the headers the request would be sent with
         */
        public List<HttpHeader> httpHeaders() {
            return httpHeaders;
        }
    }

    final class Response {

        private final List<HttpHeader> headers;

        private Response(List<HttpHeader> headers) {
            this.headers = headers;
        }

        /**
         * Sends the request with its headers.
         */
        public static Response proceed() {
            return new Response(null);
        }

        /**
         * Sends the request with these headers instead.
         */
        public static Response override(List<HttpHeader> headers) {
            return new Response(headers);
        }

        /**
         * Stand-in internal.
         *
         * @return the replacing headers, null to keep the request's
         */
        public List<HttpHeader> headers() {
            return headers;
        }
    }
}
