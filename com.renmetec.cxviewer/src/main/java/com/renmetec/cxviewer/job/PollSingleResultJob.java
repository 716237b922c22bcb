/*
 * Refreshes a single result point of the model's current scan result from the server, without
 * downloading the whole report. Given scan, query and path ids, it checks the model's project id
 * and logs in when no access token is held. It then asks the web service manager for that query's
 * results. For each returned point with the requested path id, it fetches the point's path and
 * copies the point's fields and the new path onto the matching point already held in the model's
 * query. The model's result object is changed in place and then persisted through ProjectsStore,
 * and cancellation is checked before each server call.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.utils.ProjectsStore;
import com.renmetec.cxviewer.ws.results.GetResultPathAdapter;
import com.renmetec.cxviewer.ws.results.GetScanResultsAdapter;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class PollSingleResultJob extends Job {
	
	private CxController cxController;
	
	/**
	 * Supplied by the caller. The scan id is used for both server requests instead of the model's
	 * scan id. The query id selects both the requested results and the model query to update. The
	 * path id selects the point within that query.
	 */
	private long scanId;
	private long queryId;
	private long pathId;

	public PollSingleResultJob(long scanId, long queryId, long pathId) {
		super("Poll single server results");
		this.scanId = scanId;
		this.queryId = queryId;
		this.pathId = pathId;
	}
	
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		cxController = CxViewerPlugin.getDefault().getController();
		monitor.beginTask("Polling server results", IProgressMonitor.UNKNOWN);
		CxModel model = cxController.getModel();
		String sessionId = model.getWSData().getSessionId();
		long projectId = -1;
		projectId = model.getScanResult().getProjectId();
		// Only the project id is validated here. Unlike the other failure paths, this one calls
		// monitor.done() before returning.
		if (projectId == -1) {
			monitor.done();
			CxLogger.getLogger().error("Polling single job failed");
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					"Stored project scan properties are obsolete. Please rescan project.");
		}

		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		String accessToken = cxController.getModel().getWSData().getAccessToken();
		if (accessToken==null) {
			monitor.subTask(CxMessages.BJ_LOGIN);
			LoginStep step = new LoginStep(cxController, monitor);
			IStatus stepStatus = step.doStep();
			if (!stepStatus.isOK()) {
				CxLogger.getLogger().error("Polling single job failed. " + stepStatus.getMessage());
				return stepStatus;
			}
			// After a successful login the session id is read again, so the requests below use the
			// session the login left in the model.
			sessionId = model.getWSData().getSessionId();
		}
		
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		GetScanResultsAdapter result = null;
		try {
			 // A web service exception and an unsuccessful response both end the job with an error
			 // status that carries the server's message.
			 result = cxController.getWSMgr().getResultsForQuery(sessionId, scanId, queryId);
		} catch (CxWebServiceException e) {
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					"Getting project results failed. "+e.getMessage());
		}
		if (!result.isSuccesfullResponce()) {
			CxLogger.getLogger().error("Getting single project results failed. "+result.getErrorMessage());
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					"Getting project results failed. "+result.getErrorMessage());
		}
		
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		List<ScanResultPoint> results = result.getResultModels();
		ScanResult modelScanRes = model.getScanResult();
		// Nested walk: the model query whose id equals queryId, then each returned point whose
		// path id equals pathId, then a linear search for the model point with the same path id.
		// Example: with queryId 7 and pathId 3, only point 3 of model query 7 is updated.
		for (ScanResultQuery modelQ : modelScanRes.getQueries()) {
			if (modelQ.getId() == queryId) {
				for (ScanResultPoint newPoint : results) {
					if (newPoint.getPathId() == pathId) {
						ScanResultPoint modelResult = null;
						for (ScanResultPoint modelRPoint : modelQ.getQueryResults()) {
							if (modelRPoint.getPathId() == pathId) {
								modelResult = modelRPoint;
								break;
							}
						}
						
						if (monitor.isCanceled())
							return Status.CANCEL_STATUS;
						
						GetResultPathAdapter pathResult = null;
						try {
							 // The path is requested separately for each matching point, right
							 // after a cancellation check.
							 pathResult = cxController.getWSMgr().getResultPath(sessionId, scanId, pathId);
						} catch (CxWebServiceException e) {
							return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									"Getting project results failed. "+e.getMessage());
						}
						if (!pathResult.isSuccesfullResponce()) {
							CxLogger.getLogger().error("Getting single project result path failed. "+pathResult.getErrorMessage());
							return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
									"Getting project single result path failed. "+pathResult.getErrorMessage());
						}
						
						// The fields are copied onto the existing model object, so any reference
						// to this point held elsewhere in the model sees the new values.
						modelResult.setAssignedUser(newPoint.getAssignedUser());
						modelResult.setDestDirectory(newPoint.getDestDirectory());
						modelResult.setDestFileName(newPoint.getDestFileName());
						modelResult.setDestLine(newPoint.getDestLine());
						modelResult.setDestObject(newPoint.getDestObject());
						modelResult.setPath(pathResult.getPathModel());
						modelResult.setRemark(newPoint.getRemark());
						modelResult.setSeverity(newPoint.getSeverity());
						modelResult.setSrcDirectory(newPoint.getSrcDirectory());
						modelResult.setSrcFileName(newPoint.getSrcFileName());
						modelResult.setSrcLine(newPoint.getSrcLine());
						modelResult.setSrcObject(newPoint.getSrcObject());
						modelResult.setState(newPoint.getState());
					}
				}
			}
		}
		
		// The whole model result is stored, including when no point matched and nothing was
		// changed.
		ProjectsStore.setProjectScanData(model.getCurrentProject(), modelScanRes);
		
		monitor.done();
		return Status.OK_STATUS;
	}	
	
}
