package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.renmetec.cxviewer.ws.generated.eclipsews package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.renmetec.cxviewer.ws.generated.eclipsews
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Login }
	 * 
	 */
	public Login createLogin() {
		// Every factory method here returns a fresh, empty instance with no fields set; callers
		// fill it through setters.
		return new Login();
	}

	/**
	 * Create an instance of {@link Credentials }
	 * 
	 */
	public Credentials createCredentials() {
		return new Credentials();
	}

	/**
	 * Create an instance of {@link LoginResponse }
	 * 
	 */
	public LoginResponse createLoginResponse() {
		// LoginResponse is normally produced by unmarshalling; this method exists so the registry
		// covers every bound type in the package.
		return new LoginResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseLoginData }
	 * 
	 */
	public CxWSResponseLoginData createCxWSResponseLoginData() {
		return new CxWSResponseLoginData();
	}

	/**
	 * Create an instance of {@link GetQueryDescription }
	 * 
	 */
	public GetQueryDescription createGetQueryDescription() {
		return new GetQueryDescription();
	}

	/**
	 * Create an instance of {@link GetQueryDescriptionResponse }
	 * 
	 */
	public GetQueryDescriptionResponse createGetQueryDescriptionResponse() {
		return new GetQueryDescriptionResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseQueryDescription }
	 * 
	 */
	public CxWSResponseQueryDescription createCxWSResponseQueryDescription() {
		return new CxWSResponseQueryDescription();
	}

	/**
	 * Create an instance of {@link GetQueryDescriptionByQueryId }
	 * 
	 */
	public GetQueryDescriptionByQueryId createGetQueryDescriptionByQueryId() {
		return new GetQueryDescriptionByQueryId();
	}

	/**
	 * Create an instance of {@link GetQueryDescriptionByQueryIdResponse }
	 * 
	 */
	public GetQueryDescriptionByQueryIdResponse createGetQueryDescriptionByQueryIdResponse() {
		return new GetQueryDescriptionByQueryIdResponse();
	}

	/**
	 * Create an instance of {@link VerifySupportedVersion }
	 * 
	 */
	public VerifySupportedVersion createVerifySupportedVersion() {
		return new VerifySupportedVersion();
	}

	/**
	 * Create an instance of {@link VerifySupportedVersionResponse }
	 * 
	 */
	public VerifySupportedVersionResponse createVerifySupportedVersionResponse() {
		return new VerifySupportedVersionResponse();
	}

	/**
	 * Create an instance of {@link CxWSBasicRepsonse }
	 * 
	 */
	public CxWSBasicRepsonse createCxWSBasicRepsonse() {
		// The type name CxWSBasicRepsonse is kept as spelled, since it must match the class it
		// creates.
		return new CxWSBasicRepsonse();
	}

	/**
	 * Create an instance of {@link Logout }
	 * 
	 */
	public Logout createLogout() {
		return new Logout();
	}

	/**
	 * Create an instance of {@link LogoutResponse }
	 * 
	 */
	public LogoutResponse createLogoutResponse() {
		return new LogoutResponse();
	}

	/**
	 * Create an instance of {@link SsoLogin }
	 * 
	 */
	public SsoLogin createSsoLogin() {
		return new SsoLogin();
	}

	/**
	 * Create an instance of {@link SsoLoginResponse }
	 * 
	 */
	public SsoLoginResponse createSsoLoginResponse() {
		return new SsoLoginResponse();
	}

	/**
	 * Create an instance of {@link GetPresetList }
	 * 
	 */
	public GetPresetList createGetPresetList() {
		return new GetPresetList();
	}

	/**
	 * Create an instance of {@link GetPresetListResponse }
	 * 
	 */
	public GetPresetListResponse createGetPresetListResponse() {
		return new GetPresetListResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponsePresetList }
	 * 
	 */
	public CxWSResponsePresetList createCxWSResponsePresetList() {
		return new CxWSResponsePresetList();
	}

	/**
	 * Create an instance of {@link GetProjectConfiguration }
	 * 
	 */
	public GetProjectConfiguration createGetProjectConfiguration() {
		return new GetProjectConfiguration();
	}

	/**
	 * Create an instance of {@link GetProjectConfigurationResponse }
	 * 
	 */
	public GetProjectConfigurationResponse createGetProjectConfigurationResponse() {
		return new GetProjectConfigurationResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseProjectConfig }
	 * 
	 */
	public CxWSResponseProjectConfig createCxWSResponseProjectConfig() {
		return new CxWSResponseProjectConfig();
	}

	/**
	 * Create an instance of {@link RunScanAndAddToProject }
	 * 
	 */
	public RunScanAndAddToProject createRunScanAndAddToProject() {
		// The request and its settings objects are built separately and linked through setters
		// before sending.
		return new RunScanAndAddToProject();
	}

	/**
	 * Create an instance of {@link ProjectSettings }
	 * 
	 */
	public ProjectSettings createProjectSettings() {
		return new ProjectSettings();
	}

	/**
	 * Create an instance of {@link LocalCodeContainer }
	 * 
	 */
	public LocalCodeContainer createLocalCodeContainer() {
		return new LocalCodeContainer();
	}

	/**
	 * Create an instance of {@link RunScanAndAddToProjectResponse }
	 * 
	 */
	public RunScanAndAddToProjectResponse createRunScanAndAddToProjectResponse() {
		return new RunScanAndAddToProjectResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseRunID }
	 * 
	 */
	public CxWSResponseRunID createCxWSResponseRunID() {
		return new CxWSResponseRunID();
	}

	/**
	 * Create an instance of {@link RunIncrementalScan }
	 * 
	 */
	public RunIncrementalScan createRunIncrementalScan() {
		return new RunIncrementalScan();
	}

	/**
	 * Create an instance of {@link RunIncrementalScanResponse }
	 * 
	 */
	public RunIncrementalScanResponse createRunIncrementalScanResponse() {
		return new RunIncrementalScanResponse();
	}

	/**
	 * Create an instance of {@link CreateAndRunProject }
	 * 
	 */
	public CreateAndRunProject createCreateAndRunProject() {
		return new CreateAndRunProject();
	}

	/**
	 * Create an instance of {@link CreateAndRunProjectResponse }
	 * 
	 */
	public CreateAndRunProjectResponse createCreateAndRunProjectResponse() {
		return new CreateAndRunProjectResponse();
	}

	/**
	 * Create an instance of {@link GetResultsForQuery }
	 * 
	 */
	public GetResultsForQuery createGetResultsForQuery() {
		return new GetResultsForQuery();
	}

	/**
	 * Create an instance of {@link GetResultsForQueryResponse }
	 * 
	 */
	public GetResultsForQueryResponse createGetResultsForQueryResponse() {
		return new GetResultsForQueryResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponceScanResults }
	 * 
	 */
	public CxWSResponceScanResults createCxWSResponceScanResults() {
		// CxWSResponceScanResults and CxWSResponseScanResults are distinct classes; each factory
		// method builds only its own type.
		return new CxWSResponceScanResults();
	}

	/**
	 * Create an instance of {@link GetResultPath }
	 * 
	 */
	public GetResultPath createGetResultPath() {
		return new GetResultPath();
	}

	/**
	 * Create an instance of {@link GetResultPathResponse }
	 * 
	 */
	public GetResultPathResponse createGetResultPathResponse() {
		return new GetResultPathResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponceResultPath }
	 * 
	 */
	public CxWSResponceResultPath createCxWSResponceResultPath() {
		return new CxWSResponceResultPath();
	}

	/**
	 * Create an instance of {@link GetResultGraphForQuery }
	 * 
	 */
	public GetResultGraphForQuery createGetResultGraphForQuery() {
		return new GetResultGraphForQuery();
	}

	/**
	 * Create an instance of {@link GetResultGraphForQueryResponse }
	 * 
	 */
	public GetResultGraphForQueryResponse createGetResultGraphForQueryResponse() {
		return new GetResultGraphForQueryResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseResultGraph }
	 * 
	 */
	public CxWSResponseResultGraph createCxWSResponseResultGraph() {
		return new CxWSResponseResultGraph();
	}

	/**
	 * Create an instance of {@link GetPathCommentsHistory }
	 * 
	 */
	public GetPathCommentsHistory createGetPathCommentsHistory() {
		return new GetPathCommentsHistory();
	}

	/**
	 * Create an instance of {@link GetPathCommentsHistoryResponse }
	 * 
	 */
	public GetPathCommentsHistoryResponse createGetPathCommentsHistoryResponse() {
		return new GetPathCommentsHistoryResponse();
	}

	/**
	 * Create an instance of {@link GetProjectsDisplayData }
	 * 
	 */
	public GetProjectsDisplayData createGetProjectsDisplayData() {
		return new GetProjectsDisplayData();
	}

	/**
	 * Create an instance of {@link GetProjectsDisplayDataResponse }
	 * 
	 */
	public GetProjectsDisplayDataResponse createGetProjectsDisplayDataResponse() {
		return new GetProjectsDisplayDataResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseProjectsDisplayData }
	 * 
	 */
	public CxWSResponseProjectsDisplayData createCxWSResponseProjectsDisplayData() {
		return new CxWSResponseProjectsDisplayData();
	}

	/**
	 * Create an instance of {@link GetScansDisplayData }
	 * 
	 */
	public GetScansDisplayData createGetScansDisplayData() {
		return new GetScansDisplayData();
	}

	/**
	 * Create an instance of {@link GetScansDisplayDataResponse }
	 * 
	 */
	public GetScansDisplayDataResponse createGetScansDisplayDataResponse() {
		return new GetScansDisplayDataResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseScansDisplayData }
	 * 
	 */
	public CxWSResponseScansDisplayData createCxWSResponseScansDisplayData() {
		return new CxWSResponseScansDisplayData();
	}

	/**
	 * Create an instance of {@link GetQueriesForScan }
	 * 
	 */
	public GetQueriesForScan createGetQueriesForScan() {
		return new GetQueriesForScan();
	}

	/**
	 * Create an instance of {@link GetQueriesForScanResponse }
	 * 
	 */
	public GetQueriesForScanResponse createGetQueriesForScanResponse() {
		return new GetQueriesForScanResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponceQuerisForScan }
	 * 
	 */
	public CxWSResponceQuerisForScan createCxWSResponceQuerisForScan() {
		return new CxWSResponceQuerisForScan();
	}

	/**
	 * Create an instance of {@link SetFalsePositiveFlag }
	 * 
	 */
	public SetFalsePositiveFlag createSetFalsePositiveFlag() {
		return new SetFalsePositiveFlag();
	}

	/**
	 * Create an instance of {@link SetFalsePositiveFlagResponse }
	 * 
	 */
	public SetFalsePositiveFlagResponse createSetFalsePositiveFlagResponse() {
		return new SetFalsePositiveFlagResponse();
	}

	/**
	 * Create an instance of {@link GetResultStateList }
	 * 
	 */
	public GetResultStateList createGetResultStateList() {
		return new GetResultStateList();
	}

	/**
	 * Create an instance of {@link GetResultStateListResponse }
	 * 
	 */
	public GetResultStateListResponse createGetResultStateListResponse() {
		return new GetResultStateListResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseResultStateList }
	 * 
	 */
	public CxWSResponseResultStateList createCxWSResponseResultStateList() {
		return new CxWSResponseResultStateList();
	}

	/**
	 * Create an instance of {@link GetAllUsers }
	 * 
	 */
	public GetAllUsers createGetAllUsers() {
		return new GetAllUsers();
	}

	/**
	 * Create an instance of {@link GetAllUsersResponse }
	 * 
	 */
	public GetAllUsersResponse createGetAllUsersResponse() {
		return new GetAllUsersResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseUserData }
	 * 
	 */
	public CxWSResponseUserData createCxWSResponseUserData() {
		return new CxWSResponseUserData();
	}

	/**
	 * Create an instance of {@link UpdateSetOfResultState }
	 * 
	 */
	public UpdateSetOfResultState createUpdateSetOfResultState() {
		return new UpdateSetOfResultState();
	}

	/**
	 * Create an instance of {@link ArrayOfResultStateData }
	 * 
	 */
	public ArrayOfResultStateData createArrayOfResultStateData() {
		// The array wrapper starts empty; items are added through its own accessors before it is
		// attached to an update request.
		return new ArrayOfResultStateData();
	}

	/**
	 * Create an instance of {@link UpdateSetOfResultStateResponse }
	 * 
	 */
	public UpdateSetOfResultStateResponse createUpdateSetOfResultStateResponse() {
		return new UpdateSetOfResultStateResponse();
	}

	/**
	 * Create an instance of {@link UpdateResultState }
	 * 
	 */
	public UpdateResultState createUpdateResultState() {
		return new UpdateResultState();
	}

	/**
	 * Create an instance of {@link UpdateResultStateResponse }
	 * 
	 */
	public UpdateResultStateResponse createUpdateResultStateResponse() {
		return new UpdateResultStateResponse();
	}

	/**
	 * Create an instance of {@link UpdateProjectIncrementalConfiguration }
	 * 
	 */
	public UpdateProjectIncrementalConfiguration createUpdateProjectIncrementalConfiguration() {
		return new UpdateProjectIncrementalConfiguration();
	}

	/**
	 * Create an instance of {@link ProjectConfiguration }
	 * 
	 */
	public ProjectConfiguration createProjectConfiguration() {
		return new ProjectConfiguration();
	}

	/**
	 * Create an instance of {@link UpdateProjectIncrementalConfigurationResponse }
	 * 
	 */
	public UpdateProjectIncrementalConfigurationResponse createUpdateProjectIncrementalConfigurationResponse() {
		return new UpdateProjectIncrementalConfigurationResponse();
	}

	/**
	 * Create an instance of {@link GetScansStatuses }
	 * 
	 */
	public GetScansStatuses createGetScansStatuses() {
		return new GetScansStatuses();
	}

	/**
	 * Create an instance of {@link GetScansStatusesResponse }
	 * 
	 */
	public GetScansStatusesResponse createGetScansStatusesResponse() {
		return new GetScansStatusesResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseScanStatusArray }
	 * 
	 */
	public CxWSResponseScanStatusArray createCxWSResponseScanStatusArray() {
		return new CxWSResponseScanStatusArray();
	}

	/**
	 * Create an instance of {@link IsValidProjectName }
	 * 
	 */
	public IsValidProjectName createIsValidProjectName() {
		return new IsValidProjectName();
	}

	/**
	 * Create an instance of {@link IsValidProjectNameResponse }
	 * 
	 */
	public IsValidProjectNameResponse createIsValidProjectNameResponse() {
		return new IsValidProjectNameResponse();
	}

	/**
	 * Create an instance of {@link GetAssociatedGroupsList }
	 * 
	 */
	public GetAssociatedGroupsList createGetAssociatedGroupsList() {
		return new GetAssociatedGroupsList();
	}

	/**
	 * Create an instance of {@link GetAssociatedGroupsListResponse }
	 * 
	 */
	public GetAssociatedGroupsListResponse createGetAssociatedGroupsListResponse() {
		return new GetAssociatedGroupsListResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseGroupList }
	 * 
	 */
	public CxWSResponseGroupList createCxWSResponseGroupList() {
		return new CxWSResponseGroupList();
	}

	/**
	 * Create an instance of {@link GetConfigurationSetList }
	 * 
	 */
	public GetConfigurationSetList createGetConfigurationSetList() {
		return new GetConfigurationSetList();
	}

	/**
	 * Create an instance of {@link GetConfigurationSetListResponse }
	 * 
	 */
	public GetConfigurationSetListResponse createGetConfigurationSetListResponse() {
		return new GetConfigurationSetListResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseConfigSetList }
	 * 
	 */
	public CxWSResponseConfigSetList createCxWSResponseConfigSetList() {
		return new CxWSResponseConfigSetList();
	}

	/**
	 * Create an instance of {@link CancelScan }
	 * 
	 */
	public CancelScan createCancelScan() {
		return new CancelScan();
	}

	/**
	 * Create an instance of {@link CancelScanResponse }
	 * 
	 */
	public CancelScanResponse createCancelScanResponse() {
		return new CancelScanResponse();
	}

	/**
	 * Create an instance of {@link GetStatusOfSingleScan }
	 * 
	 */
	public GetStatusOfSingleScan createGetStatusOfSingleScan() {
		return new GetStatusOfSingleScan();
	}

	/**
	 * Create an instance of {@link GetStatusOfSingleScanResponse }
	 * 
	 */
	public GetStatusOfSingleScanResponse createGetStatusOfSingleScanResponse() {
		return new GetStatusOfSingleScanResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseScanStatus }
	 * 
	 */
	public CxWSResponseScanStatus createCxWSResponseScanStatus() {
		return new CxWSResponseScanStatus();
	}

	/**
	 * Create an instance of {@link CreateScanReport }
	 * 
	 */
	public CreateScanReport createCreateScanReport() {
		return new CreateScanReport();
	}

	/**
	 * Create an instance of {@link CxWSReportRequest }
	 * 
	 */
	public CxWSReportRequest createCxWSReportRequest() {
		return new CxWSReportRequest();
	}

	/**
	 * Create an instance of {@link CreateScanReportResponse }
	 * 
	 */
	public CreateScanReportResponse createCreateScanReportResponse() {
		return new CreateScanReportResponse();
	}

	/**
	 * Create an instance of {@link CxWSCreateReportResponse }
	 * 
	 */
	public CxWSCreateReportResponse createCxWSCreateReportResponse() {
		return new CxWSCreateReportResponse();
	}

	/**
	 * Create an instance of {@link GetScanReportStatus }
	 * 
	 */
	public GetScanReportStatus createGetScanReportStatus() {
		return new GetScanReportStatus();
	}

	/**
	 * Create an instance of {@link GetScanReportStatusResponse }
	 * 
	 */
	public GetScanReportStatusResponse createGetScanReportStatusResponse() {
		return new GetScanReportStatusResponse();
	}

	/**
	 * Create an instance of {@link CxWSReportStatusResponse }
	 * 
	 */
	public CxWSReportStatusResponse createCxWSReportStatusResponse() {
		return new CxWSReportStatusResponse();
	}

	/**
	 * Create an instance of {@link GetScanReport }
	 * 
	 */
	public GetScanReport createGetScanReport() {
		return new GetScanReport();
	}

	/**
	 * Create an instance of {@link GetScanReportResponse }
	 * 
	 */
	public GetScanReportResponse createGetScanReportResponse() {
		return new GetScanReportResponse();
	}

	/**
	 * Create an instance of {@link CxWSResponseScanResults }
	 * 
	 */
	public CxWSResponseScanResults createCxWSResponseScanResults() {
		// This type is separate from CxWSResponceScanResults above and is used by the scan report
		// reply.
		return new CxWSResponseScanResults();
	}

	/**
	 * Create an instance of {@link CxWSResponseSessionID }
	 * 
	 */
	public CxWSResponseSessionID createCxWSResponseSessionID() {
		return new CxWSResponseSessionID();
	}

	/**
	 * Create an instance of {@link ArrayOfPreset }
	 * 
	 */
	public ArrayOfPreset createArrayOfPreset() {
		return new ArrayOfPreset();
	}

	/**
	 * Create an instance of {@link Preset }
	 * 
	 */
	public Preset createPreset() {
		return new Preset();
	}

	/**
	 * Create an instance of {@link ProjectSharedLocation }
	 * 
	 */
	public ProjectSharedLocation createProjectSharedLocation() {
		return new ProjectSharedLocation();
	}

	/**
	 * Create an instance of {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString createArrayOfString() {
		return new ArrayOfString();
	}

	/**
	 * Create an instance of {@link SourceCodeSettings }
	 * 
	 */
	public SourceCodeSettings createSourceCodeSettings() {
		return new SourceCodeSettings();
	}

	/**
	 * Create an instance of {@link ArrayOfScanPath }
	 * 
	 */
	public ArrayOfScanPath createArrayOfScanPath() {
		return new ArrayOfScanPath();
	}

	/**
	 * Create an instance of {@link ScanPath }
	 * 
	 */
	public ScanPath createScanPath() {
		return new ScanPath();
	}

	/**
	 * Create an instance of {@link SourceControlSettings }
	 * 
	 */
	public SourceControlSettings createSourceControlSettings() {
		return new SourceControlSettings();
	}

	/**
	 * Create an instance of {@link GitHubIntegrationSettings }
	 * 
	 */
	public GitHubIntegrationSettings createGitHubIntegrationSettings() {
		return new GitHubIntegrationSettings();
	}

	/**
	 * Create an instance of {@link SourceFilterPatterns }
	 * 
	 */
	public SourceFilterPatterns createSourceFilterPatterns() {
		return new SourceFilterPatterns();
	}

	/**
	 * Create an instance of {@link ScheduleSettings }
	 * 
	 */
	public ScheduleSettings createScheduleSettings() {
		return new ScheduleSettings();
	}

	/**
	 * Create an instance of {@link ArrayOfDayOfWeek }
	 * 
	 */
	public ArrayOfDayOfWeek createArrayOfDayOfWeek() {
		return new ArrayOfDayOfWeek();
	}

	/**
	 * Create an instance of {@link CxDateTime }
	 * 
	 */
	public CxDateTime createCxDateTime() {
		// Creates an empty date-time value; any fields stay at their Java defaults until set.
		return new CxDateTime();
	}

	/**
	 * Create an instance of {@link ScanActionSettings }
	 * 
	 */
	public ScanActionSettings createScanActionSettings() {
		return new ScanActionSettings();
	}

	/**
	 * Create an instance of {@link ArrayOfScanAction }
	 * 
	 */
	public ArrayOfScanAction createArrayOfScanAction() {
		return new ArrayOfScanAction();
	}

	/**
	 * Create an instance of {@link ScanAction }
	 * 
	 */
	public ScanAction createScanAction() {
		return new ScanAction();
	}

	/**
	 * Create an instance of {@link CxWSProjectIssueTrackingSettings }
	 * 
	 */
	public CxWSProjectIssueTrackingSettings createCxWSProjectIssueTrackingSettings() {
		return new CxWSProjectIssueTrackingSettings();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSIssueTrackingParam }
	 * 
	 */
	public ArrayOfCxWSIssueTrackingParam createArrayOfCxWSIssueTrackingParam() {
		return new ArrayOfCxWSIssueTrackingParam();
	}

	/**
	 * Create an instance of {@link CxWSIssueTrackingParam }
	 * 
	 */
	public CxWSIssueTrackingParam createCxWSIssueTrackingParam() {
		return new CxWSIssueTrackingParam();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSProjectCustomField }
	 * 
	 */
	public ArrayOfCxWSProjectCustomField createArrayOfCxWSProjectCustomField() {
		return new ArrayOfCxWSProjectCustomField();
	}

	/**
	 * Create an instance of {@link CxWSProjectCustomField }
	 * 
	 */
	public CxWSProjectCustomField createCxWSProjectCustomField() {
		return new CxWSProjectCustomField();
	}

	/**
	 * Create an instance of {@link DataRetentionSettings }
	 * 
	 */
	public DataRetentionSettings createDataRetentionSettings() {
		return new DataRetentionSettings();
	}

	/**
	 * Create an instance of {@link UserPermission }
	 * 
	 */
	public UserPermission createUserPermission() {
		return new UserPermission();
	}

	/**
	 * Create an instance of {@link CxWSSingleResultData }
	 * 
	 */
	public CxWSSingleResultData createCxWSSingleResultData() {
		return new CxWSSingleResultData();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSSingleResultData }
	 * 
	 */
	public ArrayOfCxWSSingleResultData createArrayOfCxWSSingleResultData() {
		return new ArrayOfCxWSSingleResultData();
	}

	/**
	 * Create an instance of {@link CxWSResultPath }
	 * 
	 */
	public CxWSResultPath createCxWSResultPath() {
		return new CxWSResultPath();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSPathNode }
	 * 
	 */
	public ArrayOfCxWSPathNode createArrayOfCxWSPathNode() {
		return new ArrayOfCxWSPathNode();
	}

	/**
	 * Create an instance of {@link CxWSPathNode }
	 * 
	 */
	public CxWSPathNode createCxWSPathNode() {
		return new CxWSPathNode();
	}

	/**
	 * Create an instance of {@link CxWSEdge }
	 * 
	 */
	public CxWSEdge createCxWSEdge() {
		return new CxWSEdge();
	}

	/**
	 * Create an instance of {@link CxWSNode }
	 * 
	 */
	public CxWSNode createCxWSNode() {
		return new CxWSNode();
	}

	/**
	 * Create an instance of {@link ArrayOfLong }
	 * 
	 */
	public ArrayOfLong createArrayOfLong() {
		// ArrayOfLong wraps a list of long values so it can be sent as a schema array type.
		return new ArrayOfLong();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSNode }
	 * 
	 */
	public ArrayOfCxWSNode createArrayOfCxWSNode() {
		return new ArrayOfCxWSNode();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSEdge }
	 * 
	 */
	public ArrayOfCxWSEdge createArrayOfCxWSEdge() {
		return new ArrayOfCxWSEdge();
	}

	/**
	 * Create an instance of {@link ProjectDisplayData }
	 * 
	 */
	public ProjectDisplayData createProjectDisplayData() {
		return new ProjectDisplayData();
	}

	/**
	 * Create an instance of {@link ArrayOfProjectDisplayData }
	 * 
	 */
	public ArrayOfProjectDisplayData createArrayOfProjectDisplayData() {
		return new ArrayOfProjectDisplayData();
	}

	/**
	 * Create an instance of {@link ScanDisplayData }
	 * 
	 */
	public ScanDisplayData createScanDisplayData() {
		return new ScanDisplayData();
	}

	/**
	 * Create an instance of {@link ArrayOfScanDisplayData }
	 * 
	 */
	public ArrayOfScanDisplayData createArrayOfScanDisplayData() {
		return new ArrayOfScanDisplayData();
	}

	/**
	 * Create an instance of {@link CxWSQueryVulnerabilityData }
	 * 
	 */
	public CxWSQueryVulnerabilityData createCxWSQueryVulnerabilityData() {
		return new CxWSQueryVulnerabilityData();
	}

	/**
	 * Create an instance of {@link ArrayOfCxQueryCategory }
	 * 
	 */
	public ArrayOfCxQueryCategory createArrayOfCxQueryCategory() {
		return new ArrayOfCxQueryCategory();
	}

	/**
	 * Create an instance of {@link CxQueryCategory }
	 * 
	 */
	public CxQueryCategory createCxQueryCategory() {
		return new CxQueryCategory();
	}

	/**
	 * Create an instance of {@link CxCategoryType }
	 * 
	 */
	public CxCategoryType createCxCategoryType() {
		return new CxCategoryType();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSQueryVulnerabilityData }
	 * 
	 */
	public ArrayOfCxWSQueryVulnerabilityData createArrayOfCxWSQueryVulnerabilityData() {
		return new ArrayOfCxWSQueryVulnerabilityData();
	}

	/**
	 * Create an instance of {@link ResultState }
	 * 
	 */
	public ResultState createResultState() {
		return new ResultState();
	}

	/**
	 * Create an instance of {@link ArrayOfResultState }
	 * 
	 */
	public ArrayOfResultState createArrayOfResultState() {
		return new ArrayOfResultState();
	}

	/**
	 * Create an instance of {@link CxWSItemAndCRUD }
	 * 
	 */
	public CxWSItemAndCRUD createCxWSItemAndCRUD() {
		return new CxWSItemAndCRUD();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSEnableCRUDAction }
	 * 
	 */
	public ArrayOfCxWSEnableCRUDAction createArrayOfCxWSEnableCRUDAction() {
		return new ArrayOfCxWSEnableCRUDAction();
	}

	/**
	 * Create an instance of {@link CxWSEnableCRUDAction }
	 * 
	 */
	public CxWSEnableCRUDAction createCxWSEnableCRUDAction() {
		return new CxWSEnableCRUDAction();
	}

	/**
	 * Create an instance of {@link Role }
	 * 
	 */
	public Role createRole() {
		return new Role();
	}

	/**
	 * Create an instance of {@link CxWSRoleWithUserPrivileges }
	 * 
	 */
	public CxWSRoleWithUserPrivileges createCxWSRoleWithUserPrivileges() {
		return new CxWSRoleWithUserPrivileges();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSItemAndCRUD }
	 * 
	 */
	public ArrayOfCxWSItemAndCRUD createArrayOfCxWSItemAndCRUD() {
		return new ArrayOfCxWSItemAndCRUD();
	}

	/**
	 * Create an instance of {@link WebClientUser }
	 * 
	 */
	public WebClientUser createWebClientUser() {
		return new WebClientUser();
	}

	/**
	 * Create an instance of {@link ArrayOfGroup }
	 * 
	 */
	public ArrayOfGroup createArrayOfGroup() {
		return new ArrayOfGroup();
	}

	/**
	 * Create an instance of {@link Group }
	 * 
	 */
	public Group createGroup() {
		return new Group();
	}

	/**
	 * Create an instance of {@link UserData }
	 * 
	 */
	public UserData createUserData() {
		return new UserData();
	}

	/**
	 * Create an instance of {@link ArrayOfUserData }
	 * 
	 */
	public ArrayOfUserData createArrayOfUserData() {
		return new ArrayOfUserData();
	}

	/**
	 * Create an instance of {@link ResultStateData }
	 * 
	 */
	public ResultStateData createResultStateData() {
		return new ResultStateData();
	}

	/**
	 * Create an instance of {@link ArrayOfCxWSResponseScanStatus }
	 * 
	 */
	public ArrayOfCxWSResponseScanStatus createArrayOfCxWSResponseScanStatus() {
		return new ArrayOfCxWSResponseScanStatus();
	}

	/**
	 * Create an instance of {@link ConfigurationSet }
	 * 
	 */
	public ConfigurationSet createConfigurationSet() {
		return new ConfigurationSet();
	}

	/**
	 * Create an instance of {@link ArrayOfConfigurationSet }
	 * 
	 */
	public ArrayOfConfigurationSet createArrayOfConfigurationSet() {
		// The registry must list a factory method for every bound type, or the JAXB context may
		// fail to find classes reached only through this package.
		return new ArrayOfConfigurationSet();
	}

}
