package com.renmetec.cxviewer;

import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.utils.ProxyHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * 
 * The Class CxModel.
 */
public class CxModel {
	
	/** @see com.renmetec.cxviewer.CxModel#setScanProcessStarted(boolean) */
	private boolean _isScanProcessStarted;

	/** @see com.renmetec.cxviewer.CxModel#setActiveSessionOfWSDisconnected(boolean) */
	private boolean _isActiveSessionOfWSDisconnected;
	
	/** @see com.renmetec.cxviewer.CxModel#getWSData() */
	private WSData wsData = null;
	
	/** @see com.renmetec.cxviewer.CxModel#getLoginData() */
	private WSData wsLoginData = null;
	
	/** @see com.renmetec.cxviewer.CxModel#getSelectedScanId() */
	private long selectedScanId = -1;
	
	/** @see com.renmetec.cxviewer.CxModel#getSelectedScanResultPoint() */				
	private long selectedPathId = -1;
	
	/** @see com.renmetec.cxviewer.CxModel#getSelectedScanResultQuery() */
	private long selectedQueryId = -1;
	
	/** @see com.renmetec.cxviewer.CxModel#getSelectedPathNode() */				
	private long selectedNodeId = -1;
	
	/** @see com.renmetec.cxviewer.CxModel#getSelectedDescription() */
	private String selectedDescription;
	
	/** @see com.renmetec.cxviewer.CxModel#requireLogin() */
	private boolean requireLogin = true;
	
	/** @see com.renmetec.cxviewer.CxModel#isCurrCredentialsValid() */
	private boolean isCurrCredentialsValid = true;
	
	/** @see com.renmetec.cxviewer.CxModel#isProjectPublic() */
	private boolean projectPublic;
	
	/** @see com.renmetec.cxviewer.CxModel#isScanPublic() */
	private boolean scanPublic;

	/** @see com.renmetec.cxviewer.CxModel#isScanPermitted() */
	private boolean globalScanPermission = true;

	/** @see com.renmetec.cxviewer.CxModel#isChangeResultStateSeverityPermitted() */
	private boolean changeResultStateSeverityPermitted = true;
	
	/** @see com.renmetec.cxviewer.CxModel#isIncrementalScanPermitted() */
	private boolean incrementalScanPermitted = true;
	
	/** @see com.renmetec.cxviewer.CxModel#setShowingProjectSelectionDialog(boolean) */
	private boolean isShowingProjectSelectionDialog;
	
	/** @see com.renmetec.cxviewer.CxModel#setCurrentProject(org.eclipse.core.resources.IProject) */										
	private IProject currentProject;
	
	/** @see com.renmetec.cxviewer.CxModel#setProjectBound(boolean) */					
	private boolean isProjectBound;
	
	/** @see com.renmetec.cxviewer.CxModel#getScanResults() */			
	private List<ScanResult> scanResults = new ArrayList<ScanResult>();
	
	/**
	 * Instantiates a new cx model.
	 */
	public CxModel() {
		// The field initializer already creates an empty list, so the model always starts with an
		// empty, non-null result list.
		scanResults = new ArrayList<ScanResult>();
	}

	/**
	 * Sets the _is scan process started.
	 *
	 * @param value the new _is scan process started
	 */
	public void setScanProcessStarted(boolean value) {
		_isScanProcessStarted = value;
	}

	/**
	 * Checks if is scan process started.
	 *
	 * @return true, if is scan process started
	 */
	public boolean isScanProcessStarted() {
		return _isScanProcessStarted;
	}

	/**
	 * Sets the selected description.
	 *
	 * @param selectedDescription the new selected description
	 */
	public void setSelectedDescription(String selectedDescription) {
		this.selectedDescription = selectedDescription;
	}

	/**
	 * Gets the selected description.
	 *
	 * @return the selected description
	 */
	public String getSelectedDescription() {
		return selectedDescription;
	}

	/**
	 * Checks if is project public.
	 *
	 * @return true, if is project public
	 */
	public boolean isProjectPublic() {
		return projectPublic;
	}

	/**
	 * Sets the project public.
	 *
	 * @param publicProject the new project public
	 */
	public void setProjectPublic(boolean publicProject) {
		projectPublic = publicProject;
	}

	/**
	 * Checks for scan result.
	 *
	 * @return true, if successful
	 */
	public boolean hasScanResult() {
		// Throws NullPointerException if setScanResults was given null, since the list is used
		// without a check.
		return !scanResults.isEmpty();
	}

	/**
	 * Reset scan result.
	 */
	public void resetScanResult() {
		// Minus one is the "nothing selected" marker for every selection id; the getters return
		// null whenever their id holds it.
		selectedScanId = -1;
		selectedPathId = -1;
		selectedDescription = null;
		selectedNodeId = -1;
		selectedQueryId = -1;
	}

	/**
	 * Gets the scan result of the selected scan.
	 *
	 * @return the scan result
	 */
	public synchronized ScanResult getScanResult() {
		return getScanResult(selectedScanId);
	}
	
	/**
	 * Gets the scan result.
	 *
	 * @param scanId the scanId
	 * @return the scan result
	 */
	public ScanResult getScanResult(long scanId) {
		// Linear search by id; returns the first match, or null when no result has that id or the
		// list is empty.
		for( ScanResult localScan : scanResults ) {
			if (localScan.getScanId() == scanId)
				return localScan;
		}
		return null; 
	}

	/**
	 * Update scan result.
	 *
	 * @param scanResult the scan result
	 */
	public synchronized void setScanResult(ScanResult scanResult) {
		// A bound project keeps several scans: a result with the same id is replaced, others are
		// kept, and the new one goes to the end of the list.
		if ( isProjectBound ) {
			Iterator<ScanResult> it = scanResults.iterator();
			while ( it.hasNext() ) {
				ScanResult localResult = it.next();
				// Dereferences scanResult, so a null argument fails here when the project is
				// bound, unlike the unbound branch.
				if ( scanResult.getScanId() == localResult.getScanId() ) {
					it.remove();
					break;
				}
			}

			scanResults.add(scanResult);
		}
		else {
			// An unbound project keeps at most one result; a null argument just empties the list.
			if ( !scanResults.isEmpty() )
				scanResults.clear();
			
			if ( scanResult != null )
				scanResults.add(scanResult);
		}
	}
	
	/**
	 * Clears scan result.
	 */
	public synchronized void clearScanResult() {
		scanResults.clear();
	}
	
	/**
	 * Selects the scan result with the given id.
	 *
	 * @param scanId the scan id
	 */
	public synchronized void selectScanResult(long scanId) {
		selectedScanId = scanId;
	}

	/**
	 * Sets the selected scan result query.
	 *
	 * @param selectedScanResultQuery the new selected scan result query
	 */
	public void setSelectedScanResultQuery(ScanResultQuery selectedScanResultQuery) {
		// Only the id is stored; the query object is looked up again in the selected scan each
		// time it is read.
		selectedQueryId = selectedScanResultQuery.getId();
	}

	/**
	 * Gets the selected scan result query.
	 *
	 * @return the selected scan result query
	 */
	public ScanResultQuery getSelectedScanResultQuery() {
		// Resolution depends on the selected scan: changing the scan makes this return null unless
		// the new scan has a query with the same id.
		if ( selectedQueryId == -1 )
			return null;

		ScanResult scanResult = getScanResult(selectedScanId);
		if ( scanResult == null )
			return null;

		for( ScanResultQuery query : scanResult.getQueries() ) {
			if ( query.getId() == selectedQueryId ) {
				return query;
			}
		}
		
		return null;
	}

	/**
	 * Sets the selected scan result point.
	 *
	 * @param selectedScanResultPoint the new selected scan result point
	 */
	public void setSelectedScanResultPoint(ScanResultPoint selectedScanResultPoint) {
		setSelectedScanResultPoint(selectedScanResultPoint, null);
	}

	/**
	 * Sets the selected scan result point.
	 *
	 * @param selectedScanResultPoint the new selected scan result point
	 * @param node the node
	 */
	public void setSelectedScanResultPoint(ScanResultPoint selectedScanResultPoint, ScanResultPathNode node) {
		if (selectedScanResultPoint == null) {
			selectedPathId = -1;
		} else {
			// The path id must be stored first, because getSelectedScanResultPoint below resolves
			// the point through it and the selected query.
			selectedPathId = selectedScanResultPoint.getPathId();
			// Stated Node (or its new rendering item!) has to be inside new flow as selected node,
			// or new flow has to contain current selected node item.
			// otherwise reassign path and node from new point.  
			if ( node == null || !getSelectedScanResultPoint().containsNode(node) ) {
				// When the current node is not on the new path, the first node of the path is
				// taken, or minus one if the path has no nodes.
				if ( !getSelectedScanResultPoint().containsNode(getSelectedPathNode()) )  {
					List<ScanResultPathNode> nodes = getSelectedScanResultPoint().getPath().getPathNodes();
					if ( nodes != null && !nodes.isEmpty() )
						selectedNodeId = nodes.get(0).getNodeId();
					else
						selectedNodeId = -1;
				}
			}
			else
				selectedNodeId = node.getNodeId();
		}  
		
		// No point selected: no node either.
		if ( selectedScanResultPoint == null )
			selectedNodeId = -1;
	}

	/**
	 * Gets the selected scan result point.
	 *
	 * @return the selected scan result point
	 */
	public ScanResultPoint getSelectedScanResultPoint() {
		// The point is found only through the selected query, so a path id alone gives null when
		// no query is selected.
		if ( selectedPathId == -1 )
			return null;

		ScanResultQuery selQ = getSelectedScanResultQuery();
		if ( selQ != null ) {
			for( ScanResultPoint result : selQ.getQueryResults() ) {
				if ( result.getPathId() == selectedPathId )
					return result;
			}
		}

		return null;
	}

	/**
	 * Sets the selected scan result path node.
	 *
	 * @param selectedScanResultPathNode the new selected scan result path node
	 * @param selectedScanResultPoint the new selected scan result point
	 */
	public void setSelectedPathNode(ScanResultPathNode selectedScanResultPathNode, ScanResultPoint selectedScanResultPoint) {
		// The node id is set first because the checks below read it back through
		// getSelectedPathNode.
		if ( selectedScanResultPathNode == null )
			selectedNodeId = -1;
		else
			selectedNodeId = selectedScanResultPathNode.getNodeId(); 

		ScanResultPoint resPoint = getSelectedScanResultPoint();
		// Renewal node item has to be inside proper path!
		if ( selectedScanResultPoint != null && ( resPoint == null ||  resPoint.containsNode(selectedScanResultPathNode) ) ) 
			selectedPathId = selectedScanResultPoint.getPathId();
		else
		if ( selectedNodeId != -1 && ( selectedScanResultPoint != null && !selectedScanResultPoint.containsNode(getSelectedPathNode()) || selectedScanResultPoint == null ) )  {
			ScanResultQuery query = getSelectedScanResultQuery();
			if ( query != null ) {
				ScanResultPoint scanResultPoint = query.findAnyPathByNode(selectedScanResultPathNode);
				if ( scanResultPoint != null) 
					selectedPathId = scanResultPoint.getPathId();
			}
		}
	}
	
	public void setSelectedPathNode(ScanResultPathNode selectedScanResultPath) {
		setSelectedPathNode(selectedScanResultPath, null);
	}

	/**
	 * Gets the selected scan result path.
	 *
	 * @return the selected scan result path
	 */
	public ScanResultPathNode getSelectedPathNode() {
		if ( selectedNodeId == -1 )
			return null;

		ScanResultPoint resPoint = getSelectedScanResultPoint();
		if ( resPoint != null && resPoint.getPath().getPathNodes() != null) {
			for( ScanResultPathNode node : resPoint.getPath().getPathNodes() ) {
				if ( node.getNodeId() == selectedNodeId ) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Reset login data.
	 */
	public void resetLoginData() {
		wsLoginData = null;
	}
	
	/**
	 * Gets the web service data for login process.
	 *
	 * @return the web service data
	 */
	public WSData getLoginData() {
		// Created lazily and kept until resetLoginData, so later calls return the same instance.
		if ( wsLoginData == null ) 
		{
			wsLoginData = new WSData();
		}
		return wsLoginData;
	}
	
	/**
	 * Gets the WS data.
	 *
	 * @return the web service data
	 */
	public WSData getWSData() {
		if (wsData == null) {
			// Returns null while the plugin is not yet active, without caching, so a later call
			// will try again.
			if ( CxViewerPlugin.getDefault() == null) {
				CxLogger.getLogger().error("getWSData() called too early.");
				return null;
			}
			wsData = new WSData();
			IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
			// server name and certificate trust flag come from the preferences

			wsData.setServerName(store.getString("ws_servername"));

			String trustAllCertificates = store.getString("TRUST_ALL_CERTIFICATES");
			// Any value other than "true", ignoring case, including an empty preference, gives
			// false.
			wsData.trustAllCertificates(new Boolean(trustAllCertificates));
		}

		// Proxy settings are read again on every call, so preference changes take effect without
		// recreating the data.
		wsData.setProxyParams(ProxyHandler.getProxyParams());
		
		return wsData;
	}
	
	/**
	 * Store the server name and the trust-all-certificates flag in persistent preferences.
	 */
	public void storeCredentials() {
		// Relies on wsData having been created by getWSData earlier; otherwise this throws
		// NullPointerException.
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		store.setValue("ws_servername", wsData.getServerName());
		store.setValue("TRUST_ALL_CERTIFICATES", wsData.getTrustAllCertificatesFlag().toString());
	}
	
	public int getIntPreference(String key) {
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		return store.getInt(key);
	}
	
	/**
	 * Sets a flag if login should required.
	 *
	 * @param requireLogin the new require login
	 */
	public void setRequireLogin(boolean requireLogin) {
		this.requireLogin = requireLogin;
	}
	
	/**
	 * Gets true, of login should performed, false otherwise.
	 *
	 * @return true, if require login
	 */
	public boolean requireLogin() {
		return requireLogin;
	}
	
	/**
	 * Check if we have a valid session to communicate with Application Server. 
	 * @return true, if a non-empty access token is present
	 */
	public boolean isWsSessionInitialized() {
		// A session counts as initialized only when the access token is non-null and non-empty.
		if ( wsData != null && wsData.getAccessToken() != null && !wsData.getAccessToken().isEmpty() )
			return true;
		else
			return false;
	}
	
	/**
	 * Gets the time interval of request status of started scan in the loop.
	 *
	 * @return the time interval
	 */
	public int getTimeGetStatusOfScan() {
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		
		// Returns 0 when the key has no stored or default value, as IPreferenceStore.getInt does.
		return store.getInt("TimeGetStatusOfScan");
	}

	/**
	 * Sets the active session of Web Service disconnected.
	 *
	 * @param value the new active session of Web Service disconnected
	 */
	public void setActiveSessionOfWSDisconnected(boolean value) {
		_isActiveSessionOfWSDisconnected = value;
	}

	/**
	 * Checks if we need to re-login
	 *
	 * @return true, if active session is disconnected
	 */
	public boolean isActiveSessionOfWSDisconnected() {
		return _isActiveSessionOfWSDisconnected;
	}

	/**
	 * Gets the current project.
	 *
	 * @return the current project
	 */
	public IProject getCurrentProject() {
		return currentProject;
	}

	/**
	 * Sets the current project.
	 *
	 * @param currentProject the new current project
	 */
	public void setCurrentProject(IProject currentProject) {
		this.currentProject = currentProject;
	}

	/**
	 * Checks if the local project is bound to web service project.
	 *
	 * @return true, if project is bound
	 */
	public boolean isProjectBound() {
		return isProjectBound;
	}

	/**
	 * Sets the project bound property.
	 *
	 * @param isProjectBound the new project bound  property
	 */
	public void setProjectBound(boolean isProjectBound) {
		this.isProjectBound = isProjectBound;
	}

	public void setScanResults(List<ScanResult> boundScanResults) {
		// Stores the caller's list itself, so later changes on either side are shared.
		this.scanResults = boundScanResults;
	}

	public List<ScanResult> getScanResults() {
		return this.scanResults;
	}

	/**
	 * Index of the selected scan in the result list, or minus one when it is not in the list.
	 */
	public int getSelectedScanIndex() {
		for (int i = 0; i < this.scanResults.size(); i++) {
			if (this.scanResults.get(i).getScanId() == this.selectedScanId) {
				return i;
			}
		}
		return -1;
	}

	public boolean isScanPermitted() {
		return this.globalScanPermission;
	}

	public void setGlobalScanPermission(boolean globalScanPermission) {
		this.globalScanPermission = globalScanPermission;
	}

	public boolean isChangeResultStateSeverityPermitted() {
		return this.changeResultStateSeverityPermitted;
	}

	public void setChangeResultStateSeverityPermitted(boolean changeResultStateSeverityPermitted) {
		this.changeResultStateSeverityPermitted = changeResultStateSeverityPermitted;
	}

	/**
	 * @return the isCurrCredentialsValid flag.
	 */
	public boolean isCurrCredentialsValid() {
		return isCurrCredentialsValid;
	}

	/**
	 * @param isCurrCredentialsValid the isCurrCredentialsValid to set
	 */
	public void setCurrCredentialsValid(boolean isCurrCredentialsValid) {
		this.isCurrCredentialsValid = isCurrCredentialsValid;
	}

	public boolean isIncrementalScanPermitted() {
		return incrementalScanPermitted;
	}

	public void setIncrementalScanPermitted(boolean incrementalScanPermission) {
		this.incrementalScanPermitted = incrementalScanPermission;
	}

	public boolean isShowingProjectSelectionDialog() {
		return this.isShowingProjectSelectionDialog;
	}

	public void setShowingProjectSelectionDialog(boolean isShowingProjectSelectionDialog) {
		this.isShowingProjectSelectionDialog = isShowingProjectSelectionDialog;
	}
	
	/**
	 * @return the selectedScanId
	 */
	public long getSelectedScanId() {
		return selectedScanId;
	}

	/**
	 * @return true if scan is public
	 */
	public boolean isScanPublic() {
		return this.scanPublic;
	}

	/**
	 * @param scanPublic the scanPublic to set
	 */
	public void setScanPublic(boolean scanPublic) {
		this.scanPublic = scanPublic;
	}

}
