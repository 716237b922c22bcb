/*
 * Keeps one shared JxBrowser engine for the plugin and creates it again whenever it is missing or
 * closed. Each new engine gets proxy authentication and certificate callbacks. clearSession and
 * resetBrowsers act on the existing engine only. All public methods synchronize on the class, so
 * creation, cookie clearing and browser resets never run at the same time.
 */
package com.renmetec.cxviewer.toolwindow;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.net.HttpConfigurable;
import com.teamdev.jxbrowser.cookie.CookieStore;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.net.callback.AuthenticateCallback;
import com.teamdev.jxbrowser.net.callback.VerifyCertificateCallback;

public class CxEngine {
    /**
     * Replaced inside getInstance once closed, so callers should fetch the engine again rather
     * than keep an old reference.
     */
    private static Engine CX_ENGINE = null;
    private static final Logger logger = Logger.getInstance(CxEngine.class);

    private CxEngine() {
    }

    public synchronized static Engine getInstance() {
        // A closed engine is replaced, not reused; the callbacks are registered once per new
        // engine.
        if (CX_ENGINE == null || CX_ENGINE.isClosed()) {
            CX_ENGINE = Engine.newInstance(EngineOptions.newBuilder(RenderingMode.HARDWARE_ACCELERATED)
                    .userAgent("Mozilla/5.0 AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.52 Safari/537.36; InteliJ")
                    .build());

            // Only proxy challenges get credentials; any other challenge is cancelled, so the
            // request does not stay pending. The IDE proxy settings are read at challenge time, so
            // changes take effect without recreating the engine.
            CX_ENGINE.network().set(AuthenticateCallback.class, (params, tell) -> {
                // check for a proxy authentication
                if (params.isProxy()) {
                    HttpConfigurable proxySettings = HttpConfigurable.getInstance();
                    // When IDE proxy authentication is off, control falls through to cancel.
                    if (proxySettings.PROXY_AUTHENTICATION) {
                        tell.authenticate(proxySettings.getProxyLogin(), proxySettings.getPlainProxyPassword());
                        return;
                    }
                }
                tell.cancel();
            });

            // Certificate checks are left to the engine's default verification.
            CX_ENGINE.network().set(VerifyCertificateCallback.class, params -> VerifyCertificateCallback.Response.defaultAction());
        }
        return CX_ENGINE;
    }

    public synchronized static void clearSession() {
        // Does nothing if no engine exists or it is closed, so clearing never creates an engine.
        if(!checkNotClosed()) return;
        CookieStore cookieStore = CX_ENGINE.cookieStore();
        try {
            cookieStore.deleteAll();
            // Persist all the changes in the cookie storage.
            cookieStore.persist();
        } catch (IllegalStateException e) {
            // An IllegalStateException during deletion or persisting is logged as a warning, not
            // thrown.
            logger.warn("session cleared or engine closed");
        }
    }

    public synchronized static void resetBrowsers() {
        if(!checkNotClosed()) return;
        // Re-entering the synchronized clearSession is allowed because the class lock is
        // reentrant.
        clearSession();
        CX_ENGINE.browsers().forEach(b -> {
            // Browsers with no main frame are skipped; the others show a centred "No Data" page.
            b.mainFrame().ifPresent(frame -> frame.loadHtml("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n<html xmlns=\"http://www.w3.org/1999/xhtml\" style=\"height: 100%\">\n<head>\n   <title></title>\n</head>\n<body style=\"background-color: #EDEDED; color: darkgray; height: 100%; margin: auto;\">\n   <div style=\"position: absolute; top: 50%; height: 20px; width: 100%; text-align: center; margin-top: -10px;\">\n       No Data\n   </div>\n</body>\n</html>"));
        });
    }

    private static boolean checkNotClosed() {
        return CX_ENGINE !=null && !CX_ENGINE.isClosed();
    }
}
