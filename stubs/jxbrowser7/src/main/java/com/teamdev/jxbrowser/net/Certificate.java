// Stand-in for the embedded browser, newer API: the server certificate of an https page.
package com.teamdev.jxbrowser.net;

import java.security.cert.X509Certificate;
import java.util.Optional;

public final class Certificate {

    private final X509Certificate certificate;

    /**
     * Stand-in internal.
     */
    public Certificate(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public Optional<X509Certificate> toX509Certificate() {
        return Optional.ofNullable(certificate);
    }
}
