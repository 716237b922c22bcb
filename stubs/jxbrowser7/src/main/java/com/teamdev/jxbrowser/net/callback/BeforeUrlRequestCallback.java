// Stand-in for the embedded browser, newer API: called before each request of a page is made.
package com.teamdev.jxbrowser.net.callback;

public interface BeforeUrlRequestCallback {

    Response on(Params params);

    final class Params {

        /**
         * Stand-in internal.
         */
        public Params() {
        }
    }

    /**
     * Only proceed exists in this stub; JxBrowser's Response can also cancel or redirect the
     * request.
     */
    final class Response {

        private Response() {
        }

        /**
         * Makes the request.
         */
        public static Response proceed() {
            return new Response();
        }
    }
}
