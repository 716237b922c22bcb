/*
 * Base class for Eclipse jobs that act on results of the current scan: run prepares the context
 * and hands the real work to runResultJob in subclasses. It reads the project ID from the stored
 * scan result and logs in through LoginStep when no access token is held. It then enforces the
 * scan and change-result-details permissions the subclass asked for in the constructor. After a
 * successful runResultJob it starts one single-query poll job per path ID, then a general results
 * poll, unless the subclass cleared doRunPollResults.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.job.LoginStep;
import com.renmetec.cxviewer.utils.CxPluginStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job class to manipulate a result file 
 */

abstract public class ResultJob extends Job {

	/** controller */
	protected CxController cxController;
	/** sessionId of Login job */
	protected String sessionId;
	/** current project id */
	protected long projectId;
	/** current result pathIds */
	protected List<Long> pathIds;
	/** scan results will not be pulled after processing if this flag is turned off */
	protected boolean doRunPollResults = true;
	/** 'scan' permission flag */
	protected boolean isScanPermissionRequired = true;
	/** 'change result details' permission flag */
	protected boolean isChangeResultDetailsPermissionRequired = true;

	/** 
	 * Constructor 
	 */
	public ResultJob(String name,long[] pathIs, boolean scanPermissionRequired,boolean changeResultDetailsPermissionRequired) {
		super(name);
		cxController = CxViewerPlugin.getDefault().getController();
		isScanPermissionRequired = scanPermissionRequired;
		isChangeResultDetailsPermissionRequired = changeResultDetailsPermissionRequired;
		// A null array leaves pathIds null, so such a job must clear doRunPollResults before run
		// reaches the polling loop.
		if (pathIs != null) {
			pathIds = new ArrayList<Long>(pathIs.length);
			for (int i = 0 ; i < pathIs.length ; i++) {
				pathIds.add(pathIs[i]);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IStatus run(IProgressMonitor monitor) {
		try {
			monitor.beginTask(getOperationDescription(), IProgressMonitor.UNKNOWN);

			CxModel model = cxController.getModel();

			try {
				// Any exception while reading the stored scan result becomes a general error
				// status.
				projectId = model.getScanResult().getProjectId();
			} catch (Exception e) {
				return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "Error accessing stored project scan properties.");
			}
			// A project ID of -1 is treated as stored properties that are out of date, and the
			// user is told to rescan.
			if (projectId == -1) {
				return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "Stored project scan properties are obsolete. Please rescan project.");
			}

			sessionId = model.getWSData().getSessionId();
			String accessToken  = model.getWSData().getAccessToken();
			//check if we have an active session
			if (accessToken == null) {
				monitor.subTask(CxMessages.BJ_LOGIN);
				LoginStep step = new LoginStep(cxController, monitor);
				IStatus stepStatus = step.doStep();
				if (!stepStatus.isOK()) {
					return stepStatus;
				}
				sessionId = model.getWSData().getSessionId();
			}

			// The permission checks come after any login, so they read the model's flags as they
			// stand once a session exists.
			if (isScanPermissionRequired && !model.isScanPermitted()) {
				return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "Current user is not permitted to scan projects.\nPlease login with other credentials.");
			}
			if (isChangeResultDetailsPermissionRequired && !model.isChangeResultStateSeverityPermitted()) {
				return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "Current user is not permitted to change results details.\nPlease login with other credentials.");
			}

			IStatus jobRunStatus = runResultJob(monitor);
			// Any severity other than OK, warnings included, skips polling and is returned
			// unchanged.
			if (jobRunStatus.getSeverity() != IStatus.OK || !doRunPollResults) {
				return jobRunStatus;
			}

			
			for (long pollPathId:pathIds) {
				// Each poll job gets the model's scan ID, the currently selected query and one
				// path ID.
				cxController.startSingleQueryPollResultsJob(model.getScanResult().getScanId(),model.getSelectedScanResultQuery().getId(),pollPathId);
			}
			
			cxController.startPollResultsJob();
			return jobRunStatus;
		} finally {
			// done runs on every exit path, including the early error returns.
			monitor.done();
		}
	}

	/**
	 * Method that does actual work in extending classes
	 * @param monitor progress monitor
	 * @return status and messages
	 */
	abstract protected IStatus runResultJob(IProgressMonitor monitor);


	/**
	 * @return operation description for progress monitor
	 */
	abstract protected String getOperationDescription();

}
