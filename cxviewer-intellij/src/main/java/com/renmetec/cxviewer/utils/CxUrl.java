/*
 * Builds java.net.URL values for the server's endpoints by appending fixed path suffixes to the
 * server URL read from CxViewerPlugin.getSettings(). The web-client page and resolver builders
 * chain on cxWebClientServerUrl or cxPortalServerUrl. When that base is null, calling toString on
 * it throws NullPointerException, which they catch and turn into null without logging. Any other
 * failure is logged and also yields null. The two ForServer builders take an explicit server
 * string and throw MalformedURLException to the caller instead. It also holds constants naming the
 * web service, its interface version and a locale id.
 */
package com.renmetec.cxviewer.utils;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.intellij.openapi.diagnostic.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class CxUrl {
    private static final Logger logger = Logger.getInstance(CxUrl.class);

    public static final int LCID = 1033;

    public static final QName WEBSERVICE_NAME = new QName("http://Renmetec.com/v7", "CxIntelliJWebService");

    public static final int WEBSERVICE_INTERFACE_VERSION = 1;

    @Nullable
    public static URL cxRestApiServerUrl() throws CxWebServiceStopException {
        try {
            return new URL(CxViewerPlugin.getSettings().getServerUrl() + "/cxrestapi");
        } catch (MalformedURLException e) {
            // A malformed setting, such as one with no protocol, gives null rather than an
            // exception.
            return null;
        }
    }
    @Nullable
    public static URL cxServerUrl() throws CxWebServiceStopException {
        try {
            return new URL(CxViewerPlugin.getSettings().getServerUrl());
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Nullable
    public static URL cxPortalServerUrl() throws CxWebServiceStopException {
        try {
            return new URL(CxViewerPlugin.getSettings().getServerUrl() + "/Cxwebinterface");
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Nullable
    public static URL cxWSResolverWebServiceUrl() {
        try {
            // A null portal URL makes toString throw NullPointerException, which the next catch
            // turns into a silent null.
            return new URL(cxPortalServerUrl().toString() + "/CxWSResolver.asmx");
        } catch (NullPointerException e) {
            return null;
        } catch (Exception e) {
            // Failures other than a null base are logged before null is returned.
            logger.error(e);
            return null;
        }
    }
    public static URL cxWSResolverWSDLUrlForServer(String serverUrl) throws MalformedURLException {
        return new URL(serverUrl + "/Cxwebinterface/CxWSResolver.asmx?WSDL");
    }
    public static URL cxWSUrlForServer(String serverUrl) throws MalformedURLException {
        return new URL(serverUrl);
    }
    @Nullable
    public static URL cxWebClientServerUrl() {
        try {
            return new URL(CxViewerPlugin.getSettings().getServerUrl() + "/CxWebclient");
        } catch (MalformedURLException e) {
            return null;
        }

    }

    @Nullable
    public static URL cxWebClientTreePageUrl(long scanId, long projectID) {
        try {
            // For scanId 5 and projectID 7 the query becomes
            // "/ViewerTree.aspx?scanid=5&projectid=7" after the "/CxWebclient" base.
            return new URL(cxWebClientServerUrl().toString() +
                     "/ViewerTree.aspx?scanid=" + scanId + "&projectid=" + projectID);
        } catch (NullPointerException e) {
            return null;
        } catch (Exception e) {
            logger.error(e);
            return null;
        }
    }

    @Nullable
    public static URL cxWebClientGridPageUrl(long scanId, long projectId, long pathId) {
        try {
            return new URL(cxWebClientServerUrl().toString() +
                    "/ViewerGrid.aspx?scanid=" + scanId + "&projectid=" + projectId);
        } catch (NullPointerException e) {
            return null;
        } catch (Exception e) {
            logger.error(e);
            return null;
        }
    }

    @Nullable
    public static URL cxWebClientPathPageUrl(long scanId, long projectID) {
        try {
            return new URL(cxWebClientServerUrl().toString() +
                    "/ViewerPath.aspx?scanid=" + scanId + "&projectid=" + projectID);
        } catch (NullPointerException e) {
            return null;
        } catch (Exception e) {
            logger.error(e);
            return null;
        }
    }


    public static boolean isLoginPage(String url) {
        return StringUtils.containsIgnoreCase(url, "login.aspx");
    }

    @Nullable
    public static URL cxPluginsLoginUrl(String cxSessionId) {
        try {
            // The session id is appended as given, so "abc" yields
            // ".../CxWebclient/PluginsLogin.aspx?cxsid=abc".
            return new URL(cxWebClientServerUrl().toString() +
                    "/PluginsLogin.aspx?cxsid=" + cxSessionId);
        } catch (NullPointerException e) {
            return null;
        } catch (Exception e) {
            logger.error(e);
            return null;
        }
    }

}
