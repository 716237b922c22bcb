/*
 * Runs every remote operation of the SOAP 1.2 binding once from the command line. main first picks
 * a WSDL location: the service class's built-in one, or a file path or URL given as the first
 * argument. It then builds the service object with a fixed qualified name, takes one port proxy
 * from it and calls each operation in a fixed order, printing a label before each call and the
 * returned object after it. Every argument is a default literal: an empty string, zero, false or
 * null. No call's result feeds another, so the session ID passed everywhere is the empty string
 * rather than anything login returns.
 */
package com.renmetec.cxviewer.ws.generated.eclipsews;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Sample client that invokes every operation of the SOAP 1.2 port with default arguments.
 */
public final class CxEclipseWebServiceSoap_CxEclipseWebServiceSoap12_Client {

    /**
     * Namespace and local name handed, together with the chosen WSDL URL, to the
     * CxEclipseWebService constructor below; the same name is used whichever WSDL source main ends
     * up with.
     */
    private static final QName SERVICE_NAME = new QName("http://Renmetec.com/v7", "CxEclipseWebService");

    /**
     * Private and empty so the class is never instantiated; its only entry point is the static
     * main.
     */
    private CxEclipseWebServiceSoap_CxEclipseWebServiceSoap12_Client() {
    }

    /**
     * Nothing here catches exceptions around the remote calls. The first call that throws ends the
     * run with that exception and skips every later call as well as the final exit.
     */
    public static void main(String args[]) throws Exception {
        // Starts from the service class's own WSDL location; it is replaced only when a non-empty
        // first argument resolves to a URL.
        URL wsdlURL = CxEclipseWebService.WSDL_LOCATION;
        // An empty first argument counts as absent, so running with "" keeps the built-in
        // location.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // An existing file wins over URL parsing. For example, an argument naming a WSDL
                // file in the working directory becomes a file: URL through toURI, which also
                // makes the path absolute and escapes characters such as spaces.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Anything that is not an existing file is parsed as a URL. A string with a
                    // scheme such as http passes, while a bare word like svc, or a misspelt file
                    // path, has no protocol and throws MalformedURLException.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // The exception is only printed. wsdlURL keeps the built-in location because the
                // assignment that threw never completed, so a bad argument falls back to the
                // default WSDL, with the stack trace as the only sign, rather than stopping the
                // run.
                e.printStackTrace();
            }
        }
      
        // The service is built once from the resolved location and the fixed name; every call
        // below goes through the single proxy taken from it.
        CxEclipseWebService ss = new CxEclipseWebService(wsdlURL, SERVICE_NAME);
        // The proxy is typed as the CxEclipseWebServiceSoap interface, so the calls below are
        // checked only against that interface and would compile unchanged against any object of
        // that type.
        CxEclipseWebServiceSoap port = ss.getCxEclipseWebServiceSoap12();
        

        {
        // Each braced block scopes its own argument and result variables, prints a label, makes
        // one call and prints the reply. String concatenation turns a null reply into the text
        // null and any other reply into its toString output.
        System.out.println("Invoking getScansDisplayData...");
        String _getScansDisplayData_sessionID = "";
        // The lowercase l suffix makes 0l a long zero, matching the long project ID parameter; the
        // same literal is used for every long ID in later blocks.
        long _getScansDisplayData_projectID = 0l;
        CxWSResponseScansDisplayData _getScansDisplayData__return = port.getScansDisplayData(_getScansDisplayData_sessionID, _getScansDisplayData_projectID);
        System.out.println("getScansDisplayData.result=" + _getScansDisplayData__return);


        }
        {
        System.out.println("Invoking getQueryDescription...");
        String _getQueryDescription_sessionId = "";
        // This lookup takes an int identifier, as does getQueryDescriptionByQueryId.
        // getResultsForQuery and getResultGraphForQuery take their query ID as a long, so an ID
        // moved from those calls into these needs a narrowing cast.
        int _getQueryDescription_cweId = 0;
        CxWSResponseQueryDescription _getQueryDescription__return = port.getQueryDescription(_getQueryDescription_sessionId, _getQueryDescription_cweId);
        System.out.println("getQueryDescription.result=" + _getQueryDescription__return);


        }
        {
        System.out.println("Invoking updateProjectIncrementalConfiguration...");
        String _updateProjectIncrementalConfiguration_sessionID = "";
        long _updateProjectIncrementalConfiguration_projectID = 0l;
        // Object-typed arguments such as this configuration are passed as null here and in later
        // blocks; none of them is constructed anywhere in this class.
        com.renmetec.cxviewer.ws.generated.eclipsews.ProjectConfiguration _updateProjectIncrementalConfiguration_projectConfiguration = null;
        boolean _updateProjectIncrementalConfiguration_isPublicScan = false;
        CxWSBasicRepsonse _updateProjectIncrementalConfiguration__return = port.updateProjectIncrementalConfiguration(_updateProjectIncrementalConfiguration_sessionID, _updateProjectIncrementalConfiguration_projectID, _updateProjectIncrementalConfiguration_projectConfiguration, _updateProjectIncrementalConfiguration_isPublicScan);
        System.out.println("updateProjectIncrementalConfiguration.result=" + _updateProjectIncrementalConfiguration__return);


        }
        {
        System.out.println("Invoking getProjectsDisplayData...");
        String _getProjectsDisplayData_sessionID = "";
        CxWSResponseProjectsDisplayData _getProjectsDisplayData__return = port.getProjectsDisplayData(_getProjectsDisplayData_sessionID);
        System.out.println("getProjectsDisplayData.result=" + _getProjectsDisplayData__return);


        }
        {
        System.out.println("Invoking getScanReportStatus...");
        String _getScanReportStatus_sessionID = "";
        long _getScanReportStatus_reportID = 0l;
        CxWSReportStatusResponse _getScanReportStatus__return = port.getScanReportStatus(_getScanReportStatus_sessionID, _getScanReportStatus_reportID);
        System.out.println("getScanReportStatus.result=" + _getScanReportStatus__return);


        }
        {
        System.out.println("Invoking createAndRunProject...");
        String _createAndRunProject_sessionID = "";
        com.renmetec.cxviewer.ws.generated.eclipsews.ProjectSettings _createAndRunProject_projectSettings = null;
        com.renmetec.cxviewer.ws.generated.eclipsews.LocalCodeContainer _createAndRunProject_localCodeContainer = null;
        boolean _createAndRunProject_visibleToOtherUsers = false;
        boolean _createAndRunProject_isScanPublic = false;
        // createAndRunProject, runIncrementalScan and runScanAndAddToProject share one parameter
        // shape: session, ProjectSettings, LocalCodeContainer and two booleans. All three return a
        // CxWSResponseRunID. The two booleans are adjacent, so swapping them still compiles.
        CxWSResponseRunID _createAndRunProject__return = port.createAndRunProject(_createAndRunProject_sessionID, _createAndRunProject_projectSettings, _createAndRunProject_localCodeContainer, _createAndRunProject_visibleToOtherUsers, _createAndRunProject_isScanPublic);
        System.out.println("createAndRunProject.result=" + _createAndRunProject__return);


        }
        {
        System.out.println("Invoking ssoLogin...");
        com.renmetec.cxviewer.ws.generated.eclipsews.Credentials _ssoLogin_encryptedCredentials = null;
        int _ssoLogin_lcid = 0;
        // ssoLogin and login both take a Credentials object and an int and return
        // CxWSResponseLoginData. The reply is only printed here, never read for a session ID.
        CxWSResponseLoginData _ssoLogin__return = port.ssoLogin(_ssoLogin_encryptedCredentials, _ssoLogin_lcid);
        System.out.println("ssoLogin.result=" + _ssoLogin__return);


        }
        {
        System.out.println("Invoking setFalsePositiveFlag...");
        String _setFalsePositiveFlag_sessionID = "";
        long _setFalsePositiveFlag_resultId = 0l;
        long _setFalsePositiveFlag_pathId = 0l;
        long _setFalsePositiveFlag_projectId = 0l;
        boolean _setFalsePositiveFlag_falsePositiveFlag = false;
        // Three long IDs sit side by side: result, path and project. Passing them in the wrong
        // order still compiles, so their positional order has to be kept by hand;
        // updateResultState has the same hazard with scan, path and project IDs.
        CxWSBasicRepsonse _setFalsePositiveFlag__return = port.setFalsePositiveFlag(_setFalsePositiveFlag_sessionID, _setFalsePositiveFlag_resultId, _setFalsePositiveFlag_pathId, _setFalsePositiveFlag_projectId, _setFalsePositiveFlag_falsePositiveFlag);
        System.out.println("setFalsePositiveFlag.result=" + _setFalsePositiveFlag__return);


        }
        {
        System.out.println("Invoking getScansStatuses...");
        String _getScansStatuses_sessionID = "";
        CxWSResponseScanStatusArray _getScansStatuses__return = port.getScansStatuses(_getScansStatuses_sessionID);
        System.out.println("getScansStatuses.result=" + _getScansStatuses__return);


        }
        {
        System.out.println("Invoking verifySupportedVersion...");
        com.renmetec.cxviewer.ws.generated.eclipsews.CxClientType _verifySupportedVersion_clientType = null;
        String _verifySupportedVersion_clientVersion = "";
        String _verifySupportedVersion_apiVersion = "";
        // Client type, client version and API version go in this positional order. The two version
        // strings are adjacent, so swapping them would go unnoticed by the compiler.
        CxWSBasicRepsonse _verifySupportedVersion__return = port.verifySupportedVersion(_verifySupportedVersion_clientType, _verifySupportedVersion_clientVersion, _verifySupportedVersion_apiVersion);
        System.out.println("verifySupportedVersion.result=" + _verifySupportedVersion__return);


        }
        {
        System.out.println("Invoking getResultStateList...");
        String _getResultStateList_sessionID = "";
        CxWSResponseResultStateList _getResultStateList__return = port.getResultStateList(_getResultStateList_sessionID);
        System.out.println("getResultStateList.result=" + _getResultStateList__return);


        }
        {
        System.out.println("Invoking getAllUsers...");
        String _getAllUsers_sessionID = "";
        CxWSResponseUserData _getAllUsers__return = port.getAllUsers(_getAllUsers_sessionID);
        System.out.println("getAllUsers.result=" + _getAllUsers__return);


        }
        {
        System.out.println("Invoking logout...");
        String _logout_sessionID = "";
        // logout runs here, before login appears further down. Since no block reads another
        // block's variables, the block order carries no session state within this class, and a
        // block can be moved or removed without touching the others.
        CxWSBasicRepsonse _logout__return = port.logout(_logout_sessionID);
        System.out.println("logout.result=" + _logout__return);


        }
        {
        System.out.println("Invoking cancelScan...");
        String _cancelScan_sessionID = "";
        // Scan runs are addressed by a String runId here and in getStatusOfSingleScan, unlike the
        // long scan, report and project IDs used elsewhere.
        String _cancelScan_runId = "";
        CxWSBasicRepsonse _cancelScan__return = port.cancelScan(_cancelScan_sessionID, _cancelScan_runId);
        System.out.println("cancelScan.result=" + _cancelScan__return);


        }
        {
        System.out.println("Invoking getQueriesForScan...");
        String _getQueriesForScan_sessionID = "";
        long _getQueriesForScan_scanId = 0l;
        // The scan ID here is a long, the same type taken by getResultsForQuery,
        // getResultGraphForQuery, getResultPath and getPathCommentsHistory, so one value can feed
        // all of them.
        CxWSResponceQuerisForScan _getQueriesForScan__return = port.getQueriesForScan(_getQueriesForScan_sessionID, _getQueriesForScan_scanId);
        System.out.println("getQueriesForScan.result=" + _getQueriesForScan__return);


        }
        {
        System.out.println("Invoking getQueryDescriptionByQueryId...");
        String _getQueryDescriptionByQueryId_sessionId = "";
        int _getQueryDescriptionByQueryId_queryId = 0;
        CxWSResponseQueryDescription _getQueryDescriptionByQueryId__return = port.getQueryDescriptionByQueryId(_getQueryDescriptionByQueryId_sessionId, _getQueryDescriptionByQueryId_queryId);
        System.out.println("getQueryDescriptionByQueryId.result=" + _getQueryDescriptionByQueryId__return);


        }
        {
        System.out.println("Invoking runIncrementalScan...");
        String _runIncrementalScan_sessionId = "";
        com.renmetec.cxviewer.ws.generated.eclipsews.ProjectSettings _runIncrementalScan_projectSettings = null;
        com.renmetec.cxviewer.ws.generated.eclipsews.LocalCodeContainer _runIncrementalScan_localCodeContainer = null;
        boolean _runIncrementalScan_visibleToUtherUsers = false;
        boolean _runIncrementalScan_isPublicScan = false;
        CxWSResponseRunID _runIncrementalScan__return = port.runIncrementalScan(_runIncrementalScan_sessionId, _runIncrementalScan_projectSettings, _runIncrementalScan_localCodeContainer, _runIncrementalScan_visibleToUtherUsers, _runIncrementalScan_isPublicScan);
        System.out.println("runIncrementalScan.result=" + _runIncrementalScan__return);


        }
        {
        System.out.println("Invoking getPresetList...");
        String _getPresetList_sessionID = "";
        CxWSResponsePresetList _getPresetList__return = port.getPresetList(_getPresetList_sessionID);
        System.out.println("getPresetList.result=" + _getPresetList__return);


        }
        {
        System.out.println("Invoking login...");
        com.renmetec.cxviewer.ws.generated.eclipsews.Credentials _login_applicationCredentials = null;
        int _login_lcid = 0;
        CxWSResponseLoginData _login__return = port.login(_login_applicationCredentials, _login_lcid);
        System.out.println("login.result=" + _login__return);


        }
        {
        System.out.println("Invoking getResultGraphForQuery...");
        String _getResultGraphForQuery_sessionId = "";
        long _getResultGraphForQuery_scanId = 0l;
        long _getResultGraphForQuery_queryId = 0l;
        int _getResultGraphForQuery_maxNodes = 0;
        com.renmetec.cxviewer.ws.generated.eclipsews.CxWSGraphTypeEnum _getResultGraphForQuery_graphType = null;
        boolean _getResultGraphForQuery_includeNotExploitable = false;
        // Six positional arguments: session, scan ID, query ID, node limit, graph type and a flag.
        // The two long IDs are adjacent, and the int limit would also accept either of them after
        // a cast, so argument order is the main thing to check when editing this call.
        CxWSResponseResultGraph _getResultGraphForQuery__return = port.getResultGraphForQuery(_getResultGraphForQuery_sessionId, _getResultGraphForQuery_scanId, _getResultGraphForQuery_queryId, _getResultGraphForQuery_maxNodes, _getResultGraphForQuery_graphType, _getResultGraphForQuery_includeNotExploitable);
        System.out.println("getResultGraphForQuery.result=" + _getResultGraphForQuery__return);


        }
        {
        System.out.println("Invoking getProjectConfiguration...");
        String _getProjectConfiguration_sessionID = "";
        long _getProjectConfiguration_projectID = 0l;
        CxWSResponseProjectConfig _getProjectConfiguration__return = port.getProjectConfiguration(_getProjectConfiguration_sessionID, _getProjectConfiguration_projectID);
        System.out.println("getProjectConfiguration.result=" + _getProjectConfiguration__return);


        }
        {
        System.out.println("Invoking getAssociatedGroupsList...");
        String _getAssociatedGroupsList_sessionID = "";
        CxWSResponseGroupList _getAssociatedGroupsList__return = port.getAssociatedGroupsList(_getAssociatedGroupsList_sessionID);
        System.out.println("getAssociatedGroupsList.result=" + _getAssociatedGroupsList__return);


        }
        {
        System.out.println("Invoking getStatusOfSingleScan...");
        String _getStatusOfSingleScan_sessionID = "";
        String _getStatusOfSingleScan_runId = "";
        CxWSResponseScanStatus _getStatusOfSingleScan__return = port.getStatusOfSingleScan(_getStatusOfSingleScan_sessionID, _getStatusOfSingleScan_runId);
        System.out.println("getStatusOfSingleScan.result=" + _getStatusOfSingleScan__return);


        }
        {
        System.out.println("Invoking updateSetOfResultState...");
        String _updateSetOfResultState_sessionID = "";
        com.renmetec.cxviewer.ws.generated.eclipsews.ArrayOfResultStateData _updateSetOfResultState_resultsStates = null;
        // The whole set of states travels in one ArrayOfResultStateData wrapper, here null,
        // whereas updateResultState below sends a single path's state as separate scalar
        // arguments.
        CxWSBasicRepsonse _updateSetOfResultState__return = port.updateSetOfResultState(_updateSetOfResultState_sessionID, _updateSetOfResultState_resultsStates);
        System.out.println("updateSetOfResultState.result=" + _updateSetOfResultState__return);


        }
        {
        System.out.println("Invoking updateResultState...");
        String _updateResultState_sessionID = "";
        long _updateResultState_scanId = 0l;
        long _updateResultState_pathId = 0l;
        long _updateResultState_projectId = 0l;
        String _updateResultState_remarks = "";
        // The label type is an int here, while getPathCommentsHistory takes it as a
        // ResultLabelTypeEnum, so a value moved between the two calls has to be converted by hand.
        int _updateResultState_resultLabelType = 0;
        String _updateResultState_data = "";
        CxWSBasicRepsonse _updateResultState__return = port.updateResultState(_updateResultState_sessionID, _updateResultState_scanId, _updateResultState_pathId, _updateResultState_projectId, _updateResultState_remarks, _updateResultState_resultLabelType, _updateResultState_data);
        System.out.println("updateResultState.result=" + _updateResultState__return);


        }
        {
        System.out.println("Invoking getScanReport...");
        String _getScanReport_sessionID = "";
        long _getScanReport_reportID = 0l;
        // Reports are addressed by a long reportID both here and in getScanReportStatus.
        // createScanReport, further down, is the only call that takes a report request, and its
        // reply is printed, not turned into this ID.
        CxWSResponseScanResults _getScanReport__return = port.getScanReport(_getScanReport_sessionID, _getScanReport_reportID);
        System.out.println("getScanReport.result=" + _getScanReport__return);


        }
        {
        System.out.println("Invoking getConfigurationSetList...");
        String _getConfigurationSetList_sessionID = "";
        CxWSResponseConfigSetList _getConfigurationSetList__return = port.getConfigurationSetList(_getConfigurationSetList_sessionID);
        System.out.println("getConfigurationSetList.result=" + _getConfigurationSetList__return);


        }
        {
        System.out.println("Invoking runScanAndAddToProject...");
        String _runScanAndAddToProject_sessionId = "";
        com.renmetec.cxviewer.ws.generated.eclipsews.ProjectSettings _runScanAndAddToProject_projectSettings = null;
        com.renmetec.cxviewer.ws.generated.eclipsews.LocalCodeContainer _runScanAndAddToProject_localCodeContainer = null;
        boolean _runScanAndAddToProject_visibleToUtherUsers = false;
        boolean _runScanAndAddToProject_isScanPublic = false;
        CxWSResponseRunID _runScanAndAddToProject__return = port.runScanAndAddToProject(_runScanAndAddToProject_sessionId, _runScanAndAddToProject_projectSettings, _runScanAndAddToProject_localCodeContainer, _runScanAndAddToProject_visibleToUtherUsers, _runScanAndAddToProject_isScanPublic);
        System.out.println("runScanAndAddToProject.result=" + _runScanAndAddToProject__return);


        }
        {
        System.out.println("Invoking getResultsForQuery...");
        String _getResultsForQuery_sessionID = "";
        long _getResultsForQuery_scanId = 0l;
        long _getResultsForQuery_queryId = 0l;
        // The return type is CxWSResponceScanResults, a different class from the
        // CxWSResponseScanResults returned by getScanReport above, so the two replies are not
        // interchangeable.
        CxWSResponceScanResults _getResultsForQuery__return = port.getResultsForQuery(_getResultsForQuery_sessionID, _getResultsForQuery_scanId, _getResultsForQuery_queryId);
        System.out.println("getResultsForQuery.result=" + _getResultsForQuery__return);


        }
        {
        System.out.println("Invoking createScanReport...");
        String _createScanReport_sessionID = "";
        com.renmetec.cxviewer.ws.generated.eclipsews.CxWSReportRequest _createScanReport_reportRequest = null;
        CxWSCreateReportResponse _createScanReport__return = port.createScanReport(_createScanReport_sessionID, _createScanReport_reportRequest);
        System.out.println("createScanReport.result=" + _createScanReport__return);


        }
        {
        System.out.println("Invoking isValidProjectName...");
        String _isValidProjectName_sessionID = "";
        String _isValidProjectName_projectName = "";
        // The group ID is a String, unlike the long project IDs used by the other project calls.
        String _isValidProjectName_groupId = "";
        CxWSBasicRepsonse _isValidProjectName__return = port.isValidProjectName(_isValidProjectName_sessionID, _isValidProjectName_projectName, _isValidProjectName_groupId);
        System.out.println("isValidProjectName.result=" + _isValidProjectName__return);


        }
        {
        System.out.println("Invoking getPathCommentsHistory...");
        String _getPathCommentsHistory_sessionId = "";
        long _getPathCommentsHistory_scanId = 0l;
        long _getPathCommentsHistory_pathId = 0l;
        com.renmetec.cxviewer.ws.generated.eclipsews.ResultLabelTypeEnum _getPathCommentsHistory_labelType = null;
        // Same scan and path IDs as getResultPath below, plus a label type as an enum; both calls
        // return CxWSResponceResultPath.
        CxWSResponceResultPath _getPathCommentsHistory__return = port.getPathCommentsHistory(_getPathCommentsHistory_sessionId, _getPathCommentsHistory_scanId, _getPathCommentsHistory_pathId, _getPathCommentsHistory_labelType);
        System.out.println("getPathCommentsHistory.result=" + _getPathCommentsHistory__return);


        }
        {
        System.out.println("Invoking getResultPath...");
        String _getResultPath_sessionId = "";
        long _getResultPath_scanId = 0l;
        long _getResultPath_pathId = 0l;
        CxWSResponceResultPath _getResultPath__return = port.getResultPath(_getResultPath_sessionId, _getResultPath_scanId, _getResultPath_pathId);
        System.out.println("getResultPath.result=" + _getResultPath__return);


        }

        // Reached only if every call returned without throwing. System.exit(0) then ends the JVM
        // with status zero regardless of any other threads still running, so a normal exit shows
        // only that no call threw, not that any reply reported success.
        System.exit(0);
    }

}
