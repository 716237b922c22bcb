package com.renmetec.cxviewer.toolwindow;

import com.renmetec.cxviewer.utils.CxUrl;

import java.net.URL;

/**
 * The CxPath tool window's view: the paths of the bound scan's results, as the web client's path
 * page shows them.
 */
public class CxPathComponent extends CxWebComponent {

    /**
     * projectId and scanId hold -1 until navigate reads the binding, and navigate calls this only
     * after both are set.
     */
    @Override
    URL getComponentUrl() {
        return CxUrl.cxWebClientPathPageUrl(scanId, projectId);
    }

    /**
     * The page calls back into no Java object; once the browser is set up the view shows the
     * bound scan, if any.
     */
    @Override
    protected void initializeJavascriptEvents() {
        navigate();
    }
}
