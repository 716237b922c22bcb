/*
 * Wraps the SOAP web service the viewer plugin talks to. initWS resolves the server name to a WSDL
 * URL and builds a CXF client port, which is kept in wService. That port is set up with
 * certificate trust, an authorization header, disabled schema validation and an optional proxy.
 * Each public web service call first runs checkIsTokenExpiredAndSetHeader, which re-attaches the
 * header and renews the access token through CxClient when it is near expiry; it then invokes one
 * SOAP operation, parses the raw response into a result object, traces it and returns it. Shared
 * state is the port, the CxModel's WSData (token times, refresh token, trust flag) and the server
 * name kept for re-login, so initWS must succeed before any call. XML reports come either from the
 * blocking getScanXMLReport or from calling createXMLReport, getXMLReportStatus and
 * getXMLReportByScanId in turn.
 */
package com.renmetec.cxviewer.ws;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.login.LoginDataHandler;
import com.renmetec.cxviewer.utils.CXFConfigurationUtils;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.utils.ProxyHandler;
import com.renmetec.cxviewer.ws.generated.eclipsews.ArrayOfResultStateData;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxEclipseWebService;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxEclipseWebServiceSoap;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSCreateReportResponse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSGraphTypeEnum;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSReportRequest;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSReportStatusResponse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSReportType;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponceResultPath;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseResultGraph;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScanResults;
import com.renmetec.cxviewer.ws.generated.eclipsews.LocalCodeContainer;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectConfiguration;
import com.renmetec.cxviewer.ws.generated.eclipsews.ProjectSettings;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultStateData;
import com.renmetec.cxviewer.ws.generated.eclipsews.SourceCodeSettings;
import com.renmetec.cxviewer.ws.generated.eclipsews.SourceLocationType;
import com.renmetec.cxviewer.ws.generated.resolver.CxClientType;
import com.renmetec.cxviewer.ws.results.CreateReportResult;
import com.renmetec.cxviewer.ws.results.GeneralResult;
import com.renmetec.cxviewer.ws.results.GetConfigurationsListResult;
import com.renmetec.cxviewer.ws.results.GetPresetsListResult;
import com.renmetec.cxviewer.ws.results.GetProjectConfigResult;
import com.renmetec.cxviewer.ws.results.GetProjectDataResult;
import com.renmetec.cxviewer.ws.results.GetQueryDescriptionResult;
import com.renmetec.cxviewer.ws.results.GetResultPathAdapter;
import com.renmetec.cxviewer.ws.results.GetResultStateListResult;
import com.renmetec.cxviewer.ws.results.GetScanDataResults;
import com.renmetec.cxviewer.ws.results.GetScanQueriesAdapter;
import com.renmetec.cxviewer.ws.results.GetScanResultsAdapter;
import com.renmetec.cxviewer.ws.results.GetScanStatusesAdapter;
import com.renmetec.cxviewer.ws.results.GetScanXMLResult;
import com.renmetec.cxviewer.ws.results.GetStatusOfScanResult;
import com.renmetec.cxviewer.ws.results.GetTeamsListResult;
import com.renmetec.cxviewer.ws.results.GetUsersAdapter;
import com.renmetec.cxviewer.ws.results.ResultLabelTypeEnum;
import com.renmetec.cxviewer.ws.results.RunScanResult;
import com.renmetec.cxviewer.ws.results.ScanReportStatusResult;
import com.renmetec.cxviewer.ws.results.StopScanResult;
import com.cx.sdk.api.CxClient;
import com.cx.sdk.api.dtos.SessionDTO;
import com.cx.sdk.domain.entities.ProxyParams;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;

/**
 * Contains all web service calls.
 * 
 */
public class WSMgr extends WSMgrBase {

    private final String SAST_GET_ALL_PROJECTS = "cxrestapi/projects";
    /**
     * Returned by getWSName as this manager's service name.
     */
    protected final static String WS_NAME = "CxEclipseWebService";
    public static final int WS_VERSION = 0x07;

    /**
     * Fetched from the plugin controller at construction; used only to test token expiry and to
     * trade the refresh token for a new session.
     */
    private CxClient cxClient;
    /**
     * Source of WSData: the trust-all-certificates flag read while connecting, and the token times
     * and refresh token read before every call.
     */
    private CxModel cxModel;
    /**
     * SOAP port built by connectToSOAP; it is null until initWS succeeds and is cleared at the
     * start of each initWS, so every call method depends on a prior successful initWS.
     */
    public CxEclipseWebServiceSoap wService;

    /**
     * Saved by initWS so that a renewed session is stored against the same server in
     * LoginDataHandler.setLoginData.
     */
    private String serverName;

    /**
     * Client type and version go to the base class; CxClient and CxModel are fetched once from the
     * controller, so CxViewerPlugin.getDefault() must already return a plugin with a controller
     * when a WSMgr is created.
     */
    public WSMgr(CxClientType clientType, int clientVersion) {
        super(clientType, clientVersion);
        this.cxClient = CxViewerPlugin.getDefault().getController().getCxClient();
        this.cxModel = CxViewerPlugin.getDefault().getController().getModel();
    }

    @Override
    public String getWSName() {
        return WS_NAME;
    }

    /**
     * Clears both this instance's port and the static WSResolver port before resolving, so if
     * validateServerData throws, no client from an earlier server is left in place; no connection
     * is attempted until the URL has resolved.
     */
    @Override
    public void initWS(String serverName) throws CxWebServiceException {
        this.serverName = serverName;
        this.wService = null;
        WSResolver.wService = null;
        URL wsdlLocation = makeWsdlLocation(validateServerData(serverName));
        connectToSOAP(wsdlLocation);
    }

    /**
     * Builds the port from the WSDL URL, then configures it in a fixed order: trust-all TLS only
     * when a port was obtained and the model's flag is set, then the authorization header,
     * disabled schema validation, and proxy settings. The same trust flag is also handed to
     * getWebServiceQName.
     */
    private void connectToSOAP(URL wsdlLocation) throws CxWebServiceException {

        boolean trustAllFlag = this.cxModel.getWSData().getTrustAllCertificatesFlag();
        QName serviceName = getWebServiceQName(wsdlLocation, trustAllFlag);

        CxEclipseWebService ws = new CxEclipseWebService(wsdlLocation,
                serviceName);
        // The port is stored in the field before configuration, so the utilities below act on the
        // very instance that later calls use.
        wService = ws.getCxEclipseWebServiceSoap();

        if ((wService != null) && trustAllFlag) {
            // The web service client configuration will blindly receive the
            // server certificate and trust it
            CXFConfigurationUtils.makeCxfWebServiceClientTrustEveryone(wService);
        }

        // attach Authorization header with the token
        CXFConfigurationUtils.setAuthorizationHeader(wService);

        // disable schema validation
        CXFConfigurationUtils.disableSchemaValidation(wService);

        // If proxy settings exist set them
        ProxyParams proxyParams = ProxyHandler.getProxyParams();
        // ProxyParams with a null type is treated the same as no proxy at all.
        if (proxyParams != null && proxyParams.getType() != null) {
            CXFConfigurationUtils.setProxySettings(wService, proxyParams);
        }

    }

    /**
     * Turns the server name into a resolved service URL through resolveServiceLocation and maps
     * failures to user-facing messages. A null or empty name gives the empty-server message,
     * MalformedURLException gives the malformed-URL message, and any other Throwable, Errors
     * included, gives the server-not-valid message. Causes are traced to the log but not attached
     * to the thrown exception.
     */
    private String validateServerData(String serverName)
            throws CxWebServiceException {
        String resolvedURL = null;

        if ((serverName != null) && (!serverName.isEmpty())) {
            try {
                resolvedURL = resolveServiceLocation(serverName, cxModel.getWSData().getTrustAllCertificatesFlag());

            } catch (MalformedURLException e) {
                CxLogger.getLogger().trace("Error during login.", e);
                throw new CxWebServiceException(
                        getErrorStatus(CxMessages.LoginDialog_ErrorMalformedURL_message));
            } catch (Throwable e) {
                CxLogger.getLogger().trace("Error during login.", e);
                throw new CxWebServiceException(
                        getErrorStatus(CxMessages.LoginDialog_ErrorServerNameNotValid_message));
            }
        } else {
            throw new CxWebServiceException(
                    getErrorStatus(CxMessages.LoginDialog_ErrorEmptyServerName_message));
        }
        return resolvedURL;
    }

    /**
     * Prepares IStatus object.
     * 
     * @param message
     * @return
     */
    public static IStatus getErrorStatus(String message) {
        // Every status built here carries the GENERAL_ERROR code and the plugin id, so error
        // statuses differ only in their message.
        return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
                message);
    }

    /**
     * Runs before each SOAP call. It re-attaches the authorization header every time, then asks
     * CxClient whether the token counts as expired at a point moved earlier by 15% of the span
     * between login and expiry. If it does, the refresh token is exchanged for a new session,
     * which is stored through LoginDataHandler before the header is set again. Returns true
     * whenever it does not throw; a refresh that yields no access token leaves the header set at
     * the start untouched.
     */
    public boolean checkIsTokenExpiredAndSetHeader()
            throws CxWebServiceException {

        WSData wsData = this.cxModel.getWSData();
        // Without WSData there are no token times to check, so the call fails early with the
        // not-initialized message.
        if (wsData == null) {
            throw new CxWebServiceException(
                    getErrorStatus(CxMessages.CxController_Web_service_data_not_initialized));
        }

        // attach Authorization header with the token
        CXFConfigurationUtils.setAuthorizationHeader(wService);

        // renew the token once 85% of its lifetime has passed
        long activeWindow = new Double((wsData.getAccessTokenExpiration() - wsData.getLoginDate()) * 0.15).longValue();
        // For a login time of 1000 and an expiry of 2000, activeWindow is 1000 * 0.15 = 150, so
        // expiry is tested against 1850. The Double-to-long conversion truncates fractions, and an
        // expiry equal to the login time gives a window of 0, so the real expiry is checked.
        if (cxClient.isTokenExpired(wsData.getAccessTokenExpiration() - activeWindow)) {
            SessionDTO session = cxClient.getAccessTokenFromRefreshToken(wsData.getRefreshToken());
            try {
                if (session.getAccessToken() != null) {
                    LoginDataHandler.setLoginData(session, this.serverName);

                    // Repeated after setLoginData so it runs once the new session is stored; the
                    // earlier call at the top ran before the renewal.
                    CXFConfigurationUtils.setAuthorizationHeader(wService);
                    if (CxLogger.getLogger().isInfoEnabled()) {
                        CxLogger.getLogger().info("Token was about to expired and renewed new expiration date is:- " +
                                new Date(session.getAccessTokenExpiration()));
                    }
                }
            } catch (CxWebServiceException e) {
                // Any CxWebServiceException raised while storing the new session is replaced by
                // one with the generic unexpected-error message; the original exception is not
                // chained.
                throw new CxWebServiceException(
                        getErrorStatus(CxMessages.Job_Unexpected_error_0));
            }
        }
        return true;
    }

    /**
     * Performs Get QueryDescription web service call to get scan query
     * description.
     * 
     * @param sessionId
     * @param queryId
     * @return
     * @throws CxWebServiceException
     */
    public GetQueryDescriptionResult getQueryDescription(String sessionId,
            int queryId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetQueryDescriptionResult responseObj = new GetQueryDescriptionResult();
        // parseResponseObject turns the generic basic response into the typed result object, which
        // the caller reads instead of the raw SOAP response.
        CxWSBasicRepsonse responce = wService.getQueryDescriptionByQueryId(
                sessionId, queryId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("QueryDescription response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs Logout web service call.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GeneralResult logout(String sessionId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GeneralResult responseObj = new GeneralResult();
        CxWSBasicRepsonse responce = wService.logout(sessionId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("Logout response: " + responseObj);

        // Local session and scan data are cleared only after the response has been parsed; an
        // exception thrown earlier in this method skips the clearing.
        LoginDataHandler.clearSessionAndScans();

        return responseObj;
    }

    /**
     * Performs Get PresetList web service call to the web service.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetPresetsListResult getPresetsList(String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetPresetsListResult responseObj = new GetPresetsListResult();
        CxWSBasicRepsonse responce = wService.getPresetList(sessionId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("Presets list response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs ProjectConfig web service call to the web service.
     * 
     * @param sessionId
     * @param projectId
     * @return
     * @throws CxWebServiceException
     */
    public GetProjectConfigResult getProjectConfiguration(String sessionId,
            long projectId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetProjectConfigResult responseObj = new GetProjectConfigResult();
        // The project id alone selects the configuration; no other project data is sent.
        CxWSBasicRepsonse responce = wService.getProjectConfiguration(
                sessionId, projectId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("ProjectsConfig response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs runScanAndAddToProject (RunScan) web service call to the web
     * service.
     * 
     * @param sessionId
     * @param projectId
     * @param publicProject
     * @param isScanPublic
     * @param fileInBytes
     * @return
     * @throws CxWebServiceException
     */
    public RunScanResult runScanForExistingProject(String sessionId,
            long projectId, boolean publicProject, boolean isScanPublic,
            byte[] fileInBytes) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        RunScanResult responseObj = new RunScanResult();
        // Only the project id is set, identifying the existing project to scan; the zipped sources
        // travel as raw bytes in the LocalCodeContainer.
        ProjectSettings projectSettings = new ProjectSettings();
        projectSettings.setProjectID(projectId);
        LocalCodeContainer localCodeContainer = new LocalCodeContainer();
        localCodeContainer.setZippedFile(fileInBytes);

        // publicProject and isScanPublic are passed through unchanged, unlike createAndRunProject,
        // which forces the scan flag to false for a project hidden from other users.
        CxWSBasicRepsonse responce = wService.runScanAndAddToProject(sessionId,
                projectSettings, localCodeContainer, publicProject,
                isScanPublic);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "updateProjectIncremetally response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs Create And RunProject(RunScan web service call to the web
     * service.
     * 
     * @param teamId
     * @param presetId
     * @param configurationId
     * @param visibleToOtherUsers
     * @param isScanPublic
     * @param sessionId
     * @param projectName
     * @param zipPsw
     * @param fileInBytes
     * @return
     * @throws CxWebServiceException
     */
    public RunScanResult createAndRunProject(String teamId, long presetId,
            long configurationId, boolean visibleToOtherUsers,
            boolean isScanPublic, String sessionId, String projectName,
            String zipPsw, byte[] fileInBytes) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        RunScanResult responseObj = new RunScanResult();
        ProjectSettings settings = new ProjectSettings();
        // teamId is stored as the associated group id, the same kind of id that getTeamsList
        // obtains from the associated-groups operation.
        settings.setAssociatedGroupID(teamId);
        settings.setPresetID(presetId);
        settings.setScanConfigurationID(configurationId);
        settings.setProjectName(projectName);
        // Example: with visibleToOtherUsers false and isScanPublic true, the request below sends
        // false for both flags; with visibleToOtherUsers true, isScanPublic is sent as given.
        LocalCodeContainer container = new LocalCodeContainer();
        container.setZippedFile(fileInBytes);
        // a scan can only be public if the project is visible to other users
        CxWSBasicRepsonse responce = wService.createAndRunProject(sessionId,
                settings, container, visibleToOtherUsers,
                visibleToOtherUsers ? isScanPublic : false);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "createAndRunProject response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs Get Result for Query web service call to the web service.
     * 
     * @param sessionId
     * @param scanId
     * @param queryId
     * @return
     * @throws CxWebServiceException
     */
    public GetScanResultsAdapter getResultsForQuery(String sessionId,
            long scanId, long queryId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        // Same token check and parse as the other calls, but this adapter is not traced to the
        // log; getResultPath below behaves the same way.
        GetScanResultsAdapter reportResponseObj = new GetScanResultsAdapter();
        CxWSBasicRepsonse responce = wService.getResultsForQuery(sessionId,
                scanId, queryId);
        reportResponseObj.parseResponseObject(responce);
        return reportResponseObj;
    }

    /**
     * Performs Get getResultPath web service call to the web service.
     * 
     * @param sessionId
     * @param scanId
     * @param pathId
     * @return
     * @throws CxWebServiceException
     */
    public GetResultPathAdapter getResultPath(String sessionId, long scanId,
            long pathId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetResultPathAdapter reportResponseObj = new GetResultPathAdapter();
        // pathId identifies a single result path within the given scan.
        CxWSBasicRepsonse responce = wService.getResultPath(sessionId, scanId,
                pathId);
        reportResponseObj.parseResponseObject(responce);
        return reportResponseObj;
    }

    /**
     * Performs getProjectsDisplayData web service call to the web service.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetProjectDataResult getProjectsDisplayData(String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetProjectDataResult responseObj = new GetProjectDataResult();
        CxWSBasicRepsonse responce = wService.getProjectsDisplayData(sessionId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("ProjectsData response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getScansDisplayData() web service call to the web service.
     * 
     * @param sessionId
     * @param projectId
     * @return
     * @throws CxWebServiceException
     */
    public GetScanDataResults getProjectFinishedScans(String sessionId,
            long projectId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetScanDataResults responseObj = new GetScanDataResults();
        // The method name speaks of finished scans, but the result is whatever getScansDisplayData
        // reports for the project; nothing is filtered here.
        CxWSBasicRepsonse responce = wService.getScansDisplayData(sessionId,
                projectId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("ScansData response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getQueriesForScan() web service call.
     * 
     * @param sessionId
     * @param scanId
     * @return
     * @throws CxWebServiceException
     */
    public GetScanQueriesAdapter getQueriesForScan(String sessionId,
            long scanId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetScanQueriesAdapter reportResponseObj = new GetScanQueriesAdapter();
        // Queries are requested per scan id; result ids from them feed calls such as
        // getResultsForQuery, which takes the same scan id plus a query id.
        CxWSBasicRepsonse responce = wService.getQueriesForScan(sessionId,
                scanId);
        reportResponseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "getQueriesForScan response: " + reportResponseObj);
        return reportResponseObj;
    }

    /**
     * Performs getResultStateList() web service call.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetResultStateListResult getResultStateList(String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetResultStateListResult responseObj = new GetResultStateListResult();
        CxWSBasicRepsonse responce = wService.getResultStateList(sessionId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "GetResultStateList response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getUsers() web service call.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetUsersAdapter getUsers(String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetUsersAdapter reportResponseObj = new GetUsersAdapter();
        CxWSBasicRepsonse responce = wService.getAllUsers(sessionId);
        reportResponseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "getResultPath response: " + reportResponseObj);
        return reportResponseObj;
    }

    /**
     * Performs update state (remark/severity/state or assigned user) web
     * service call.
     * 
     * @param sessionId
     * @param projectId
     * @param scanId
     * @param pathIds
     * @param users
     * @return
     * @throws CxWebServiceException
     */
    public GeneralResult updateAssignedUsers(String sessionId, long projectId,
            long scanId, List<Long> pathIds, String users)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        // The four public update methods each check the token and then delegate to the protected
        // updateStates with their own ResultLabelTypeEnum value. The protected overload runs no
        // token check itself, so any new caller must run checkIsTokenExpiredAndSetHeader first.
        return updateStates(sessionId, projectId, scanId, pathIds,
                ResultLabelTypeEnum.User, users);
    }

    /**
     * Performs update state (remark/severity/state or assigned user) web
     * service call.
     * 
     * @param sessionId
     * @param projectId
     * @param scanId
     * @param pathIds
     * @param remarks
     * @return
     * @throws CxWebServiceException
     */
    public GeneralResult updateRemarks(String sessionId, long projectId,
            long scanId, List<Long> pathIds, String remarks)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        return updateStates(sessionId, projectId, scanId, pathIds,
                ResultLabelTypeEnum.Remark, remarks);
    }

    /**
     * Performs update state (remark/severity/state or assigned user) web
     * service call.
     * 
     * @param sessionId
     * @param projectId
     * @param scanId
     * @param pathIds
     * @param severitiesId
     * @return
     * @throws CxWebServiceException
     */
    public GeneralResult updateSeverities(String sessionId, long projectId,
            long scanId, List<Long> pathIds, String severitiesId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        return updateStates(sessionId, projectId, scanId, pathIds,
                ResultLabelTypeEnum.Severity, severitiesId);
    }

    /**
     * Performs update state (remark/severity/state or assigned user) web
     * service call.
     * 
     * @param sessionId
     * @param projectId
     * @param scanId
     * @param pathIds
     * @param stateIds
     * @return
     * @throws CxWebServiceException
     */
    public GeneralResult updateStates(String sessionId, long projectId,
            long scanId, List<Long> pathIds, String stateIds)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        return updateStates(sessionId, projectId, scanId, pathIds,
                ResultLabelTypeEnum.State, stateIds);
    }

    /**
     * Performs update state (remark/severity/state or assigned user) web
     * service call.
     * 
     * @param sessionId
     * @param projectId
     * @param scanId
     * @param pathIds
     * @param resultFieldId
     * @param fieldData
     * @return
     */
    protected GeneralResult updateStates(String sessionId, long projectId,
            long scanId, List<Long> pathIds, ResultLabelTypeEnum resultFieldId,
            String fieldData) {
        // Builds one ResultStateData per path id, all sharing the same scan, project, label type
        // and value, and sends them in a single updateSetOfResultState request. An empty pathIds
        // list still sends a request, with an empty array. Example: pathIds [11, 12] with Severity
        // and value "2" sends two entries whose data is "2" and whose remarks are empty.
        GeneralResult responseObj = new GeneralResult();
        ArrayOfResultStateData resultsStates = new ArrayOfResultStateData();
        // Entries are added to the live list returned by the JAXB-style getter, so nothing needs
        // to be set back on resultsStates.
        List<ResultStateData> resultsData = resultsStates.getResultStateData();

        for (int i = 0; i < pathIds.size(); i++) {
            Long pathId = pathIds.get(i);
            ResultStateData data = new ResultStateData();
            data.setScanId(scanId);
            data.setProjectId(projectId);
            data.setPathId(pathId);
            // Remark text goes into the remarks field and every other label type into the data
            // field; the unused field is sent as an empty string rather than null.
            if (resultFieldId == ResultLabelTypeEnum.Remark) {
                data.setRemarks(fieldData);
                data.setData("");
            } else {
                data.setRemarks("");
                data.setData(fieldData);
            }
            // The label type travels as the enum's code, not as the enum itself.
            data.setResultLabelType(resultFieldId.getCode());

            resultsData.add(data);
        }

        CxWSBasicRepsonse responce = wService.updateSetOfResultState(sessionId,
                resultsStates);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "UpdateStates response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs updateRemark() web service call.
     * 
     * @param sessionId
     * @param projectId
     * @param scanId
     * @param pathId
     * @param remark
     * @return
     * @throws CxWebServiceException
     */
    public GeneralResult updateRemark(String sessionId, long projectId,
            long scanId, long pathId, String remark)
            throws CxWebServiceException {
        // Single-path form of a remark update: the remark sits in the remarks position, the Remark
        // code is the label type and the data string is empty. Note that the SOAP operation takes
        // scan, path and project in that order.
        checkIsTokenExpiredAndSetHeader();
        GeneralResult responseObj = new GeneralResult();

        CxWSBasicRepsonse responce = wService.updateResultState(sessionId,
                scanId, pathId, projectId, remark, ResultLabelTypeEnum.Remark.getCode(), "");
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "UpdateRemark response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getResultRemarkHistory() web service call.
     * 
     * @param sessionId
     * @param scanId
     * @param pathId
     * @return
     * @throws CxWebServiceException
     */
    public GetResultPathAdapter getResultRemarkHistory(String sessionId,
            long scanId, long pathId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetResultPathAdapter reportResponseObj = new GetResultPathAdapter();
        // The generated ResultLabelTypeEnum must be fully qualified here because the imported
        // results-package ResultLabelTypeEnum has the same simple name; REMARK requests the remark
        // history of the path.
        CxWSResponceResultPath responce = wService
                .getPathCommentsHistory(sessionId, scanId,
                        pathId,
                        com.renmetec.cxviewer.ws.generated.eclipsews.ResultLabelTypeEnum.REMARK);
        reportResponseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "getResultRemarkHistory response: " + reportResponseObj);
        return reportResponseObj;
    }

    /**
     * Performs runIncrementalScan() web service call to the web service.
     * 
     * @param sessionId
     * @param projectId
     * @param publicProject
     * @param isScanPublic
     * @param fileInBytes
     * @return
     * @throws CxWebServiceException
     */
    public GeneralResult runIncrementalScan(String sessionId, long projectId,
            boolean publicProject, boolean isScanPublic, byte[] fileInBytes)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        LocalCodeContainer localCodeContainer = new LocalCodeContainer();
        localCodeContainer.setZippedFile(fileInBytes);

        // The source settings mark the code as local and hold the same container, and the
        // configuration's project settings carry the project id; only the project settings and the
        // container are passed to runIncrementalScan.
        SourceCodeSettings srcSett = new SourceCodeSettings();
        srcSett.setSourceOrigin(SourceLocationType.LOCAL);
        srcSett.setPackagedCode(localCodeContainer);

        ProjectConfiguration projectConfiguration = new ProjectConfiguration();
        projectConfiguration.setSourceCodeSettings(srcSett);
        projectConfiguration.setProjectSettings(new ProjectSettings());
        projectConfiguration.getProjectSettings().setProjectID(projectId);

        CxWSBasicRepsonse responce = wService.runIncrementalScan(sessionId,
                projectConfiguration.getProjectSettings(), localCodeContainer,
                publicProject, isScanPublic);

        GeneralResult responseObj = new GeneralResult();
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "runIncrementalScan response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getScanStatuses web service call to the web service.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetScanStatusesAdapter getScanStatuses(String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetScanStatusesAdapter responseObj = new GetScanStatusesAdapter();
        CxWSBasicRepsonse responce = wService.getScansStatuses(sessionId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "getScanStatuses response: " + responseObj);
        return responseObj;
    }

    public GeneralResult checkProjectName(String sessionId,
            String projectName, String groupId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GeneralResult responseObj = new GeneralResult();
        // Asks the server whether projectName is acceptable within the given group; the answer is
        // read from the parsed GeneralResult.
        CxWSBasicRepsonse responce = wService.isValidProjectName(sessionId,
                projectName, groupId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "checkProjectName response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getTeamsList web service call to the web service.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetTeamsListResult getTeamsList(String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetTeamsListResult responseObj = new GetTeamsListResult();
        // Teams come from the associated-groups operation, which matches createAndRunProject
        // storing its teamId as the associated group id.
        CxWSBasicRepsonse responce = wService.getAssociatedGroupsList(sessionId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("Teams list response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getConfigurationsList web service call to the web service.
     * 
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetConfigurationsListResult getConfigurationsList(String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetConfigurationsListResult responseObj = new GetConfigurationsListResult();
        CxWSBasicRepsonse responce = wService.getConfigurationSetList(sessionId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace(
                "Configurations list response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs stopScan web service call to the web service.
     * 
     * @param scanId
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public StopScanResult stopScan(String scanId, String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        StopScanResult responseObj = new StopScanResult();
        // The method takes scanId before sessionId, while cancelScan expects the session first;
        // the arguments are reordered here.
        CxWSBasicRepsonse responce = wService.cancelScan(sessionId, scanId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("StopScan response: " + responseObj);
        return responseObj;
    }

    /**
     * Performs getStatusOfScan web service call to the web service.
     * 
     * @param runId
     * @param sessionId
     * @return
     * @throws CxWebServiceException
     */
    public GetStatusOfScanResult getStatusOfScan(String runId, String sessionId)
            throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        GetStatusOfScanResult responseObj = new GetStatusOfScanResult();
        // Same reordering as stopScan: runId comes first in this method but second in
        // getStatusOfSingleScan.
        CxWSBasicRepsonse responce = wService.getStatusOfSingleScan(sessionId,
                runId);
        responseObj.parseResponseObject(responce);
        CxLogger.getLogger().trace("ScanStatus response: " + responseObj);
        return responseObj;
    }

    /**
     * Blocking report download: requests an XML report, polls its status on a private
     * single-thread scheduler until it is ready or failed, then fetches the bytes. Every failure
     * is logged and thrown as a plain Exception whose message names the scan id and the type, and,
     * once the report exists, the report id. Failures are a refused creation, no answer within
     * three minutes, a failed report or an unsuccessful fetch.
     */
    public byte[] getScanXMLReport(String sessionId, long scanId) throws Exception {
        checkIsTokenExpiredAndSetHeader();

        String type = "XML";
        CxWSReportRequest reportRequest = new CxWSReportRequest();
        reportRequest.setScanID(scanId);
        reportRequest.setType(CxWSReportType.fromValue(type));
        CxWSCreateReportResponse resp = wService.createScanReport(sessionId, reportRequest);
        CxLogger.getLogger().trace("ScanStatus response: " + resp);
        if (!resp.isIsSuccesfull()) {
            String err = "Cannot create scan(" + scanId + ") " + type + " report: " + resp.getErrorMessage();
            CxLogger.getLogger().error(err);
            throw new Exception(err);
        }

        final long repoId = resp.getID();
        // A fresh one-thread scheduler is made per call; it is shut down both by the task on
        // completion and in the finally block, so the pool is closed on every exit path.
        final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        // polls the report status until it is ready or has failed
        FutureTask<CxWSReportStatusResponse> checkRepoStatusTask = new FutureTask<CxWSReportStatusResponse>(new Thread(), null) {
            // The Thread passed to the constructor never runs because run is overridden. The
            // future completes only through set, called once the status reports ready or failed,
            // and stays pending otherwise; each run overwrites this field with the latest poll.
            CxWSReportStatusResponse statusResp;

            @Override
            public void run() {
                statusResp = wService.getScanReportStatus(sessionId, repoId);
                if (statusResp.isIsReady() || statusResp.isIsFailed()) {
                    // Shutdown stops further periodic runs, since ScheduledThreadPoolExecutor
                    // cancels periodic tasks at shutdown by default; set then releases the thread
                    // blocked in get.
                    scheduler.shutdown();
                    set(statusResp);
                }
            }
        };
        // First poll after 1 second, then one every 3 seconds: within the 3-minute wait below,
        // polls fall at 1, 4, 7, ..., 178 seconds, 60 in all. If a poll throws,
        // scheduleAtFixedRate suppresses later runs and get waits out the full timeout.
        scheduler.scheduleAtFixedRate(checkRepoStatusTask, 1, 3, TimeUnit.SECONDS);
        CxWSReportStatusResponse statusResp;
        try {
            // A timeout, an interruption and an ExecutionException all land in the catch below and
            // are reported with the same timeout message.
            statusResp = checkRepoStatusTask.get(3, TimeUnit.MINUTES);
        } catch (Exception e) {
            String err = "Timeout to get scan(" + scanId + ") " + type + " report(" + repoId + ")";
            CxLogger.getLogger().error(err);
            throw new Exception(err);
        } finally {
            scheduler.shutdown();
        }
        // A completed future means ready or failed, so this check separates the two; a ready
        // report goes on to the download.
        if (statusResp.isIsFailed()) {
            String err = "Cannot get scan(" + scanId + ") " + type + " report(" + repoId + ") status: " + statusResp.getErrorMessage();
            CxLogger.getLogger().error(err);
            throw new Exception(err);
        }

        CxWSResponseScanResults repoResp = wService.getScanReport(sessionId, repoId);
        if (!repoResp.isIsSuccesfull()) {
            String err = "Cannot get data of scan(" + scanId + ") " + type + " report(" + repoId + "): " + repoResp.getErrorMessage();
            CxLogger.getLogger().error(err);
            throw new Exception(err);
        }
        // The report content is returned as the raw bytes of the scan results.
        return repoResp.getScanResults();
    }

    /**
     * First step of the non-blocking report flow: it only requests the XML report and stores the
     * returned id in the result, whatever the parsed success flag says. That id is what
     * getXMLReportStatus and getXMLReportByScanId expect as repoId.
     */
    public CreateReportResult createXMLReport(String sessionId, long scanId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        String type = "XML";
        CxWSReportRequest reportRequest = new CxWSReportRequest();
        reportRequest.setScanID(scanId);
        reportRequest.setType(CxWSReportType.fromValue(type));
        CxWSCreateReportResponse resp = wService.createScanReport(sessionId, reportRequest);
        CreateReportResult responseObj = new CreateReportResult();
        responseObj.parseResponseObject(resp);
        responseObj.setRepoId(resp.getID());
        CxLogger.getLogger().trace("CreateXMLReport response: " + resp);
        return responseObj;
    }

    /**
     * Copies the success flag, error message and ready flag of the status response into a
     * ScanReportStatusResult; the ready flag shows whether the report can be fetched with
     * getXMLReportByScanId yet.
     */
    public ScanReportStatusResult getXMLReportStatus(String sessionId, long repoId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        CxWSReportStatusResponse scanReportStatus = wService.getScanReportStatus(sessionId, repoId);
        ScanReportStatusResult responseObj = new ScanReportStatusResult();
        responseObj.setSuccessfull(scanReportStatus.isIsSuccesfull());
        responseObj.setErrorMessage(scanReportStatus.getErrorMessage());
        responseObj.setReportReady(scanReportStatus.isIsReady());
        CxLogger.getLogger().trace("ScansXMlStatus response: " + responseObj);
        return responseObj;
    }

    /**
     * Despite the method name, the long argument is the report id from createXMLReport, passed
     * straight to getScanReport.
     */
    public GetScanXMLResult getXMLReportByScanId(String sessionId, long repoId) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        CxWSResponseScanResults repoResp = wService.getScanReport(sessionId, repoId);
        GetScanXMLResult responseObj = new GetScanXMLResult();
        responseObj.parseResponseObject(repoResp);
        CxLogger.getLogger().trace("ScansXMLReport response: " + responseObj);
        return responseObj;
    }

    /**
     * Returns the generated graph response as is, with no result wrapper or parsing; maxNodes, the
     * graph type and the not-exploitable flag are forwarded to the server unchanged.
     */
    public CxWSResponseResultGraph getResultGraphForQuery(String sessionId, long scanId, long queryId, int maxNodes, CxWSGraphTypeEnum graphType, boolean includeNotExploitable) throws CxWebServiceException {
        checkIsTokenExpiredAndSetHeader();

        CxWSResponseResultGraph resultGraph = wService.getResultGraphForQuery(sessionId, scanId, queryId, maxNodes, graphType, includeNotExploitable);
        CxLogger.getLogger().trace("ScansXMLReport response: " + resultGraph);
        return resultGraph;
    }
}
