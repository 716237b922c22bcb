// Stand-in for the embedded browser, newer API: asked for credentials when a server or proxy answers 401 or 407.
package com.teamdev.jxbrowser.net.callback;

/**
 * When the callback calls tell.authenticate, the request is sent once more with those
 * credentials (Basic); when it calls tell.cancel, the page fails to load. The engine waits for one
 * of the two; the stand-in treats a callback that gives neither as cancelled.
 */
public interface AuthenticateCallback {

    void on(Params params, Action tell);

    final class Params {

        private final boolean proxy;

        /**
         * Stand-in internal.
         */
        public Params(boolean proxy) {
            this.proxy = proxy;
        }

        /**
         * @return true when a proxy asks (407), false when the server does (401)
         */
        public boolean isProxy() {
            return proxy;
        }
    }

    final class Action {

        private String credentials;

        public void authenticate(String userName, String password) {
            credentials = userName + ":" + password;
        }

        public void cancel() {
            credentials = null;
        }

        /**
         * Stand-in internal.
         *
         * @return "user:password", null when the callback gave none
         */
        public String credentials() {
            return credentials;
        }
    }
}
