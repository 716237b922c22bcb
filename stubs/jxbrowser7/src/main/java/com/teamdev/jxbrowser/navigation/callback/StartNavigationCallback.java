// Stand-in for the embedded browser, newer API: decides whether the browser goes to a URL (links, redirects and loads alike).
package com.teamdev.jxbrowser.navigation.callback;

public interface StartNavigationCallback {

    Response on(Params params);

    final class Params {

        private final String url;

        /**
         * Stand-in internal.
         */
        public Params(String url) {
            this.url = url;
        }

        public String url() {
            return url;
        }
    }

    final class Response {

        private final boolean start;

        private Response(boolean start) {
            this.start = start;
        }

        public static Response start() {
            return new Response(true);
        }

        public static Response ignore() {
            return new Response(false);
        }

        /**
         * Stand-in internal.
         */
        public boolean isStart() {
            return start;
        }
    }
}
