package com.renmetec.cxviewer.utils;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Makes the https connections opened afterwards in this process accept servers the user chose to
 * trust although their certificate cannot be verified.
 */
public class SSLUtilities {

    /**
     * Accepts every host name, whatever name the certificate was issued to.
     */
    public static void trustAllHostnames() {
        // Becomes the default for every HttpsURLConnection created afterwards in the process.
        // Connections that already exist keep their verifier.
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
    }

    /**
     * Accepts every server certificate.
     */
    public static void trustAllHttpsCertificates() {
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            // This context accepts any chain, and its socket factory becomes the default for later
            // HttpsURLConnections.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // A missing TLS provider or a failed init becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
