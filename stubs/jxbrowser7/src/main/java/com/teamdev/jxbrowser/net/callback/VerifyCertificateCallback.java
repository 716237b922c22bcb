// Stand-in for the embedded browser, newer API: told of the server certificate of each https page.
package com.teamdev.jxbrowser.net.callback;

import com.teamdev.jxbrowser.net.Certificate;

/**
 * Called once Java's own certificate check has passed.
 */
public interface VerifyCertificateCallback {

    Response on(Params params);

    final class Params {

        private final Certificate certificate;

        /**
         * Stand-in internal.
         */
        public Params(Certificate certificate) {
            this.certificate = certificate;
        }

        public Certificate certificate() {
            return certificate;
        }
    }

    /**
     * Only defaultAction exists in this stub; JxBrowser's Response can also mark the certificate
     * valid or invalid.
     */
    final class Response {

        private Response() {
        }

        /**
         * Keeps the verdict of Java's own certificate check.
         */
        public static Response defaultAction() {
            return new Response();
        }
    }
}
