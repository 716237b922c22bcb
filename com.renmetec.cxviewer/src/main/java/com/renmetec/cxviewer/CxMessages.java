/*
 * Supplies the plugin's user-facing texts through Eclipse NLS. When the class is first
 * initialized, its static block calls NLS.initializeMessages. That call reads the properties
 * bundle named by BUNDLE_NAME and assigns each key's value to the public static non-final String
 * field with the same name. Callers then read the fields directly, with no lookup step, so the
 * first access to any field is what triggers the load. Two public constants are final and stay
 * fixed in code, and one loaded field also carries a default text written here.
 */
package com.renmetec.cxviewer;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS gives access to the inherited initializeMessages, which uses reflection over this
 * class's declared fields to fill them in; no per-instance state exists.
 */
public class CxMessages extends NLS {
	/**
	 * Being final, this field and LOGOUT are skipped by the NLS loader. Their text is therefore
	 * fixed in code and is neither taken from the bundle nor varied by locale.
	 */
	public static final String TEST_CONNECTION = "Test Connection";
	public static final String LOGOUT = "Logout";
	/**
	 * Base name of the properties bundle. NLS resolves it through this class's class loader as
	 * com/renmetec/cxviewer/messages.properties, with locale-specific variants taking precedence
	 * where present. The field is private, so the loader does not treat it as a message field.
	 */
	private static final String BUNDLE_NAME = "com.renmetec.cxviewer.messages"; //$NON-NLS-1$
	/**
	 * From here on, each public static non-final String is filled from the bundle key that matches
	 * its exact field name. Renaming a field without renaming its key, or the reverse, leaves the
	 * field without its intended text. Field order and grouping play no part in the matching.
	 */
	public static String BJ_BIND_TITLE;
	public static String BJ_CANT_GET_PRJ_RES_SRV_CHANGED;
	public static String BJ_ERR_STORING_PRJ_PROPS;
	public static String BJ_FETCH_PRJ_RES;
	public static String BJ_FETCH_PRJ_SCANS;
	public static String BJ_GET_PRJ_DATA;
	public static String BJ_GET_TITLE;
	public static String BJ_LOGIN;
	public static String BJ_NOT_EXIST;
	public static String BJ_SRV_BOUND_TO;
	public static String BJ_STORE_SCANS;
	public static String CxViewerFullGraph_1;
	public static String CxViewerFullGraph_2;
	public static String CxViewerTree_0_ActionText;
	public static String CxViewerTree_1_ActionText;
	public static String CxViewerTree_2_ActionText;
	public static String CxController_1;
	public static String CxController_AnotherScanProcessWasStartedMessage;
	public static String CxController_AnotherScanProcessWasStartedTitle;
	public static String CxController_Bind_Error;
	public static String CxController_Bind_Failed;
	public static String CxController_Bind_Project;
	public static String CxController_Bind_Title;
	public static String CxController_Err_Chck_Scan_Report_Sts;
	public static String CxController_Err_Create_ScanReport;
	public static String CxController_Err_Get_Scan_Report;
	public static String CxController_Err_Get_Scans_Data;
	public static String CxController_Err_Retr_Prj_Data;
	public static String CxController_Error_reading_packed_sources_0;
	public static String CxController_Error_retreiving_scan_res_report;
	public static String CxController_GettingParametersFromServer;
	public static String CxController_Login_not_successful;
	public static String CxController_Packed_zip_sources_not_found_0;
	public static String CxController_Prj_Bound_NoResults;
	public static String CxController_Prj_Exist_Already;
	public static String CxController_Prj_Reset_Failed;
	public static String CxController_Request_scan_res_failed_Error_0;
	public static String CxController_Retr_Resutls;
	public static String CxController_Retr_Serv_Title;
	public static String CxController_ScanResults;
	public static String CXCTRL_START_SCAN_FAILED_0;
	public static String CxController_TaskGettingQueryDescription;
	public static String CxController_TaskParsePreviouseScanResult;
	public static String CxController_TaskProcessForProject;
	public static String CxController_Unable_Chck_Scan_Report;
	public static String CxController_Unable_Crteate_Scan_Report;
	public static String CxController_Unable_Get_Prj_Data_0;
	public static String CxController_Unable_Get_Prj_Scans_0;
	public static String CxController_Unable_Get_Scan_Report;
	public static String CxController_Unbind_Failed;
	public static String CxController_Workspace_Prj;
	public static String CxController_Err_Retr_Graph_Data;
	public static String CxView_fileNotFoundMessage;
	public static String CxView_fileNotFoundTitle;
	public static String CxView_fileNotUniqueInWorkspaceMessage;
	/**
	 * This is the only loaded field with an initializer. Java runs field initializers in textual
	 * order, before the static block, so the loader in that block can still replace this text with
	 * a bundle value.
	 */
	public static String CxView_selectAlternativeLocationFromWorkSpaceMessage = "Please select alternative location from workspace:";
	public static String CxView_LayoutPerformanceWarnMsg;
	public static String CxView_OpenAssociatedPerspective_MessageWithDescription;
	public static String CxView_OpenAssociatedPerspective_title;
	public static String CxView_ScanComplete_title;
	public static String CxView_OpenAssociatedPerspective_Message;
	public static String CxView_PerfWarn_Title;
	public static String CxView_ReconnectMessage;
	public static String CxView_ReconnectTitle;
	public static String CxView_RenderIgnoreTitle;
	public static String CxView_RenderIgnoreWarnMsg;
	public static String CxView_RETR_SERV_RESULTS_ERR;
	public static String CxView_Title_Error_selection_results;
	public static String CxView_Unable_select_result;
	public static String CxViewerPreferencePage_0;
	public static String CxViewerPreferencePage_1;
	public static String CxViewerPreferencePage_2;
	public static String CxViewerPreferencePage_3;
	public static String CxViewerPreferencePage_4;
	public static String CxViewerPreferencePage_EnableValidFix;
	public static String CxViewerPreferencePage_Reconnect_attempt_num;
	public static String CxViewerPreferencePage_Reconnet_interval;
	public static String CxWebServiceException_Cannot_connect_to_host;
	public static String CxWebServiceException_Unexpected_error_communicate_ws;
	public static String CxWebServiceException_WS_error_during_request;
	public static String ERRDLG_OP_ERR;
	public static String ErrorDecisionDialog_Button_Reconnect;
	public static String ErrorDecisionDialog_Button_Relogin;
	public static String ErrorDecisionDialog_Erorr_details_0;
	public static String ErrorDecisionDialog_Scan_error_occurred;
	public static String ErrorDecisionDialog_Scan_failed_while_scan_0_project;
	public static String ExtendedScanJob_Error_controller_method_invocation;
	public static String ExtendedScanJob_Error_during_scan_job;
	public static String ExtendedScanJob_Error_stopping_scan_0;
	public static String ExtendedScanJob_Get_scan_sep_resul_failed_0;
	public static String ExtendedScanJob_Not_authorized_scan_src_language;
	public static String ExtendedScanJob_Project_scan_failed_0;
	public static String ExtendedScanJob_Scan_step_wait_interrupted_0;
	public static String ExtendedScanJob_Server_scan_cancel;
	public static String ExtendedScanJob_Success_no_results;
	public static String GetPrjData_ERR_GET_PRJ_DATA;
	public static String GetPrjData_WS_INIT_ERR;
	public static String GetScanRest_UNABLE_PARSE_SCAN_REST;
	public static String GetScanRest_WS_INIT_ERROR;
	public static String Job_Preparing_scan;
	public static String Job_Reconnecting_attempt_0;
	public static String Job_Scan_job_reconnect_interrupt;
	public static String Job_Scan_progress_request_fail_attemt_0;
	public static String Job_service_error;
	public static String Job_Unexpected_login_error_0;
	public static String JobStep_0_EXE_1;
	public static String JobStep_2_EXE;
	public static String JobStep_ERR_DURING_0;
	public static String JobStep_ERR_DURING_2;
	public static String PackSourcesPreferencePage_0;
	public static String PackSourcesPreferencePage_1;
	public static String PackSourcesPreferencePage_2;
	public static String PackSourcesPreferencePage_3;
	public static String PackSourcesPreferencePage_4;
	public static String PackSourcesPreferencePage_5;
	public static String PackSourcesPreferencePage_6;
	public static String PackSourcesPreferencePage_7;
	public static String PackSourcesPreferencePage_9;
	public static String Preferences_TIME_GET_STATUS_OF_SCAN;

	/**
	 * Adding a message means adding both a field here and a key of the same name to the bundle.
	 * The blank-line grouping is only for readers, because the loader matches by name.
	 */
	public static String LoginDialog_label_ServerName;
	public static String LoginDialog_ErrorEmptyServerName_message;
	public static String LoginDialog_ErrorMalformedURL_message;
	public static String LoginDialog_ErrorServerNameNotValid_message;
	public static String LoginDialog_title;
	public static String LoginDialog_label_UserName;
	public static String LoginDialog_label_Password;
	public static String LoginDialog_ErrorEmptyServerName_title;
	public static String LoginDialog_ErrorServerNameNotValid_title;
	public static String LoginDialog_ErrorMalformedURL_title;
	public static String LoginDialog_ErrorEmptyUserName_title;
	public static String LoginDialog_ErrorEmptyUserName_message;
	public static String LoginDialog_ErrorEmptyPassword_title;
	public static String LoginDialog_ErrorEmptyPassword_message;
	public static String SAML_login;
	public static String SSO_CurrUser;
	public static String SSO_Creds;
	public static String ObtainScans_WS_NOT_INIT;
	public static String UploadSourceDialog_0_message;
	public static String UploadSourceDialog_0_title;
	public static String UploadSourceDialog_2_message;
	public static String UploadSourceDialog_2_title;
	public static String UploadSourceDialog_4_message;
	public static String UploadSourceDialog_4_title;
	public static String UploadSourceDialog_Invalid_data_title;
	public static String UploadSourceDialog_title;
	public static String UploadSourceDialog_label_ProjectName;
	public static String UploadSourceDialog_label_Description;
	public static String UploadSourceDialog_label_Preset;
	public static String UploadSourceDialog_label_Team;
	public static String UploadSourceDialog_Project_name_not_valid;


	public static String WS_Error_title;
	public static String Scanner_message;

	public static String CxController_Web_service_data_not_initialized;

	public static String Job_Unexpected_error_0;

	public static String PreferencesPageAuthentication_connectionSuccessful;
	public static String PreferencesPageAuthentication_generalError;
	public static String PreferencesPageAuthentication_loginFailed;
	public static String PreferencesPageAuthentication_serverNotReponding;
	public static String PreferencesPageAuthentication_logoutSuccessful;
	public static String ZipUtils_TaskCreatingZip;
	public static String ZipUtils_SubTaskCreatingZipAddingFile;
	public static String ProjectIsPrivate;
	public static String ScanIsPrivate;
	public static String DescriptionOfPrivate;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CxMessages.class);
	}

	/**
	 * Private, so no instance is ever created. Because the JVM runs the static initializer once,
	 * before any thread can read these fields, callers on any thread see the loaded values.
	 */
	private CxMessages() {
	}
}
