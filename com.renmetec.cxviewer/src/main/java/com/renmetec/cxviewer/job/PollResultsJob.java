/*
 * Runs as an Eclipse background job that downloads the full XML report for the scan held in the
 * controller's model, parses it and replaces the model's scan result with it. It reads the
 * session, scan and project ids from the shared model and runs a LoginStep first when no access
 * token is held. It then fetches the report bytes through the web service manager, checking for
 * cancellation between these steps. After a successful parse it copies identifiers from the old
 * result into the new one and re-points the model's selected query, point and path node at their
 * counterparts in the new result. It then stores both the scan data and the XML document through
 * ProjectsStore.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.utils.ScanResultParser;

import java.io.ByteArrayInputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Takes no constructor arguments; every input is read from the controller model when the job runs.
 */
public class PollResultsJob extends Job {
	
	/**
	 * Assigned from the plugin's controller at the start of each run, not in the constructor.
	 */
	private CxController cxController;

	public PollResultsJob() {
		super("Poll server results");
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		cxController = CxViewerPlugin.getDefault().getController();
		monitor.beginTask("Polling server results", IProgressMonitor.UNKNOWN);
		CxModel model = cxController.getModel();
		String sessionId = model.getWSData().getSessionId();
		long scanId = model.getScanResult().getScanId();
		long projectId = -1;
		projectId = model.getScanResult().getProjectId();
		// A project id of -1 or a scan id of 0 makes the job fail with a status asking the user to
		// rescan, before any server call is made.
		if (projectId == -1 || scanId == 0) {
			CxLogger.getLogger().error("Polling job failed");
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					"Stored project scan properties are obsolete. Please rescan project.");
		}

		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		String accessToken = cxController.getModel().getWSData().getAccessToken();
		// With no access token a LoginStep runs first, and its failing status is returned as is.
		// On success the session id is read again so the report request uses the session the login
		// left in the model.
		if (accessToken==null) {
			monitor.subTask(CxMessages.BJ_LOGIN);
			LoginStep step = new LoginStep(cxController, monitor);
			IStatus stepStatus = step.doStep();
			if (!stepStatus.isOK()) {
				CxLogger.getLogger().error("Polling job failed");
				return stepStatus;
			}
			sessionId = model.getWSData().getSessionId();
		}
		
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		
		byte[] xmlBytes;
		try {
			// Any exception from the report request becomes an error status that carries its
			// message.
			xmlBytes = CxViewerPlugin.getDefault().getController().getWSMgr().getScanXMLReport(sessionId, scanId);
		} catch (Exception e) {
			CxLogger.getLogger().error("Getting project results failed. " + e.getMessage());
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					"Getting project results failed. "+e.getMessage());
		} 
		
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		ScanResultParser scanResultParser = new ScanResultParser();
		ByteArrayInputStream is = new ByteArrayInputStream(xmlBytes);
		
		// If parsing fails the model and the stored data are left untouched, and the job still
		// returns OK.
		if (scanResultParser.parseScanResult(model.getCurrentProject().getName(), is)) {
			ScanResult newScanRes = scanResultParser.getScanResult();
			// The run, project, result and scan ids and the project name are copied from the
			// current result, so the new result keeps the identifiers the model already holds.
			newScanRes.setRunId(model.getScanResult().getRunId());
			newScanRes.setProjectId(model.getScanResult().getProjectId());
			newScanRes.setResultId(model.getScanResult().getResultId());
			newScanRes.setScanId(model.getScanResult().getScanId());
			newScanRes.setProjectName(model.getScanResult().getProjectName());
			
			// The selections are captured before the model's result is replaced, so they can be
			// matched against the newly parsed objects.
			ScanResultQuery query = model.getSelectedScanResultQuery();
			ScanResultPoint resPoint = model.getSelectedScanResultPoint();
			ScanResultPathNode pathNode = model.getSelectedPathNode();
			
			if (query != null)
			for (ScanResultQuery newQ : newScanRes.getQueries()) {
				// Queries are matched by id, points by path id and path nodes by equals().
				if (newQ.getId() == query.getId()) {
					model.setSelectedScanResultQuery(newQ);
					break;
				}
			}
			
			if (resPoint != null) {
				for (ScanResultQuery newQ : newScanRes.getQueries()) {
					for (ScanResultPoint newPoint: newQ.getQueryResults()) {
						if (resPoint.getPathId() == newPoint.getPathId()) {
							model.setSelectedScanResultPoint(newPoint);
							break;
						}
					}
				}
			}
			
			if (pathNode != null) {
				for (ScanResultQuery newQ : newScanRes.getQueries()) {
					for (ScanResultPoint newPoint: newQ.getQueryResults()) {
						for (ScanResultPathNode newNode : newPoint.getPath().getPathNodes()) {
							if (pathNode.equals(newNode)) {
								model.setSelectedPathNode(newNode);
								break;
							}
						}
					}
				}
			}
			
			// The new result becomes the model's result only after the selections have been
			// re-pointed, and the project store is then updated with both the data and the parsed
			// document.
			model.setScanResult(newScanRes);
			ProjectsStore.setProjectScanData(model.getCurrentProject(), newScanRes);
			ProjectsStore.storeProjectScanXML(model.getCurrentProject(), scanResultParser.getScanDocument());
		}
		
		monitor.done();
		return Status.OK_STATUS;
	}	
	
}
