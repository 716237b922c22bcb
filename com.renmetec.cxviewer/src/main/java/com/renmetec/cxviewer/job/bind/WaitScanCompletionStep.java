/*
 * Polls the server's scan-status list until one given scan of one project reaches FINISHED, and
 * shows its stage and progress on the parent monitor. Each round looks the scan up by project ID
 * and scan ID and fails the step when the scan is missing, canceled, deleted or failed.
 * Unsuccessful status calls are counted against a limit read from the ScanReconnectAttemptsCount
 * preference. Between rounds it waits in half-second slices, so a cancel on the monitor is noticed
 * without waiting out a whole interval.
 */
package com.renmetec.cxviewer.job.bind;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.job.JobStep;
import com.renmetec.cxviewer.ws.generated.eclipsews.CurrentStatusEnum;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScanStatus;
import com.renmetec.cxviewer.ws.results.GetScanStatusesAdapter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Waits until scan completes (meaning: status is finished or failed)
 */
public class WaitScanCompletionStep extends JobStep {

	/** project ID */
	private long projectId;
	/** scan ID */
	private long scanId;


	public WaitScanCompletionStep(IProgressMonitor progressMonitor, CxController controller, long projectId, long scanId) {
		super("start validation scan", controller, progressMonitor);
		this.projectId = projectId;
		this.scanId = scanId;
	}

	@Override
	protected IStatus execute() throws Throwable {
		String sessionId  = cxController.getModel().getWSData().getSessionId();
		String accessToken  = cxController.getModel().getWSData().getAccessToken();

		if (accessToken == null || accessToken.isEmpty()) {
			return stepErrorStatus(CxMessages.GetPrjData_WS_INIT_ERR);
		}

		long prevTime = 0L;
		long currTime = 0L;
		long difSeconds;

		// This is the number of seconds between status requests, measured from the start of the
		// previous request.
		int timeToCheckStatus=cxController.getModel().getTimeGetStatusOfScan();

		int failedAttempts = 0;
		// Failed status calls add up over the whole wait and are not reset by a later success;
		// reaching this count ends the step with an error.
		int maxFailures = cxController.getModel().getIntPreference("ScanReconnectAttemptsCount");
		boolean scanComplete=false;
		do {
			if (parentMonitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}

			currTime = System.currentTimeMillis();

			GetScanStatusesAdapter adapt =  cxController.getScanStatuses(sessionId);

			if (adapt.isSuccesfullResponce()) {
				CxWSResponseScanStatus validateScanStatus=null; 
				for (CxWSResponseScanStatus scanStatus:adapt.getScansData()) {
					if (scanStatus.getProjectId() == projectId && scanStatus.getScanId() == scanId) {
						validateScanStatus = scanStatus;
						break;
					}
				}
				// a scan that is no longer listed cannot be followed to its end
				if (validateScanStatus == null) {
					return stepErrorStatus("Validation scan is not in the scan queue");
				}
				
				String stageName = validateScanStatus.getStageName();
				// A non-empty stage name is quoted with a leading space so it can be appended
				// straight to the status text; an empty one adds nothing.
				stageName = stageName.isEmpty() ? "" : " \"" + stageName + "\"";

				parentMonitor.subTask(validateScanStatus.getCurrentStatus() + stageName + "\n" + validateScanStatus.getStageMessage() +
						" (" + validateScanStatus.getCurrentStagePercent() + "%)" + " " + validateScanStatus.getStepMessage());


				parentMonitor.subTask(stageName);

				if (validateScanStatus.getCurrentStatus() == CurrentStatusEnum.CANCELED ||
						validateScanStatus.getCurrentStatus() == CurrentStatusEnum.DELETED ||
						validateScanStatus.getCurrentStatus() == CurrentStatusEnum.FAILED) {

					return stepErrorStatus("Validation scan stopped with status: " + validateScanStatus.getCurrentStatus());
				}
				
				// Any other status keeps the loop going; only FINISHED ends it with OK.
				scanComplete = validateScanStatus.getCurrentStatus() == CurrentStatusEnum.FINISHED;
			} else {
				failedAttempts++;
			}
			if (failedAttempts >= maxFailures) {
				return stepErrorStatus("Validation scan failed");
			}

			// prevTime becomes the time taken just before the status request, so the time spent on
			// the request counts toward the interval; with a 5-second interval and a 2-second
			// request, about 3 more seconds are slept.
			prevTime = currTime;
			currTime = System.currentTimeMillis();
			difSeconds = (currTime - prevTime) / 1000;
			// Once the scan has finished the wait is skipped, so the step returns at once.
			while (difSeconds < timeToCheckStatus && !scanComplete) {
				Thread.sleep(500);
				if (parentMonitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				currTime = System.currentTimeMillis();
				difSeconds = (currTime - prevTime) / 1000;
			}
		}
		while (!scanComplete);
		
		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#resetAfterRelogin()
	 */
	@Override
	protected boolean resetAfterRelogin() {
		return false;
	}
	
}
