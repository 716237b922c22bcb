/*
 * Checks which server URLs AuthenticationData accepts: http or https with a host and optional port
 * passes, while a missing or other scheme, a path after the host, or no host fails.
 */
package com.renmetec.cxviewer.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AuthenticationDataTest {

    @Test
    public void serverUrlIsProtocolAndHostOnly() {
        AuthenticationData data = new AuthenticationData();
        assertTrue(data.isServerUrlValid("http://localhost:8099"));
        assertTrue(data.isServerUrlValid("https://localhost"));
        assertFalse(data.isServerUrlValid("localhost:8099"));
        assertFalse(data.isServerUrlValid("ftp://localhost"));
        assertFalse(data.isServerUrlValid("http://localhost:8099/cxrestapi"));
        assertFalse(data.isServerUrlValid("http://"));
    }
}
