package com.renmetec.cxviewer.ws;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.settings.AuthenticationData;
import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.utils.CxWebServiceStopException;
import com.renmetec.cxviewer.utils.SSLUtilities;
import com.cx.sdk.api.CxClient;
import com.cx.sdk.api.CxClientImpl;
import com.cx.sdk.api.SdkConfiguration;
import com.cx.sdk.api.dtos.SessionDTO;
import com.cx.sdk.domain.exceptions.SdkException;
import com.intellij.openapi.diagnostic.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The plug-in's session with the server, shared by all projects: signed in through the SDK on
 * first use, its access token renewed shortly before it expires (by a scheduled job, and before
 * each use), closed on logout.
 */
public class CxWebService {

    private static final Logger logger = Logger.getInstance(CxWebService.class);
    private static final String CLIENT_ID = "cx-intellij";
    /**
     * A token this close to its expiry is renewed.
     */
    private static final long RENEW_AHEAD_MILLIS = 30000;
    private static final long RENEW_CHECK_SECONDS = 15;
    /**
     * A single daemon thread runs the renewal checks one at a time, and it never keeps the JVM
     * from exiting.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CxViewer session renewal");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Held for the whole sign-in, so two callers that both find no session sign in only once; the
     * second sees the session the first one set. It is separate from the class monitor, so
     * renewOnExpiration and resetClient are not blocked during the server call.
     */
    private static final Object LOGIN_LOCK = new Object();

    /**
     * The signed-in session, null while signed out.
     */
    public static volatile SessionDTO sessionData;
    private static volatile CxClient sdkClient;
    /**
     * Read and written only under the class monitor.
     */
    private static ScheduledFuture<?> scheduledJob;

    private final CxSastWebService sastClient = new CxSastWebService();

    public CxSastWebService getSastClient() {
        return sastClient;
    }

    /**
     * @return the session's access token, signing in first when there is no session
     * @throws CxWebServiceStopException when no valid server URL is set, or signing in failed or
     *             was canceled
     * @throws SdkException when the session has ended on the server
     */
    static String getAccessToken() throws CxWebServiceStopException {
        synchronized (LOGIN_LOCK) {
            if (sessionData == null) {
                login();
            }
        }
        // This runs outside LOGIN_LOCK, so resetClient or the scheduled job may clear the session
        // in between; the null check below covers that.
        renewOnExpiration();
        SessionDTO session = sessionData;
        if (session == null) {
            throw new CxWebServiceStopException("Signed out from the server");
        }
        return session.getAccessToken();
    }

    /**
     * Renews the access token when it expires within the next seconds; nothing while signed out.
     *
     * @throws SdkException when the session has ended on the server
     */
    public static synchronized void renewOnExpiration() {
        SessionDTO session = sessionData;
        CxClient client = sdkClient;
        // The expiry is moved RENEW_AHEAD_MILLIS earlier before the check, so a token expiring at
        // t = 100000 ms is checked as if it expired at t = 70000 ms.
        if (session != null && client != null && client.isTokenExpired(session.getAccessTokenExpiration() - RENEW_AHEAD_MILLIS)) {
            sessionData = client.getAccessTokenFromRefreshToken(session.getRefreshToken());
        }
    }

    /**
     * Signs out: closes the session on the server and forgets it.
     */
    public static synchronized void resetClient() {
        CxClient client = sdkClient;
        // Both fields are cleared before the server call, so the next getAccessToken signs in anew
        // even when logout fails, which is only logged.
        sdkClient = null;
        sessionData = null;
        if (client != null) {
            try {
                client.logout();
            } catch (SdkException e) {
                logger.warn(e);
            }
        }
    }

    /**
     * Stops the scheduled renewal of the access token.
     */
    public static synchronized void cancelScheduledJob() {
        if (scheduledJob != null) {
            // false lets a check that is already running finish instead of interrupting it.
            scheduledJob.cancel(false);
            scheduledJob = null;
        }
    }

    private static void login() throws CxWebServiceStopException {
        CxViewerSettings settings = CxViewerPlugin.getSettings();
        String serverUrl = settings.getServerUrl();
        if (!new AuthenticationData().isServerUrlValid(serverUrl)) {
            throw new CxWebServiceStopException("No valid server URL is set: \"" + serverUrl + "\"");
        }
        if (settings.trustAllHosts) {
            SSLUtilities.trustAllHostnames();
            SSLUtilities.trustAllHttpsCertificates();
        }
        try {
            CxClient client = CxClientImpl.createNewInstance(
                    new SdkConfiguration(new URL(serverUrl), CLIENT_ID, ProxyService.getProxyParams(serverUrl)));
            sessionData = client.login();
            // The client is kept only after login returned a session; on failure both fields stay
            // as they were.
            sdkClient = client;
        } catch (MalformedURLException | SdkException e) {
            throw new CxWebServiceStopException(e.getMessage());
        }
        synchronized (CxWebService.class) {
            // Any earlier job is cancelled first, so repeated sign-ins leave at most one running.
            // The first check comes 15 s after sign-in, then 15 s after each check ends.
            cancelScheduledJob();
            scheduledJob = SCHEDULER.scheduleWithFixedDelay(CxWebService::renewScheduled,
                    RENEW_CHECK_SECONDS, RENEW_CHECK_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * The scheduled job. A session whose token cannot be renewed has ended: it is forgotten, so
     * the next use signs in again.
     */
    private static synchronized void renewScheduled() {
        try {
            renewOnExpiration();
        } catch (SdkException e) {
            logger.warn(e);
            // Cleared without calling logout; the checks then stop until the next sign-in
            // schedules a new job.
            sessionData = null;
            sdkClient = null;
            cancelScheduledJob();
        }
    }
}
