/*
 * Keys for the plugin's preference-store entries plus integer limits and lengths used by the
 * plugin; the class holds no state.
 */
package com.renmetec.cxviewer.preferences;

public class PreferenceConstants {

	/**
	 * The server, user and password keys default to empty strings in PreferenceInitializer;
	 * LoginPreferencesPage reads the WS_SERVERNAME default.
	 */
	public static final String WS_SERVERNAME = "ws_servername";
	public static final String WS_USERNAME = "ws_username";
	public static final String WS_PASSWORD = "ws_password";

	public static final String TIME_GET_STATUS_OF_SCAN = "TimeGetStatusOfScan";
	public static final String SWITCH_PERSP_MODE = "SwitchPerspMode";
	
	// --------------- Scan report packing -----------------------------------------------------
	public static final String PACK_IGNORED_FOLDERS = "PackIgnoredFolders";
	public static final String MAX_PACKED_SIZE = "MaxPackSize";
	public static final String PACK_IGNORED_EXTENSIONS = "PackIgnoredExtensions";
	
	public static final String SCAN_RECONNECT_ATTEMPTS = "ScanReconnectAttemptsCount";
	public static final String SCAN_RECONNECT_ATTEMPTS_INTERVAL = "ScanReconnectAttemptsInterval";
	
	public static final String MAX_GRAPH_NODES_RENDERED = "MaxGraphsNodesRendered";
	
	public static final String ENABLE_VALIDATE_FIX = "EnableValidateFix";
	public static final String ALLOW_TO_CHANGE_NOT_EXPLOITABLE = "AllowedToChangeNotExploitable";	
	
	/**
	 * PreferenceInitializer gives the 1_3_X and 1_6_X flags a default of false.
	 */
	public static final String PLUGIN_UPD_VERSION_1_3_X = "IsPluginUpdatedTo_1_3_X";
	public static final String PLUGIN_UPD_VERSION_1_6_X = "IsPluginUpdatedTo_1_6_X";
	public static final String PLUGIN_UPD_VERSION_1_8_X = "IsPluginUpdatedTo_1_8_X";
	
	public static final String RESULT_STATE_LABELS = "result.state.labels";
	public static final String RESULT_STATE_IDS = "result.state.ids";
	
	public static final String USER_LABELS = "server.user.labels";
	public static final String USER_IDS = "server.user.ids";
	
	/**
	 * Lower and upper limits given as MIN/MAX pairs for the setting each name refers to.
	 */
	public static final int PACK_SCAN_UPDATE_INTERVAL_MAX = 600;
	public static final int PACK_SCAN_UPDATE_INTERVAL_MIN = 5;

	public static final int PACK_SCAN_RECONNECT_INTERVAL_MIN = 1;
	public static final int PACK_SCAN_RECONNECT_INTERVAL_MAX = 600;

	public static final int GRAPH_NODES_RENDER_LIMITATION_MAX = 10000;
	public static final int GRAPH_NODES_RENDER_LIMITATION_MIN = 1;
	public static final int MAX_PROJECT_NAME_LENGTH = 200;
	public static final int MAX_PASSWORD_LENGTH = 400;
	
	/**
	 * Defaults to the string "false" in PreferenceInitializer.
	 */
	public static final String TRUST_ALL_CERTIFICATES = "TRUST_ALL_CERTIFICATES";
}
