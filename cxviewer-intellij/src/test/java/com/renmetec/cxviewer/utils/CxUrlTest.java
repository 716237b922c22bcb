/*
 * Checks how CxUrl builds the web client page URLs and the REST address from the server URL in the
 * registered settings, and that an empty server URL yields no page URL.
 */
package com.renmetec.cxviewer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.intellij.openapi.application.ApplicationManager;

import org.junit.Before;
import org.junit.Test;

public class CxUrlTest {

    private final CxViewerSettings settings = new CxViewerSettings();

    @Before
    public void setUp() {
        // Registered before each test so CxUrl finds this settings object; the application's map
        // keeps the last one put.
        ApplicationManager.getApplication().registerService(CxViewerSettings.class, settings);
    }

    @Test
    public void pageUrlsCarryScanAndProject() {
        settings.setServerUrl("http://localhost:8099");
        assertEquals("http://localhost:8099/CxWebclient/ViewerTree.aspx?scanid=5&projectid=7",
                CxUrl.cxWebClientTreePageUrl(5, 7).toString());
        assertEquals("http://localhost:8099/CxWebclient/ViewerPath.aspx?scanid=5&projectid=7",
                CxUrl.cxWebClientPathPageUrl(5, 7).toString());
    }

    @Test
    public void serverUrlIsTheServersOwnAddress() throws Exception {
        settings.setServerUrl("http://localhost:8099");
        assertEquals("http://localhost:8099", CxUrl.cxServerUrl().toString());
        assertEquals("http://localhost:8099/cxrestapi", CxUrl.cxRestApiServerUrl().toString());
    }

    @Test
    public void noServerUrlGivesNoPageUrl() {
        settings.setServerUrl("");
        // An empty server URL gives null rather than a URL with no host.
        assertNull(CxUrl.cxWebClientTreePageUrl(5, 7));
    }
}
