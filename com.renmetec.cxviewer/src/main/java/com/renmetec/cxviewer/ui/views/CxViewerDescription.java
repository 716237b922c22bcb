/*
 * Shows the description page of the query selected in the model, inside a Chromium browser
 * embedded through the SWT–AWT bridge. createPartControl builds the browser and loads once. Each
 * later updateContent call checks that an access token exists and a query is selected, copies the
 * token, server URL and query fields into the request fields, and then loads the formatted page
 * URL with a bearer Authorization header. Without a token the view falls back to a fixed No Data
 * page, and queryId records which of the two is showing.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.teamdev.jxbrowser.chromium.Browser;
import com.teamdev.jxbrowser.chromium.BrowserType;
import com.teamdev.jxbrowser.chromium.LoadURLParams;
import com.teamdev.jxbrowser.chromium.internal.Environment;
import com.teamdev.jxbrowser.chromium.swing.BrowserView;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.cxf.common.util.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Displays web page with query description.
 * 
 */
public class CxViewerDescription extends ViewPart implements IContentView {

    public static final String HEADER_SEPARATOR = ": ";
    /**
     * Sentinel in queryId meaning no description page is loaded; queryId starts there, so
     * resetBrowser does nothing before the first successful load.
     */
    private static int EMPTY_QUERY_ID = -1;

    private Browser browser;

    // request parameters
    private String session;
    private String baseUrl;
    private long queryId = EMPTY_QUERY_ID;
    private long queryVersionCode;
    private String queryName;

    private Composite parentComposite;

    /**
     * buildUrl fills this in order: server URL, query id, version code and URL-encoded title; e.g.
     * id 42, version 7 and title "SQL Injection" give
     * queryID=42&queryVersionCode=7&queryTitle=SQL+Injection.
     */
    private static final String BASE_SCAN_QUERY_DESCRIPTION_URL = "%s/CxWebClient/ScanQueryDescription.aspx?queryID=%d&queryVersionCode=%d&queryTitle=%s";

    protected static final String NO_DATA_PAGE_HTML_CONTENT = 
    		  "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n" +
    		  "<html xmlns=\"http://www.w3.org/1999/xhtml\" style=\"height: 100%\">\n" +
    		  "<head>\n" +
    		  "   <title></title>\n" +
    		  "</head>\n" +
    		  "<body style=\"background-color: #EDEDED; color: darkgray; height: 100%; margin: auto;\">\n" +
    		  "   <div style=\"position: absolute; top: 50%; height: 20px; width: 100%; text-align: center; margin-top: -10px;\">\n" +
    		  "       No Data \n" +
    		  "   </div>\n" +
    		  "</body>\n" +
    		  "</html>";
    		  
    /**
     * Creates the embedded browser of the Description view.
     * 
     */
    public void createPartControl(Composite parent) {
		// Both properties are set before the Browser below is created.
		System.setProperty("jxbrowser.ipc.external", "true");
		System.setProperty("java.ipc.external", "true");
		
	    this.parentComposite = parent;
	    
	    // Windows gets the default browser type; every other platform gets the lightweight one.
	    if (Environment.isWindows() || Environment.isWindows64()) {
	    	browser = new Browser(); // Windows
	    } else {
	    	browser = new Browser(BrowserType.LIGHTWEIGHT); // Linux & macOS
	    }
	    
	    browser.setLoadHandler(new BrowserLoadHandler());
	
	    BrowserView browserView = new BrowserView(browser);		
		// SWT.EMBEDDED lets this composite host the AWT Frame that SWT_AWT.new_Frame creates, and
		// the Swing BrowserView fills the centre of that frame.
		Composite embeddedComposite = new Composite(parent, SWT.EMBEDDED | SWT.NO_BACKGROUND);
	    Frame frame = SWT_AWT.new_Frame(embeddedComposite);
	
	    frame.add(browserView, BorderLayout.CENTER);
	    
	    // Loads the current selection right away instead of waiting for the first update.
	    updateContent();
    }

    @Override
    public void setFocus() {
    }

    @Override
    public void dispose() {
    	// The browser is disposed before the view part itself.
    	browser.dispose();
    	super.dispose();
    }

    @Override
    public void updateContent() {
    	// Validation runs before checkToken, so without a token or a selected query nothing
    	// further happens.
    	if (!validate()) {
    		return;
    	}
    	CxViewerPlugin.getDefault().getController().checkToken();
        
        CxLogger.getLogger().info("Updating description view");
        
        // The fields must be refreshed first, because buildUrl and the request header read them
        // rather than the model.
        initParamteres();
        setScanQueryDescriptionUrlInBrowser();
    }

    private boolean validate() {
        if (StringUtils.isEmpty(CxViewerPlugin.getDefault().getController().getModel().getWSData().getAccessToken())) {
            // With no token, the No Data page is shown; a missing query below instead leaves the
            // last page in place.
            resetBrowser();
            return false;
        }

        if (CxViewerPlugin.getDefault().getController().getModel().getSelectedScanResultQuery() == null) {
            CxLogger.getLogger().error("No query selected, ignoring update");
            return false;
        }

        return true;
    }

    private void resetBrowser() {
        // Loads the placeholder only after a real query page was loaded, and resets the marker, so
        // repeated calls without a token load it once.
        if (queryId != EMPTY_QUERY_ID) {
            CxLogger.getLogger().error("Reset Description view");
            queryId = EMPTY_QUERY_ID;

            browser.loadHTML(NO_DATA_PAGE_HTML_CONTENT);
        }
    }

    private void initParamteres() {
        session = CxViewerPlugin.getDefault().getController().getModel().getWSData().getAccessToken();
        baseUrl = CxViewerPlugin.getDefault().getController().getCxServerUrl().toString();
        queryId = CxViewerPlugin.getDefault().getController().getModel().getSelectedScanResultQuery().getId();
        queryVersionCode = CxViewerPlugin.getDefault().getController().getModel().getSelectedScanResultQuery().getQueryVersionCode();
        queryName = CxViewerPlugin.getDefault().getController().getModel().getSelectedScanResultQuery().getName();
    }

    private void setScanQueryDescriptionUrlInBrowser() {
        // No post data is sent; the access token travels as an Authorization: Bearer header.
        LoadURLParams params = new LoadURLParams(buildUrl(this.baseUrl),
    			"",
                "Authorization: Bearer " + this.session);
    	
    	browser.loadURL(params);
    }

    private String buildUrl(String serverUrl) {
        return String.format(BASE_SCAN_QUERY_DESCRIPTION_URL, serverUrl, queryId, queryVersionCode,
                URLEncoder.encode(queryName, StandardCharsets.UTF_8));
    }
}
