/*
 * Listener for a scan job that reacts once when the job finishes. Based on the result's severity,
 * it posts work to the UI thread through Display.asyncExec: on success it reports the scan result,
 * on cancel it logs and reports the cancelled project, and on ERROR or GENERAL_ERROR it shows a
 * message. Each of these three branches clears the model's scan-started flag on the UI thread.
 * Other severities trigger no action.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.data.StartScanData;
import com.renmetec.cxviewer.utils.CxPluginStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

public class CxExtendedJobAdapter  extends JobChangeAdapter {

	private CxController controller;

	private StartScanData startScanData;
	private CxModel model;
	/**
	 * Id of the stored bound project. It decides whether an existing scan result survives a
	 * successful run.
	 */
	private long storedProjId;
	
	public CxExtendedJobAdapter(CxController cxController, StartScanData startScanData, long storedProjId) {
		this.controller = cxController;
		this.model = this.controller.getModel();
		this.startScanData = startScanData;
		this.storedProjId = storedProjId;
	}

	public void done(final IJobChangeEvent event) {
		// Unregisters first, so this adapter handles only one completion of the job.
		event.getJob().removeJobChangeListener(this);

		final IStatus status = event.getResult();
		if (status.isOK()) {

			// Runs on the job's thread, before the UI runnable reports the new result.
			clearModel();
			
			// params copies the values into the runnable's own fields and returns the same
			// instance, so run reads them later on the UI thread.
			Display.getDefault().asyncExec(new Runnable() {
				private StartScanData startScanData;
				private IStatus status;

				public Runnable params(StartScanData startScanData, IStatus taskStatus) {
					this.startScanData = startScanData;
					this.status = taskStatus;
					return this;
				}

				@Override
				public void run() {
					model.setScanProcessStarted(false);
					controller.onSucceedScan(startScanData.getScanResult(), status);
				}
			}.params(startScanData, status));
			
		} else if (status.getSeverity() == IStatus.CANCEL) {
			
			final IProject project = startScanData.getProject();
			CxLogger.getLogger().trace(new StringBuilder("Project ").append(project.getName()).append(" scanning was cancelled.").toString());
			
			Display.getDefault().asyncExec(new Runnable() {
				private IProject scanProject;
				private IStatus status;

				public Runnable params(IProject scanProject, IStatus status) {
					this.scanProject = scanProject;
					this.status = status;
					return this;
				}

				@Override
				public void run() {
					model.setScanProcessStarted(false);
					controller.onCancelScan(scanProject, status.getMessage());
				}
			}.params(project, status));
		} else if (status.getSeverity() == IStatus.ERROR || status.getSeverity() == CxPluginStatus.GENERAL_ERROR) {
			Display.getDefault().asyncExec(new Runnable() {
				private String scanStatusMessage;

				public Runnable params(String scanStatusMessage) {
					this.scanStatusMessage = scanStatusMessage;
					return this;
				}

				@Override
				public void run() {
					model.setScanProcessStarted(false);
					controller.getView().showMessage(CxMessages.WS_Error_title, NLS.bind(CxMessages.Scanner_message, this.scanStatusMessage));
				}
			}.params(status.getMessage()));
		}

	}

	/**
	 * Keeps the current scan result only when the project is bound and the result belongs to
	 * storedProjId. For example, if the project is bound, storedProjId is 7 and the result's
	 * project id is 9, the result is cleared. If the project is unbound, it is always cleared.
	 */
	private void clearModel() {
		if(model.getScanResult() != null) {
			if (!model.isProjectBound()) {
				model.clearScanResult();
			} else {
				if(model.getScanResult().getProjectId() != storedProjId) {
					model.clearScanResult();
				} 
			}
		}
	}

}
