/*
 * Embeds a Chromium browser in a Swing panel to show server pages for the bound project and scan,
 * with subclasses supplying the page URL and JavaScript hooks. The constructor takes a browser
 * from the shared engine, then on a later event-thread turn lays out the view, shows the no-data
 * page and installs console, load, certificate and navigation callbacks. init must receive a
 * project before navigate runs. navigate reads the bound ids, shows a loading page, installs
 * request-header callbacks and loads the page with a bearer token. Navigations to the login page
 * are cancelled and replaced by a spinner page served from the server.
 */
package com.renmetec.cxviewer.toolwindow;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.CxUrl;
import com.renmetec.cxviewer.utils.JxBrowserUtils;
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
import com.teamdev.jxbrowser.net.callback.BeforeStartTransactionCallback;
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

public abstract class CxWebComponent extends JPanel {

    private static final Logger logger = Logger.getInstance(CxWebComponent.class);

    /**
     * Created in the constructor and shared with subclasses, which use it in their JavaScript
     * hooks.
     */
    protected Browser browser;
    CxRestClient cxRestClient;
    Engine engine;
    /**
     * Set by setServerDetails to four days ahead, in microseconds.
     */
    long expirationDateMicroSec;
    /**
     * These three are filled by setServerDetails. host and protocol stay null until then, and
     * isServerRequest reads them.
     */
    String serverProtocolHost;
    String host;
    String protocol;
    private Project project;

    /**
     * -1 means no bound project or scan; navigate then returns without loading anything.
     */
    long projectId = -1;
    long scanId = -1;

    /**
     * Shown through a data URL when there is nothing to display, both at startup and from
     * subclasses.
     */
    protected static final String NO_DATA_PAGE_HTML_CONTENT = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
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
     * Shown by navigate while the real page is being requested.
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
     * The spinner page is built as PART1 + server URL + PART2, so the image is fetched from the
     * server's /images/icons path.
     */
    private static final String LOADING_PAGE_HTML_CONTENT_PART1 = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
            "\n" +
            "<html xmlns=\"http://www.w3.org/1999/xhtml\" style=\"height: 100%\">\n" +
            "<head>\n" +
            "   <title></title>\n" +
            "</head>\n" +
            "<body style=\"height: 100%; margin: auto;\">\n" +
            "   <div style=\"position: absolute; top: 50%; height: 20px; width: 100%; text-align: center; margin-top: -10px;\">\n" +
            "       <img src=\"";

    private static final String LOADING_PAGE_HTML_CONTENT_PART2 = "/images/icons/telerik_load.gif\" />\n" +
            "   </div>\n" +
            "</body>\n" +
            "</html>";

    public CxWebComponent() {
        System.setProperty("teamdev.license.info", "true");
        assert SwingUtilities.isEventDispatchThread();
        cxRestClient = new CxRestClient();
        engine = CxEngine.getInstance();
        if (browser == null || browser.isClosed()) {
            browser = engine.newBrowser();
        }

        // Layout and callback setup run on a later event-thread turn, after the subclass
        // constructor has finished, so initializeJavascriptEvents sees the subclass fields
        // initialized.
        SwingUtilities.invokeLater(() -> {
            setLayout(new BorderLayout());
            showBlankPage();
            add(BrowserView.newInstance(browser), BorderLayout.CENTER);
            // Heavyweight popups are needed so Swing menus draw above the native browser view
            // instead of behind it.
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);
            initBrowser();
        });
    }

    /**
     * Must be called before navigate, which looks up the plugin instance for this project.
     */
    public void init(Project project) {
        this.project = project;
    }

    static {
        // On macOS the browser IPC is run externally
        if (Environment.isMac()) {
            System.setProperty("java.ipc.external", "true");
            System.setProperty("jxbrowser.ipc.external", "true");
            logger.info("JxBrowser is running MacOS, initialize 'BrowserCore' in different thread.");
        }
    }

    protected void initBrowser() {
        assert SwingUtilities.isEventDispatchThread();

        // Browser console output goes to the IDE log. DEBUG, LOG and WARNING map to matching
        // levels; every other level, including errors, is logged as info.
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
            // Only main-frame completions are logged, so loads inside iframes stay quiet.
            if (event.frame().isMain()) {
                logger.debug("JxBrowser: Page loaded completely: " + event.url());
            }
        });

        // Logs the subject, issuer and expiry of each presented certificate, then leaves the
        // decision to the engine's default verification.
        browser.engine().network()
                .set(VerifyCertificateCallback.class, params -> {
                    Optional<X509Certificate> certificate = params.certificate().toX509Certificate();
                    if (certificate.isPresent()) {
                        X509Certificate cer = certificate.get();
                        logger.info("subjectName = " + cer.getSubjectDN().getName());
                        logger.info("issuerName = " + cer.getIssuerDN().getName());
                        // true when the certificate's notAfter date is earlier than the current
                        // time.
                        logger.info("hasExpired = " + cer.getNotAfter().before(new Date()));
                    }
                    return VerifyCertificateCallback.Response.defaultAction();
                });
        browser.navigation().set(
                StartNavigationCallback.class,
                params -> {
                    try {
                        if (CxUrl.isLoginPage(params.url())) {
                            // The replacement load is posted to run after this callback has
                            // returned ignore. The cancelled login navigation is then followed by
                            // the spinner page rather than the login form.
                            ApplicationManager.getApplication().invokeLater(() -> {
                                // show a loading page instead of the login page
                                URL serverUrl = CxUrl.cxWebClientServerUrl();
                                // With no server URL configured, the login navigation is still
                                // ignored and the current page stays.
                                if (serverUrl != null) {
                                    String content = JxBrowserUtils.createDataURL(LOADING_PAGE_HTML_CONTENT_PART1 + serverUrl.toString() + LOADING_PAGE_HTML_CONTENT_PART2);
                                    browser.mainFrame().ifPresent(frame -> frame.loadUrl(content));
                                }
                            });
                            return StartNavigationCallback.Response.ignore();
                        }
                        return StartNavigationCallback.Response.start();
                    } catch (Error e) {
                        logger.error(e);
                        return StartNavigationCallback.Response.start();
                    }
                }
        );

        // Subclass hook, called last, once every browser callback is in place.
        initializeJavascriptEvents();
    }

    private String createMessage(ConsoleMessage message) {
        return "JxBrowser: " + message.message() + " in " + message.source() + " line " + message.lineNumber();
    }


    /**
     * Runs from navigate before each load. If no server URL is configured, nothing is installed.
     * Any exception is logged as a warning and navigate still loads the page, only without these
     * callbacks.
     */
    private void setAuthenticationData() {
        try {
            if (!hasCxServerConfiguration()) {
                return;
            }
            assert SwingUtilities.isEventDispatchThread();
            // Order matters. The transaction callback installed by setJWTHeader reads
            // the server's protocol and host, so the server details must be set first.
            setServerDetails();
            setJWTHeader();
        } catch (Exception e) {
            logger.warn(e.getLocalizedMessage(), e);
        }
    }

    private void setJWTHeader() {
        // Without a session or access token neither network callback is installed.
        if (CxWebService.sessionData == null || CxWebService.sessionData.getAccessToken() == null) {
            return;
        }
        browser.engine().network()
                .set(
                        BeforeStartTransactionCallback.class,
                        params -> {

                            // Copies the request's own headers and appends the custom headers from
                            // the REST client.
                            List<HttpHeader> headerList = new ArrayList<>(params.httpHeaders());
                            getCustomHeaders().ifPresent(h->headerList.addAll(h));

                            // Headers are only overridden for URLs whose scheme and host are the
                            // configured ones (the port is not part of the match). All other
                            // requests keep their own headers, so custom headers are not sent
                            // elsewhere.
                            if (!isServerRequest(params.urlRequest().url())) {
                                return BeforeStartTransactionCallback.Response.proceed();
                            }

                            // The session is read on every request, so a renewed token is used at
                            // once. The bearer header is added only for URLs containing
                            // "ScanQueryDescription".
                            if (CxWebService.sessionData != null && params.urlRequest().url().contains("ScanQueryDescription")) {
                                headerList.add(HttpHeader.of("Authorization", String.format("Bearer %s", CxWebService.sessionData.getAccessToken())));
                            }

                            // Replaces the request's header set with the combined list.
                            return BeforeStartTransactionCallback.Response.override(headerList);
                        }
                );

        browser.engine().network()
                .set(
                        BeforeUrlRequestCallback.class,
                        params -> {
                            // Runs before every URL request, giving the session a chance to renew
                            // before the transaction callback reads the token.
                            CxWebService.renewOnExpiration();
                            return BeforeUrlRequestCallback.Response.proceed();
                        }
                );
    }

    /**
     * Converts the REST client's custom header map into HttpHeader objects, one per map entry.
     */
    private Optional<List<HttpHeader>> getCustomHeaders() {
        return Optional.ofNullable(cxRestClient.getCustomHeaders().entrySet())
                .map(Collection::stream)
                //now is Stream<Map.Entry<String,String>>
                .map(entries -> entries.map(header -> HttpHeader.of(header.getKey(), header.getValue())))
                //now is Stream<HttpHeader>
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
     * Subclasses return the page to show; null makes navigate do nothing.
     */
    abstract URL getComponentUrl();

    private void setServerDetails() {
        //Set expiration date in microseconds (96 hours ahead)
        expirationDateMicroSec = (System.currentTimeMillis() + 86400000L * 4) * 1000;

        // A null URL here throws, and setAuthenticationData catches it, so the header callbacks
        // are then skipped.
        URL serverUrl = CxUrl.cxWebClientServerUrl();
        serverProtocolHost = serverUrl.getProtocol() + "://" + serverUrl.getHost();
        host = serverUrl.getHost();
        protocol = serverUrl.getProtocol();
    }

    private boolean hasCxServerConfiguration() {
        // A null or empty server URL setting means no server is configured.
        return (!StringUtils.isEmpty(CxViewerPlugin.getSettings().getServerUrl()));
    }

    protected void showBlankPage() {
        // Does nothing when the browser has no main frame.
        browser.mainFrame().ifPresent(frame -> frame.loadUrl(JxBrowserUtils.createDataURL(NO_DATA_PAGE_HTML_CONTENT)));
    }

    public void navigate() {
        assert SwingUtilities.isEventDispatchThread();
        projectId = CxViewerPlugin.getInstance(project).getBindProject().getProjectID();
        scanId = CxViewerPlugin.getInstance(project).getBindProject().getScanId();
        // If either id is still -1, the current page is left unchanged.
        if (projectId == -1 || scanId == -1) {
            return;
        }

        URL url = getComponentUrl();
        if (url != null) {
            // The loading page is shown first. The following load runs in the background, so the
            // event thread is not blocked while the server answers.
            browser.mainFrame().ifPresent(frame -> frame.loadUrl(JxBrowserUtils.createDataURL(START_LOADING)));
            // Header callbacks are installed after the loading page is requested and before the
            // real load, so the real page's requests pass through them.
            setAuthenticationData();
            try {
                LoadUrlParams.Builder loadUrlParams = LoadUrlParams.newBuilder(url.toString());
                // The token is also attached to the main page load itself, because the transaction
                // callback adds it only for ScanQueryDescription URLs.
                if (CxWebService.sessionData != null && !StringUtils.isEmpty(CxWebService.sessionData.getAccessToken())) {
                    loadUrlParams.addExtraHeader(HttpHeader.of("Authorization", String.format("Bearer %s", CxWebService.sessionData.getAccessToken())));
                }
                browser.navigation().loadUrl(loadUrlParams.build());
            } catch (NavigationException e) {
            }
        }
    }

    /**
     * Called once from initBrowser after the browser callbacks are installed.
     */
    protected abstract void initializeJavascriptEvents();
}
