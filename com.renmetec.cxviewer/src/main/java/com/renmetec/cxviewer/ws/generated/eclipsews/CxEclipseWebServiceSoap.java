/*
 * Declares the client-side contract for a SOAP service: each method maps one Java call onto one
 * document/literal wrapped operation in a single XML namespace. A JAX-WS runtime turns the
 * interface into a proxy. The proxy packs the arguments into the request wrapper class named on
 * each method, sends them with the given SOAP action, and unpacks the result element from the
 * matching response wrapper. Every operation except login, ssoLogin and verifySupportedVersion
 * takes a session string as its first argument, so only those three can be called with no session
 * value in hand. Parameter, result and wrapper names are wire names, so changing any of them
 * changes the XML the service must match.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://Renmetec.com/v7", name = "CxEclipseWebServiceSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface CxEclipseWebServiceSoap {

    // Sends sessionID and a long projectID inside a GetScansDisplayData wrapper and returns the
    // object bound from the GetScansDisplayDataResult element. For example, getScansDisplayData(s,
    // 42) produces a request element GetScansDisplayData with children named sessionID and
    // projectID. The SOAP action string ends in the same operation name. Because projectID is a
    // primitive long, a value is always sent; a caller cannot leave it out.
    @WebResult(name = "GetScansDisplayDataResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetScansDisplayData", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScansDisplayData")
    @WebMethod(operationName = "GetScansDisplayData", action = "http://Renmetec.com/v7/GetScansDisplayData")
    @ResponseWrapper(localName = "GetScansDisplayDataResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScansDisplayDataResponse")
    public CxWSResponseScansDisplayData getScansDisplayData(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "projectID", targetNamespace = "http://Renmetec.com/v7")
            long projectID
    );

    // Selects a description by the int cweId. This operation spells its session element sessionId,
    // with a lowercase d, unlike the sessionID used by most neighbours, and the @WebParam name
    // must match exactly. It returns the same CxWSResponseQueryDescription type as
    // getQueryDescriptionByQueryId, which selects by queryId instead.
    @WebResult(name = "GetQueryDescriptionResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetQueryDescription", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetQueryDescription")
    @WebMethod(operationName = "GetQueryDescription", action = "http://Renmetec.com/v7/GetQueryDescription")
    @ResponseWrapper(localName = "GetQueryDescriptionResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetQueryDescriptionResponse")
    public CxWSResponseQueryDescription getQueryDescription(
            @WebParam(name = "sessionId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionId,
            @WebParam(name = "cweId", targetNamespace = "http://Renmetec.com/v7")
            int cweId
    );

    // Takes four arguments: the session, a numeric project, a ProjectConfiguration object that
    // JAXB marshals into the projectConfiguration element, and isPublicScan. Because isPublicScan
    // is a primitive, it is always sent, so a caller must choose true or false explicitly. The
    // reply is the shared CxWSBasicRepsonse type, the same one returned by setFalsePositiveFlag,
    // logout, cancelScan, both result-state updates, isValidProjectName and
    // verifySupportedVersion.
    @WebResult(name = "UpdateProjectIncrementalConfigurationResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "UpdateProjectIncrementalConfiguration", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.UpdateProjectIncrementalConfiguration")
    @WebMethod(operationName = "UpdateProjectIncrementalConfiguration", action = "http://Renmetec.com/v7/UpdateProjectIncrementalConfiguration")
    @ResponseWrapper(localName = "UpdateProjectIncrementalConfigurationResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.UpdateProjectIncrementalConfigurationResponse")
    public CxWSBasicRepsonse updateProjectIncrementalConfiguration(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "projectID", targetNamespace = "http://Renmetec.com/v7")
            long projectID,
            @WebParam(name = "projectConfiguration", targetNamespace = "http://Renmetec.com/v7")
            ProjectConfiguration projectConfiguration,
            @WebParam(name = "isPublicScan", targetNamespace = "http://Renmetec.com/v7")
            boolean isPublicScan
    );

    // Takes only the session, so nothing in this call can narrow which projects come back. Any
    // selection is made by the service from the session value alone.
    @WebResult(name = "GetProjectsDisplayDataResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetProjectsDisplayData", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetProjectsDisplayData")
    @WebMethod(operationName = "GetProjectsDisplayData", action = "http://Renmetec.com/v7/GetProjectsDisplayData")
    @ResponseWrapper(localName = "GetProjectsDisplayDataResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetProjectsDisplayDataResponse")
    public CxWSResponseProjectsDisplayData getProjectsDisplayData(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // Uses the capitalised element names SessionID and ReportID, while the Java parameters are
    // camel case; the @WebParam name, not the Java name, is what goes on the wire. getScanReport
    // uses the same two element names and the same long type for the report, so one report number
    // fits both operations.
    @WebResult(name = "GetScanReportStatusResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetScanReportStatus", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScanReportStatus")
    @WebMethod(operationName = "GetScanReportStatus", action = "http://Renmetec.com/v7/GetScanReportStatus")
    @ResponseWrapper(localName = "GetScanReportStatusResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScanReportStatusResponse")
    public CxWSReportStatusResponse getScanReportStatus(
            @WebParam(name = "SessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "ReportID", targetNamespace = "http://Renmetec.com/v7")
            long reportID
    );

    // One call carries the project settings, the local code container and two visibility flags.
    // The wire names mix casing: SessionID, ProjectSettings and LocalCodeContainer are
    // capitalised, while visibleToOtherUsers and isScanPublic are not. runIncrementalScan and
    // runScanAndAddToProject take the same Java types but lowercase element names, so their
    // signatures cannot be merged without changing the XML. All three run operations return
    // CxWSResponseRunID.
    @WebResult(name = "CreateAndRunProjectResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "CreateAndRunProject", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.CreateAndRunProject")
    @WebMethod(operationName = "CreateAndRunProject", action = "http://Renmetec.com/v7/CreateAndRunProject")
    @ResponseWrapper(localName = "CreateAndRunProjectResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.CreateAndRunProjectResponse")
    public CxWSResponseRunID createAndRunProject(
            @WebParam(name = "SessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "ProjectSettings", targetNamespace = "http://Renmetec.com/v7")
            ProjectSettings projectSettings,
            @WebParam(name = "LocalCodeContainer", targetNamespace = "http://Renmetec.com/v7")
            LocalCodeContainer localCodeContainer,
            @WebParam(name = "visibleToOtherUsers", targetNamespace = "http://Renmetec.com/v7")
            boolean visibleToOtherUsers,
            @WebParam(name = "isScanPublic", targetNamespace = "http://Renmetec.com/v7")
            boolean isScanPublic
    );

    // One of the three operations with no session parameter. It takes a Credentials object bound
    // to the encryptedCredentials element, plus an int lcid. It has the same shape as login,
    // differing only in the credentials element name (applicationCredentials there) and in its
    // operation and action names; both return CxWSResponseLoginData.
    @WebResult(name = "SsoLoginResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "SsoLogin", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.SsoLogin")
    @WebMethod(operationName = "SsoLogin", action = "http://Renmetec.com/v7/SsoLogin")
    @ResponseWrapper(localName = "SsoLoginResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.SsoLoginResponse")
    public CxWSResponseLoginData ssoLogin(
            @WebParam(name = "encryptedCredentials", targetNamespace = "http://Renmetec.com/v7")
            Credentials encryptedCredentials,
            @WebParam(name = "lcid", targetNamespace = "http://Renmetec.com/v7")
            int lcid
    );

    // Identifies one finding by resultId and pathId within projectId, then sends
    // falsePositiveFlag. The elements ResultId and PathId are capitalised while projectId and
    // sessionID are not, and each must stay exactly as written. The flag is a primitive boolean,
    // so setting and clearing are separate explicit calls with true and false.
    @WebResult(name = "SetFalsePositiveFlagResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "SetFalsePositiveFlag", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.SetFalsePositiveFlag")
    @WebMethod(operationName = "SetFalsePositiveFlag", action = "http://Renmetec.com/v7/SetFalsePositiveFlag")
    @ResponseWrapper(localName = "SetFalsePositiveFlagResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.SetFalsePositiveFlagResponse")
    public CxWSBasicRepsonse setFalsePositiveFlag(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "ResultId", targetNamespace = "http://Renmetec.com/v7")
            long resultId,
            @WebParam(name = "PathId", targetNamespace = "http://Renmetec.com/v7")
            long pathId,
            @WebParam(name = "projectId", targetNamespace = "http://Renmetec.com/v7")
            long projectId,
            @WebParam(name = "falsePositiveFlag", targetNamespace = "http://Renmetec.com/v7")
            boolean falsePositiveFlag
    );

    // Session-only query returning a CxWSResponseScanStatusArray with no filter arguments.
    // getStatusOfSingleScan covers one run, selected by a String runId, and returns
    // CxWSResponseScanStatus instead.
    @WebResult(name = "GetScansStatusesResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetScansStatuses", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScansStatuses")
    @WebMethod(operationName = "GetScansStatuses", action = "http://Renmetec.com/v7/GetScansStatuses")
    @ResponseWrapper(localName = "GetScansStatusesResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScansStatusesResponse")
    public CxWSResponseScanStatusArray getScansStatuses(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // Session-free check taking a CxClientType value and two version strings. The Java parameter
    // apiVersion maps to the element APIVersion, so renaming the Java parameter is harmless, but
    // editing the @WebParam name changes the request. The reply is the shared CxWSBasicRepsonse
    // type.
    @WebResult(name = "VerifySupportedVersionResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "VerifySupportedVersion", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.VerifySupportedVersion")
    @WebMethod(operationName = "VerifySupportedVersion", action = "http://Renmetec.com/v7/VerifySupportedVersion")
    @ResponseWrapper(localName = "VerifySupportedVersionResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.VerifySupportedVersionResponse")
    public CxWSBasicRepsonse verifySupportedVersion(
            @WebParam(name = "clientType", targetNamespace = "http://Renmetec.com/v7")
            CxClientType clientType,
            @WebParam(name = "clientVersion", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String clientVersion,
            @WebParam(name = "APIVersion", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String apiVersion
    );

    // Takes only the sessionID element and returns a CxWSResponseResultStateList. No argument
    // narrows the list to a project or scan.
    @WebResult(name = "GetResultStateListResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetResultStateList", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultStateList")
    @WebMethod(operationName = "GetResultStateList", action = "http://Renmetec.com/v7/GetResultStateList")
    @ResponseWrapper(localName = "GetResultStateListResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultStateListResponse")
    public CxWSResponseResultStateList getResultStateList(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // Session-only, with no paging or filter parameters, so the whole answer for the session
    // arrives in one CxWSResponseUserData. Any limiting is left to the service.
    @WebResult(name = "GetAllUsersResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetAllUsers", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetAllUsers")
    @WebMethod(operationName = "GetAllUsers", action = "http://Renmetec.com/v7/GetAllUsers")
    @ResponseWrapper(localName = "GetAllUsersResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetAllUsersResponse")
    public CxWSResponseUserData getAllUsers(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // Takes the session string and returns CxWSBasicRepsonse. No session value is stored in this
    // interface, so ending the session here does not stop a caller from passing the same string to
    // later calls; that bookkeeping belongs to the caller.
    @WebResult(name = "LogoutResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "Logout", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.Logout")
    @WebMethod(operationName = "Logout", action = "http://Renmetec.com/v7/Logout")
    @ResponseWrapper(localName = "LogoutResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.LogoutResponse")
    public CxWSBasicRepsonse logout(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // Identifies the run by a String in the RunId element rather than by a numeric ID.
    // getStatusOfSingleScan also takes a run string, but names its element runId with a lowercase
    // r. The two therefore use different wrappers, even though both send a session and a run
    // string.
    @WebResult(name = "CancelScanResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "CancelScan", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.CancelScan")
    @WebMethod(operationName = "CancelScan", action = "http://Renmetec.com/v7/CancelScan")
    @ResponseWrapper(localName = "CancelScanResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.CancelScanResponse")
    public CxWSBasicRepsonse cancelScan(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "RunId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String runId
    );

    // Takes a long scanId and returns CxWSResponceQuerisForScan. getResultsForQuery and
    // getResultGraphForQuery take queryId as a long, but getQueryDescriptionByQueryId takes it as
    // an int. Moving an ID from the long operations to the int one needs a narrowing cast. For
    // example, (int) 3000000000L yields -1294967296.
    @WebResult(name = "GetQueriesForScanResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetQueriesForScan", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetQueriesForScan")
    @WebMethod(operationName = "GetQueriesForScan", action = "http://Renmetec.com/v7/GetQueriesForScan")
    @ResponseWrapper(localName = "GetQueriesForScanResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetQueriesForScanResponse")
    public CxWSResponceQuerisForScan getQueriesForScan(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "scanId", targetNamespace = "http://Renmetec.com/v7")
            long scanId
    );

    // Uses the same response type and the same sessionId spelling as getQueryDescription, but
    // selects by an int queryId element instead of cweId. The two are separate operations with
    // separate wrappers and SOAP actions.
    @WebResult(name = "GetQueryDescriptionByQueryIdResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetQueryDescriptionByQueryId", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetQueryDescriptionByQueryId")
    @WebMethod(operationName = "GetQueryDescriptionByQueryId", action = "http://Renmetec.com/v7/GetQueryDescriptionByQueryId")
    @ResponseWrapper(localName = "GetQueryDescriptionByQueryIdResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetQueryDescriptionByQueryIdResponse")
    public CxWSResponseQueryDescription getQueryDescriptionByQueryId(
            @WebParam(name = "sessionId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionId,
            @WebParam(name = "queryId", targetNamespace = "http://Renmetec.com/v7")
            int queryId
    );

    // Takes the same parameter types, in the same order, as runScanAndAddToProject, but the last
    // element here is isPublicScan rather than isScanPublic. Both name the visibility element
    // visibleToUtherUsers. These element names must stay exactly as written for the request to
    // match what the service expects.
    @WebResult(name = "RunIncrementalScanResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "RunIncrementalScan", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.RunIncrementalScan")
    @WebMethod(operationName = "RunIncrementalScan", action = "http://Renmetec.com/v7/RunIncrementalScan")
    @ResponseWrapper(localName = "RunIncrementalScanResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.RunIncrementalScanResponse")
    public CxWSResponseRunID runIncrementalScan(
            @WebParam(name = "sessionId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionId,
            @WebParam(name = "projectSettings", targetNamespace = "http://Renmetec.com/v7")
            ProjectSettings projectSettings,
            @WebParam(name = "localCodeContainer", targetNamespace = "http://Renmetec.com/v7")
            LocalCodeContainer localCodeContainer,
            @WebParam(name = "visibleToUtherUsers", targetNamespace = "http://Renmetec.com/v7")
            boolean visibleToUtherUsers,
            @WebParam(name = "isPublicScan", targetNamespace = "http://Renmetec.com/v7")
            boolean isPublicScan
    );

    // Session-only list query using the capitalised SessionID element. It returns a
    // CxWSResponsePresetList and takes no filter.
    @WebResult(name = "GetPresetListResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetPresetList", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetPresetList")
    @WebMethod(operationName = "GetPresetList", action = "http://Renmetec.com/v7/GetPresetList")
    @ResponseWrapper(localName = "GetPresetListResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetPresetListResponse")
    public CxWSResponsePresetList getPresetList(
            @WebParam(name = "SessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // Session-free entry point taking a Credentials object in the applicationCredentials element
    // and an int lcid, and returning CxWSResponseLoginData. Because lcid is a primitive int, the
    // element is always sent; passing 0 sends 0 rather than omitting it.
    @WebResult(name = "LoginResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "Login", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.Login")
    @WebMethod(operationName = "Login", action = "http://Renmetec.com/v7/Login")
    @ResponseWrapper(localName = "LoginResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.LoginResponse")
    public CxWSResponseLoginData login(
            @WebParam(name = "applicationCredentials", targetNamespace = "http://Renmetec.com/v7")
            Credentials applicationCredentials,
            @WebParam(name = "lcid", targetNamespace = "http://Renmetec.com/v7")
            int lcid
    );

    // The widest query in this interface: two long IDs pick the scan and the query, maxNodes is an
    // int limit, graphType is a CxWSGraphTypeEnum value, and includeNotExploitable is a primitive
    // flag. maxNodes is sent exactly as given, so 0 or a negative number reaches the service
    // unchanged; how those values are treated is decided there.
    @WebResult(name = "GetResultGraphForQueryResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetResultGraphForQuery", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultGraphForQuery")
    @WebMethod(operationName = "GetResultGraphForQuery", action = "http://Renmetec.com/v7/GetResultGraphForQuery")
    @ResponseWrapper(localName = "GetResultGraphForQueryResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultGraphForQueryResponse")
    public CxWSResponseResultGraph getResultGraphForQuery(
            @WebParam(name = "sessionId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionId,
            @WebParam(name = "scanId", targetNamespace = "http://Renmetec.com/v7")
            long scanId,
            @WebParam(name = "queryId", targetNamespace = "http://Renmetec.com/v7")
            long queryId,
            @WebParam(name = "maxNodes", targetNamespace = "http://Renmetec.com/v7")
            int maxNodes,
            @WebParam(name = "graphType", targetNamespace = "http://Renmetec.com/v7")
            CxWSGraphTypeEnum graphType,
            @WebParam(name = "includeNotExploitable", targetNamespace = "http://Renmetec.com/v7")
            boolean includeNotExploitable
    );

    // Reads by the same sessionID and projectID element names that
    // updateProjectIncrementalConfiguration uses. It returns a CxWSResponseProjectConfig response
    // type rather than a bare ProjectConfiguration, so the caller extracts the configuration from
    // that type.
    @WebResult(name = "GetProjectConfigurationResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetProjectConfiguration", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetProjectConfiguration")
    @WebMethod(operationName = "GetProjectConfiguration", action = "http://Renmetec.com/v7/GetProjectConfiguration")
    @ResponseWrapper(localName = "GetProjectConfigurationResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetProjectConfigurationResponse")
    public CxWSResponseProjectConfig getProjectConfiguration(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "projectID", targetNamespace = "http://Renmetec.com/v7")
            long projectID
    );

    // Session-only query using the capitalised SessionID element and returning a
    // CxWSResponseGroupList. isValidProjectName takes a group as a String GroupId element.
    @WebResult(name = "GetAssociatedGroupsListResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetAssociatedGroupsList", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetAssociatedGroupsList")
    @WebMethod(operationName = "GetAssociatedGroupsList", action = "http://Renmetec.com/v7/GetAssociatedGroupsList")
    @ResponseWrapper(localName = "GetAssociatedGroupsListResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetAssociatedGroupsListResponse")
    public CxWSResponseGroupList getAssociatedGroupsList(
            @WebParam(name = "SessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // The run is named by a lowercase runId element, while cancelScan uses RunId; both are
    // Strings. Returns the single-status type CxWSResponseScanStatus rather than the array type
    // from getScansStatuses.
    @WebResult(name = "GetStatusOfSingleScanResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetStatusOfSingleScan", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetStatusOfSingleScan")
    @WebMethod(operationName = "GetStatusOfSingleScan", action = "http://Renmetec.com/v7/GetStatusOfSingleScan")
    @ResponseWrapper(localName = "GetStatusOfSingleScanResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetStatusOfSingleScanResponse")
    public CxWSResponseScanStatus getStatusOfSingleScan(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "runId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String runId
    );

    // Bulk form: the whole ArrayOfResultStateData is sent as one resultsStates element, so a
    // single call and a single CxWSBasicRepsonse cover every entry in it. updateResultState, by
    // contrast, sends one result per call.
    @WebResult(name = "UpdateSetOfResultStateResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "UpdateSetOfResultState", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.UpdateSetOfResultState")
    @WebMethod(operationName = "UpdateSetOfResultState", action = "http://Renmetec.com/v7/UpdateSetOfResultState")
    @ResponseWrapper(localName = "UpdateSetOfResultStateResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.UpdateSetOfResultStateResponse")
    public CxWSBasicRepsonse updateSetOfResultState(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "resultsStates", targetNamespace = "http://Renmetec.com/v7")
            ArrayOfResultStateData resultsStates
    );

    // Single-result update with seven arguments: session, scanId, PathId, projectId, Remarks, an
    // int ResultLabelType and a free-form data string. Element casing varies: PathId, Remarks and
    // ResultLabelType are capitalised, while scanId, projectId and data are not. The label type is
    // a plain int here, whereas getPathCommentsHistory takes a ResultLabelTypeEnum, so no Java
    // type ties the two values together.
    @WebResult(name = "UpdateResultStateResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "UpdateResultState", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.UpdateResultState")
    @WebMethod(operationName = "UpdateResultState", action = "http://Renmetec.com/v7/UpdateResultState")
    @ResponseWrapper(localName = "UpdateResultStateResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.UpdateResultStateResponse")
    public CxWSBasicRepsonse updateResultState(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "scanId", targetNamespace = "http://Renmetec.com/v7")
            long scanId,
            @WebParam(name = "PathId", targetNamespace = "http://Renmetec.com/v7")
            long pathId,
            @WebParam(name = "projectId", targetNamespace = "http://Renmetec.com/v7")
            long projectId,
            @WebParam(name = "Remarks", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String remarks,
            @WebParam(name = "ResultLabelType", targetNamespace = "http://Renmetec.com/v7")
            int resultLabelType,
            @WebParam(name = "data", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String data
    );

    // Fetches a report by the long ReportID, using the same element names as getScanReportStatus.
    // It returns CxWSResponseScanResults, which is a different type from the
    // CxWSResponceScanResults returned by getResultsForQuery despite the near-identical names.
    @WebResult(name = "GetScanReportResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetScanReport", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScanReport")
    @WebMethod(operationName = "GetScanReport", action = "http://Renmetec.com/v7/GetScanReport")
    @ResponseWrapper(localName = "GetScanReportResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetScanReportResponse")
    public CxWSResponseScanResults getScanReport(
            @WebParam(name = "SessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "ReportID", targetNamespace = "http://Renmetec.com/v7")
            long reportID
    );

    // Session-only list query using the capitalised SessionID element. It returns a
    // CxWSResponseConfigSetList with no filter arguments.
    @WebResult(name = "GetConfigurationSetListResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetConfigurationSetList", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetConfigurationSetList")
    @WebMethod(operationName = "GetConfigurationSetList", action = "http://Renmetec.com/v7/GetConfigurationSetList")
    @ResponseWrapper(localName = "GetConfigurationSetListResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetConfigurationSetListResponse")
    public CxWSResponseConfigSetList getConfigurationSetList(
            @WebParam(name = "SessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID
    );

    // The third run operation. Its request carries the same settings, code container and flags as
    // createAndRunProject, but under lowercase element names. It differs from runIncrementalScan
    // only in the last element name, isScanPublic. All three run operations return
    // CxWSResponseRunID.
    @WebResult(name = "RunScanAndAddToProjectResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "RunScanAndAddToProject", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.RunScanAndAddToProject")
    @WebMethod(operationName = "RunScanAndAddToProject", action = "http://Renmetec.com/v7/RunScanAndAddToProject")
    @ResponseWrapper(localName = "RunScanAndAddToProjectResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.RunScanAndAddToProjectResponse")
    public CxWSResponseRunID runScanAndAddToProject(
            @WebParam(name = "sessionId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionId,
            @WebParam(name = "projectSettings", targetNamespace = "http://Renmetec.com/v7")
            ProjectSettings projectSettings,
            @WebParam(name = "localCodeContainer", targetNamespace = "http://Renmetec.com/v7")
            LocalCodeContainer localCodeContainer,
            @WebParam(name = "visibleToUtherUsers", targetNamespace = "http://Renmetec.com/v7")
            boolean visibleToUtherUsers,
            @WebParam(name = "isScanPublic", targetNamespace = "http://Renmetec.com/v7")
            boolean isScanPublic
    );

    // Takes a long scanId and a long queryId and returns CxWSResponceScanResults.
    // getResultGraphForQuery takes the same pair of IDs and adds graph options.
    @WebResult(name = "GetResultsForQueryResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetResultsForQuery", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultsForQuery")
    @WebMethod(operationName = "GetResultsForQuery", action = "http://Renmetec.com/v7/GetResultsForQuery")
    @ResponseWrapper(localName = "GetResultsForQueryResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultsForQueryResponse")
    public CxWSResponceScanResults getResultsForQuery(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "scanId", targetNamespace = "http://Renmetec.com/v7")
            long scanId,
            @WebParam(name = "queryId", targetNamespace = "http://Renmetec.com/v7")
            long queryId
    );

    // Sends a CxWSReportRequest object in the reportRequest element and returns
    // CxWSCreateReportResponse. getScanReportStatus and getScanReport both take a report as a long
    // ReportID element.
    @WebResult(name = "CreateScanReportResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "CreateScanReport", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.CreateScanReport")
    @WebMethod(operationName = "CreateScanReport", action = "http://Renmetec.com/v7/CreateScanReport")
    @ResponseWrapper(localName = "CreateScanReportResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.CreateScanReportResponse")
    public CxWSCreateReportResponse createScanReport(
            @WebParam(name = "sessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "reportRequest", targetNamespace = "http://Renmetec.com/v7")
            CxWSReportRequest reportRequest
    );

    // Takes the candidate name and a group identifier as Strings, in the capitalised ProjectName
    // and GroupId elements. It answers with the shared CxWSBasicRepsonse rather than a boolean, so
    // the verdict has to be read from that response type.
    @WebResult(name = "IsValidProjectNameResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "IsValidProjectName", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.IsValidProjectName")
    @WebMethod(operationName = "IsValidProjectName", action = "http://Renmetec.com/v7/IsValidProjectName")
    @ResponseWrapper(localName = "IsValidProjectNameResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.IsValidProjectNameResponse")
    public CxWSBasicRepsonse isValidProjectName(
            @WebParam(name = "SessionID", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionID,
            @WebParam(name = "ProjectName", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String projectName,
            @WebParam(name = "GroupId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String groupId
    );

    // Returns the same CxWSResponceResultPath type as getResultPath, which takes only sessionId,
    // scanId and pathId. This operation adds a ResultLabelTypeEnum value in the labelType element.
    @WebResult(name = "GetPathCommentsHistoryResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetPathCommentsHistory", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetPathCommentsHistory")
    @WebMethod(operationName = "GetPathCommentsHistory", action = "http://Renmetec.com/v7/GetPathCommentsHistory")
    @ResponseWrapper(localName = "GetPathCommentsHistoryResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetPathCommentsHistoryResponse")
    public CxWSResponceResultPath getPathCommentsHistory(
            @WebParam(name = "sessionId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionId,
            @WebParam(name = "scanId", targetNamespace = "http://Renmetec.com/v7")
            long scanId,
            @WebParam(name = "pathId", targetNamespace = "http://Renmetec.com/v7")
            long pathId,
            @WebParam(name = "labelType", targetNamespace = "http://Renmetec.com/v7")
            ResultLabelTypeEnum labelType
    );

    // Path lookup from a session string and two long IDs. Its element names sessionId, scanId and
    // pathId are all lower camel case, unlike the PathId element used by updateResultState and
    // setFalsePositiveFlag.
    @WebResult(name = "GetResultPathResult", targetNamespace = "http://Renmetec.com/v7")
    @RequestWrapper(localName = "GetResultPath", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultPath")
    @WebMethod(operationName = "GetResultPath", action = "http://Renmetec.com/v7/GetResultPath")
    @ResponseWrapper(localName = "GetResultPathResponse", targetNamespace = "http://Renmetec.com/v7", className = "com.renmetec.cxviewer.ws.generated.eclipsews.GetResultPathResponse")
    public CxWSResponceResultPath getResultPath(
            @WebParam(name = "sessionId", targetNamespace = "http://Renmetec.com/v7")
            java.lang.String sessionId,
            @WebParam(name = "scanId", targetNamespace = "http://Renmetec.com/v7")
            long scanId,
            @WebParam(name = "pathId", targetNamespace = "http://Renmetec.com/v7")
            long pathId
    );
}
