package com.renmetec.cxviewer.toolwindow;

import com.renmetec.cxviewer.utils.CxUrl;

import java.net.URL;

/**
 * The CxGrid tool window's view: the bound scan's queries and results, as the web client's tree
 * page shows them.
 */
public class CxGridTreeComponent extends CxWebComponent {

    /**
     * projectId and scanId hold -1 until navigate reads the binding, and navigate calls this only
     * after both are set.
     */
    @Override
    URL getComponentUrl() {
        return CxUrl.cxWebClientTreePageUrl(scanId, projectId);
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
