/*
 * Hosts an embedded JxBrowser view in a Swing panel and loads a server-side results page for the
 * project and scan bound to the IntelliJ project. The constructor creates the browser and defers
 * layout and the callback setup in initBrowser to a later event-thread turn. navigate then shows a
 * loading page, and setAuthenticationData registers header and renewal callbacks on the engine's
 * network. After that, navigate loads the subclass URL with a bearer token when a session exists.
 * The protocol and host fields, filled by setServerDetails, let the header callback tell server
 * requests apart from all others.
 */
package com.renmetec.cxviewer.toolwindow;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.CxUrl;
import com.renmetec.cxviewer.ws.CxWebService;
import com.renmetec.cxviewer.ws.rest.CxRestClient;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.event.ConsoleMessageReceived;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.js.ConsoleMessage;
import com.teamdev.jxbrowser.navigation.LoadUrlParams;
import com.teamdev.jxbrowser.navigation.NavigationException;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.net.HttpHeader;
import com.teamdev.jxbrowser.net.callback.BeforeSendHeadersCallback;
import com.teamdev.jxbrowser.net.callback.BeforeUrlRequestCallback;
import com.teamdev.jxbrowser.net.callback.VerifyCertificateCallback;
import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.BorderLayout;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

/**
 * Create browser instance
 * Load web page to new browser instance
 * Handle browser events - console messages
 */
public abstract class CxWebComponent extends JPanel {
    private static final Logger logger = Logger.getInstance(CxWebComponent.class);

    static {
        // Runs once, when the class is initialized, so on macOS both properties are set before any
        // constructor asks CxEngine for an engine.
        if (Environment.isMac()) {
            System.setProperty("java.ipc.external", "true");
            System.setProperty("jxbrowser.ipc.external", "true");
            logger.info("JxBrowser is running MacOS, initialize 'BrowserCore' in different thread.");
        }
    }
    /**
     * Created in the constructor; all page loads and callbacks in this class go through this one
     * browser.
     */
    protected Browser browser;

    CxRestClient cxRestClient;
    Engine engine;

    // properties
    long expirationDateMicroSec;

    /**
     * Filled only by setServerDetails; isServerRequest reads protocol and host, so they are null
     * until authentication data has been set once.
     */
    String serverProtocolHost;
    String host;
    String protocol;
    private Project project;
    /**
     * -1 means no bound project or scan; navigate stops early while either id is still -1.
     */
    long projectId = -1;
    long scanId = -1;

    /**
     * Shown by showBlankPage before any results are requested.
     */
    protected static final String NO_DATA_PAGE_HTML_CONTENT =
            "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                    "\n" +
                    "<html xmlns=\"http://www.w3.org/1999/xhtml\" style=\"height: 100%\">\n" +
                    "<head>\n" +
                    "   <title></title>\n" +
                    "</head>\n" +
                    "<body style=\"background-color: #EDEDED; color: darkgray; height: 100%; margin: auto;\">\n" +
                    "   <div style=\"position: absolute; top: 50%; height: 20px; width: 100%; text-align: center; margin-top: -10px;\">\n" +
                    "       No Data\n" +
                    "   </div>\n" +
                    "</body>\n" +
                    "</html>";
    /**
     * Replaces the current page as soon as navigate has a component URL, before the real load
     * starts.
     */
    protected static final String START_LOADING = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
            "\n" +
            "<html xmlns=\"http://www.w3.org/1999/xhtml\" style=\"height: 100%\">\n" +
            "<head>\n" +
            "   <title></title>\n" +
            "</head>\n" +
            "<body style=\"background-color: #EDEDED; color: green; height: 100%; margin: auto;\">\n" +
            "   <div style=\"position: absolute; top: 50%; height: 20px; width: 100%; text-align: center; margin-top: -10px;\">\n" +
            "       Loading results,please wait ...\n" +
            "   </div>\n" +
            "</body>\n" +
            "</html>";

    /**
     * The loading page is split in two so the server URL can be placed in the img src; an example
     * URL S gives "S/images/icons/telerik_load.gif".
     */
    private static final String LOADING_PAGE_HTML_CONTENT_PART1 =
            "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"+
                    "\n" +
                    "<html xmlns=\"http://www.w3.org/1999/xhtml\" style=\"height: 100%\">\n" +
                    "<head>\n" +
                    "   <title></title>\n" +
                    "</head>\n" +
                    "<body style=\"height: 100%; margin: auto;\">\n" +
                    "   <div style=\"position: absolute; top: 50%; height: 20px; width: 100%; text-align: center; margin-top: -10px;\">\n" +
                    "       <img src=\"";

    private static final String LOADING_PAGE_HTML_CONTENT_PART2 =
            "/images/icons/telerik_load.gif\" />\n" +
                    "   </div>\n" +
                    "</body>\n" +
                    "</html>";


    public CxWebComponent() {
        System.setProperty("teamdev.license.info", "true");

        // The browser is created and Swing state is touched below, so callers must construct this
        // on the event dispatch thread.
        assert SwingUtilities.isEventDispatchThread();

        cxRestClient = new CxRestClient();
        engine = CxEngine.getInstance();

        // Create new browser instance
        if (browser == null || browser.isClosed()) {
            // The browser comes from the engine returned by CxEngine.getInstance.
            browser = engine.newBrowser();
        }

        // Deferring to a later event lets the subclass constructor finish first, so
        // initializeJavascriptEvents, called from initBrowser, sees the subclass fields already
        // set.
        SwingUtilities.invokeLater(() -> {
            this.setLayout(new BorderLayout());
            showBlankPage();
            this.add(BrowserView.newInstance(browser), BorderLayout.CENTER);
            // Turns off lightweight popups so menus open as their own windows and are not drawn
            // behind the embedded browser view.
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);
            initBrowser();
        });
    }

    public void init(Project project) {
        this.project = project;
    }

    /**
     * Register browser events
     */
    protected void initBrowser() {
        assert SwingUtilities.isEventDispatchThread();

        // Maps console levels to logger levels; any level not listed, such as an error, falls to
        // default and is logged at info.
        browser.on(ConsoleMessageReceived.class, event -> {
            switch (event.consoleMessage().level()) {
                case DEBUG:
                    logger.debug(createMessage(event.consoleMessage()));
                    break;
                case LOG:
                    logger.info(createMessage(event.consoleMessage()));
                    break;
                case WARNING:
                    logger.warn(createMessage(event.consoleMessage()));
                    break;
                default:
                    logger.info(createMessage(event.consoleMessage()));
                    break;
            }
        });

        browser.navigation().on(FrameLoadFinished.class, event -> {
            if (event.frame().isMain()) {
                logger.debug("JxBrowser: Page loaded completely: " + event.url());
            }
        });

        // Registered on the engine's network, not on this browser alone; it only logs the
        // certificate and returns the default action, leaving the accept or reject decision to the
        // engine.
        browser.engine().network().set(VerifyCertificateCallback.class, params -> {
            Optional<X509Certificate> certificate = params.certificate().toX509Certificate();
            if (certificate.isPresent()) {
                X509Certificate cer = certificate.get();
                logger.info("subjectName = " + cer.getSubjectDN().getName());
                logger.info("issuerName = " + cer.getIssuerDN().getName());
                logger.info("hasExpired = " + cer.getNotAfter().before(new Date()));
            }
            return VerifyCertificateCallback.Response.defaultAction();
        });

        // Blocks navigation to the server's login page and shows the loading spinner in its place.
        browser.navigation().set(StartNavigationCallback.class, params -> {
            try {
                if(CxUrl.isLoginPage(params.url())) {

                    // The spinner page is loaded later on the application thread, after this
                    // callback has returned its ignore response.
                    ApplicationManager.getApplication().invokeLater(() -> {
                        URL serverUrl = CxUrl.cxWebClientServerUrl();
                        if(serverUrl != null) {
                            String content = LOADING_PAGE_HTML_CONTENT_PART1 + serverUrl.toString() + LOADING_PAGE_HTML_CONTENT_PART2;
                            browser.mainFrame().ifPresent(frame -> {
                                frame.loadHtml(content);
                            });
                        }
                    });

                    return StartNavigationCallback.Response.ignore();
                }
            } catch (Error e) {
                // Only Error is caught here; after logging it, the navigation is allowed to start.
                logger.error(e);
            }

            return StartNavigationCallback.Response.start();
        });

        initializeJavascriptEvents();
    }

    private String createMessage(ConsoleMessage message) {
        return "JxBrowser: " + message.message() + " in " + message.source() + " line " + message.lineNumber();
    }

    /**
     * Add Browser callbacks - before send headers and before URL request
     */
    private void setAuthenticationData() {
        try {
            // Without a configured server URL no callbacks are registered, and the page loads
            // without them.
            if (!hasCxServerConfiguration()) return;

            assert SwingUtilities.isEventDispatchThread();
            setServerDetails();
            setJWTHeader();
        } catch (Exception e) {
            // Any exception, for example from setServerDetails, is logged as a warning;
            // setJWTHeader is then skipped, so no new callbacks are registered on this call.
            logger.warn(e.getLocalizedMessage(), e);
        }
    }

    private void setJWTHeader() {
        // Without a session or access token the callbacks are not registered, and any registered
        // by an earlier call stay in place.
        if (CxWebService.sessionData == null || CxWebService.sessionData.getAccessToken() == null) return;
        // Custom headers from the REST client are added to every request, but the override is only
        // returned for URLs whose protocol and host are the server's. Other requests proceed with
        // their original headers. The bearer token is attached only to ScanQueryDescription
        // requests.
        browser.engine().network().set(BeforeSendHeadersCallback.class, params -> {
            // Copies the request's headers into a mutable list so custom and Authorization headers
            // can be appended.
            List<HttpHeader> headerList = new ArrayList<>(params.httpHeaders());
            getCustomHeaders().ifPresent(headers -> headerList.addAll(headers));
            // protocol and host are set by setServerDetails, which runs just before this callback
            // is registered, so they are not null here.
            if (!isServerRequest(params.urlRequest().url()))
                return BeforeSendHeadersCallback.Response.proceed();
            // A substring match on the whole URL, so the name anywhere in the path or query adds
            // the token.
            if (CxWebService.sessionData != null && params.urlRequest().url().contains("ScanQueryDescription"))
                headerList.add(HttpHeader.of("Authorization", String.format("Bearer %s", CxWebService.sessionData.getAccessToken())));
            return BeforeSendHeadersCallback.Response.override(headerList);
        });
        // Runs before each request on the engine's network, server or not, so the session gets a
        // chance to renew before the request goes out.
        browser.engine().network().set(BeforeUrlRequestCallback.class, params -> {
            CxWebService.renewOnExpiration();
            return BeforeUrlRequestCallback.Response.proceed();
        });
    }

    private Optional<List<HttpHeader>> getCustomHeaders() {
        // Gives an empty Optional only if the entry set is null; an empty header map gives an
        // empty list.
        return Optional.ofNullable(cxRestClient.getCustomHeaders().entrySet())
                .map(Collection::stream)
                .map(headers -> headers.map(header -> HttpHeader.of(header.getKey(), header.getValue())))
                .map(headers -> headers.collect(Collectors.toList()));
    }

    private boolean isServerRequest(String url) {
        try {
            URI uri = new URI(url);
            return protocol.equalsIgnoreCase(uri.getScheme()) && host.equalsIgnoreCase(uri.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * Return null if is not available
     */
    abstract URL getComponentUrl();

    /**
     * Set browser details - protocol and host
     */
    private void setServerDetails() {
        // Four days in milliseconds is 345,600,000, which fits in an int; adding it to the current
        // time and multiplying by 1000 gives microseconds.
        expirationDateMicroSec = (System.currentTimeMillis() + (4 * 24 * 60 * 60 * 1000)) * 1000;
        URL serverUrl = CxUrl.cxWebClientServerUrl();
        serverProtocolHost = serverUrl.getProtocol() + "://" + serverUrl.getHost();
        host = serverUrl.getHost();
        protocol = serverUrl.getProtocol();
    }

    private boolean hasCxServerConfiguration() {
        // Reads the plugin settings each time, so a server URL changed in the settings is seen on
        // the next navigate.
        return !StringUtils.isEmpty(CxViewerPlugin.getSettings().getServerUrl());
    }

    protected void showBlankPage() {
        // loadHtml replaces whatever the main frame shows; nothing happens if the browser has no
        // main frame.
        browser.mainFrame().ifPresent(frame -> {
            frame.loadHtml(NO_DATA_PAGE_HTML_CONTENT);
        });
    }

    public void navigate() {
        assert SwingUtilities.isEventDispatchThread();

        // Both ids are read fresh from the bound project on each call, so a rebinding is picked up
        // without recreating the component.
        projectId = CxViewerPlugin.getInstance(project).getBindProject().getProjectID();
        scanId = CxViewerPlugin.getInstance(project).getBindProject().getScanId();

        if (projectId == -1 || scanId == -1) {
            return;
        }

        // getComponentUrl may return null, in which case the panel keeps its current page and no
        // authentication data is set.
        URL url = getComponentUrl();
        if (url != null) {
            browser.mainFrame().ifPresent(frame -> {
                frame.loadHtml(START_LOADING);
            });
            // This must run before the load so the header callbacks are in place for the
            // page's own requests.
            setAuthenticationData();
            try {
                LoadUrlParams.Builder loadUrlParams = LoadUrlParams.newBuilder(url.toString());
                // The token is sent on this first request only when it is non-empty; later
                // requests from the page get it only through the ScanQueryDescription rule in
                // setJWTHeader.
                if (CxWebService.sessionData != null && !StringUtils.isEmpty(CxWebService.sessionData.getAccessToken())) {
                    loadUrlParams.addExtraHeader(HttpHeader.of("Authorization", String.format("Bearer %s", CxWebService.sessionData.getAccessToken())));
                }
                // The load runs in the background, so the event thread is not blocked. A failed load
                // leaves the loading page showing.
                browser.navigation().loadUrl(loadUrlParams.build());
            } catch (NavigationException e) {}

        }
    }

    /**
     * Called at the end of initBrowser on the event thread, after the console, load, certificate
     * and navigation callbacks are registered.
     */
    protected abstract void initializeJavascriptEvents();
}
