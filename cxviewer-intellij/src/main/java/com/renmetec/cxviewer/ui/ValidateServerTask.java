/*
 * Checks in the background whether the server at a given URL answers, so the settings panel stays
 * responsive. The panel builds one task per "Test Connection" click with the trimmed URL and calls
 * execute; doInBackground runs on a worker thread and stores its answer in a field, and done, on
 * the Swing event thread, passes that answer back to the panel. The panel cancels any earlier task
 * before starting a new one, and again when it is disposed.
 */
package com.renmetec.cxviewer.ui;

import com.renmetec.cxviewer.ws.ProxyService;
import com.cx.sdk.api.CxClient;
import com.cx.sdk.api.CxClientImpl;
import com.cx.sdk.api.SdkConfiguration;
import com.cx.sdk.domain.entities.ProxyParams;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.net.HttpConfigurable;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.util.Optional;

import javax.swing.SwingWorker;

/**
 * Validate server is reachable so as to not block the UI
 */
public class ValidateServerTask extends SwingWorker<Boolean, String> {

    private CxUrlAndCredentialsPanel credentialsPanel;
    private String serverUrl;
    /**
     * Written by doInBackground and read by done, which reports this field instead of calling
     * get(). So an unexpected exception leaves it false and is shown as unreachable.
     */
    private boolean isServerReachable;
    private final Logger logger = Logger.getInstance(this.getClass());

    /**
     * ValidateServerTask CTOR
     *
     * @param credentialsPanel The CxUrlAndCredentialsPanel
     * @param serverUrl The Renmetec server url
     */
    public ValidateServerTask(CxUrlAndCredentialsPanel credentialsPanel, String serverUrl) {
        super();
        this.credentialsPanel = credentialsPanel;
        this.serverUrl = serverUrl;
    }

    /**
     * @see javax.swing.SwingWorker#doInBackground()
     * @return Returns true if the server is available, otherwise false
     */
    @Override
    protected Boolean doInBackground() throws Exception {

        this.isServerReachable = false;

        if (this.isCancelled()) {
            return this.isServerReachable;
        }

        ProxyParams proxyParams = null;
        // Host and port are taken from the IDE's HTTP proxy settings, while only the proxy type
        // comes from the returned Proxy. Credentials are added only when proxy authentication is
        // on.
        Optional<Proxy> proxy = ProxyService.getIntelliJProxyFor(this.serverUrl);
        if (proxy.isPresent()) {
            HttpConfigurable proxySettings = HttpConfigurable.getInstance();
            proxyParams = new ProxyParams();
            proxyParams.setType(proxy.get().type().name());
            proxyParams.setServer(proxySettings.PROXY_HOST);
            proxyParams.setPort(proxySettings.PROXY_PORT);
            if (proxySettings.PROXY_AUTHENTICATION) {
                proxyParams.setUsername(proxySettings.getProxyLogin());
                proxyParams.setPassword(proxySettings.getPlainProxyPassword());
            }
        }

        // Create a new sdk client, needed for the API call; accepting all certificates applies to
        // its connections only
        try {
            // A badly formed URL throws MalformedURLException, an IOException, so it is caught
            // below and reported as unreachable.
            SdkConfiguration sdkConfiguration = new SdkConfiguration(new URL(this.serverUrl), "cx-intellij",
                    this.credentialsPanel.isAcceptAllCertChecked(), proxyParams);
            CxClient cxClient = CxClientImpl.createNewInstance(sdkConfiguration);
            this.isServerReachable = cxClient.isCxWebServiceAvailable();
        } catch (IOException e) {
            this.logger.info(e.getCause());
            return this.isServerReachable;
        }

        if (this.isCancelled()) {
            return this.isServerReachable;
        }

        return this.isServerReachable;
    }

    /**
     * @see javax.swing.SwingWorker#done()
     */
    @Override
    protected void done()
    {
        super.done();

        // cancel(true) still leads to done, so this check keeps a replaced or disposed task from
        // overwriting the panel's status label.
        if (!this.isCancelled()) {
            this.credentialsPanel.setServerReachable(this.isServerReachable);
        }
    }
}
