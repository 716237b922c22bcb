/*
 * Shared constants: numeric result codes, workbench perspective and view identifiers, property
 * keys for project settings, and marker and separator strings.
 */
package com.renmetec.cxviewer;

public class WSConstants extends Const
{
	public static final int CX_CODE_BIND_ERROR = 4;
	public static final int CX_CODE_WS_PROJECT_ALREADY_EXIST = 5;
	public static final int CX_CODE_SESS_EXPIRED_ERROR = 6;
	public static final int CX_CODE_WS_INTERFACE_ERR = 7;
	public static final int CX_CODE_WS_WRONG_VERSION = 9;
	public static final int CX_CODE_WS_FAILED_CREATE_PRJ = 16;


    /**
     * ResetPerspectiveWindowListener compares an activated perspective's id with this value to
     * decide whether to attempt a reset, so it must match the perspective's registered id.
     */
    public static final String PERSP_ID = "com.renmetec.cxviewer.ui.perspectives.CxViewerPerspective";    
    
    /**
     * View identifiers; each string must equal the id under which the view is registered with the
     * workbench, or lookups by id find nothing.
     */
    public static final String CX_TABLE_RESULTS_VIEW = "com.renmetec.cxviewer.ui.views.CxViewerTableResults";    
    public static final String TREE_VIEW = "com.renmetec.cxviewer.ui.views.CxViewerTree";
    public static final String PATH_VIEW = "com.renmetec.cxviewer.ui.views.CxViewerPath";
    public static final String DESCRIPTION_VIEW = "com.renmetec.cxviewer.ui.views.CxViewerDescription";
    public static final String GRAPH_VIEW = "com.renmetec.cxviewer.ui.views.CxViewerGraph";
    public static final String FULL_GRAPH_VIEW = "com.renmetec.cxviewer.ui.views.FullGraphView";
    public static final String FULL_GRAPH_NAVIGATION_VIEW = "com.renmetec.cxviewer.ui.views.CxViwerGraphNavigation";
    
    //keys to persist and retrieve resource properties
    public static final String PRJ_PROP_IS_BOUND = "cx.prj.prop.bound";
    public static final String PRJ_PROP_BOUND_ID = "cx.prj.prop.bound.id";
    public static final String PRJ_PROP_ID = "cx.prj.prop.associated.id";
    public static final String PRJ_PROP_RUN_ID = "cx.prj.prop.run.id";
    public static final String PRJ_PROP_PUBLIC = "cx.prj.prop.public";
    public static final String PRJ_PROP_ALTERNATIVE_PATHS = "cx.prj.prop.alternative.paths";
    public final static String PROJECT_ALTERNATIVE_PATHS_SEPARATOR = ";";
   
    public static final String ERR_RECONN_MSG_MARKER = "reconnect";
    
    /**
     * Written as a Unicode escape for the single character U+00FF.
     */
    public static final String REMARK_SEPARATOR_CHAR = "\u00ff";
	
    // Project with such name is not found or you are not authorized to view it
    public static final Object CX_UNAUTHORIZED_TO_VIEW = 4;

}
