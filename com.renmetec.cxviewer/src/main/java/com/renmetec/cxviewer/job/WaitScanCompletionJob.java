/*
 * Polls the server for the status of a started scan until it finishes, fails, is cancelled or
 * returns too many unsuccessful responses, and shows the reported total percent as monitor
 * progress. Each round checks cancellation through isJobCancelled, requests the scan status
 * through the web service manager, then updates the monitor and the shared StartScanData with the
 * scan id, result id and start time. It then sleeps in 500 ms slices until the interval taken from
 * StartScanData has passed. Two public static fields keep the last percent across runs, so a new
 * run starts the monitor where the previous one stopped.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.StartScanData;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.WSMgr;
import com.renmetec.cxviewer.ws.results.GetStatusOfScanResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Job that waits for a server scan to complete and reports its progress
 */
class WaitScanCompletionJob extends CxJob {

	/**
	 * Static, so shared by all instances. previousTotalPercent is the last total reported to the
	 * monitor and is used to compute each increment. totalPercentScanned holds the latest total
	 * from the server.
	 */
	public static int previousTotalPercent = 0;
	public static int totalPercentScanned = 0;

	private StartScanData startScanData;

	public WaitScanCompletionJob(String name, StartScanData startScanData) {
		super(name);
		this.startScanData = startScanData;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// A total of 100 work units matches the percent scale. Any percent already reached by an
		// earlier run is credited at once.
		monitor.beginTask("", 100);
		if (previousTotalPercent > 0)
			monitor.worked(previousTotalPercent);

		WSMgr wsMgr = CxViewerPlugin.getDefault().getController().getWSMgr();
		// The session comes from the controller's static session, not from the model.
		String sessionId = CxController.session.getSessionId();

		// Interval in seconds between status requests, compared below with the whole seconds that
		// have elapsed.
		int timeGetStatusOfScan = startScanData.getTimeGetStatusOfScan();
		// The run id is what is passed as the scan id to the status request and to the
		// cancellation checks.
		String scanId = startScanData.getRunId();

		GetStatusOfScanResult statusOfScanResult;
		boolean scanComplete = false;
		long prevTime, currTime, exceededTime;
		int progressRequestAttempt = 0;
		try {

			while (true) { // continue loop while scan isn't complete

				// exit if job is cancelled
				IStatus notCancelled = isJobCancelled(monitor, wsMgr, scanId, sessionId);				
				if (!notCancelled.isOK()) {
					return notCancelled;
				}

				prevTime = System.currentTimeMillis();

				// get status of scan
				try {
					statusOfScanResult = wsMgr.getStatusOfScan(scanId, sessionId);
				} catch (Throwable e) {
					CxLogger.getLogger().error("Error occurred during invoking webservice mehtod \"getStatusOfScan\"", e);
					return new CxWebServiceException(e).getErrorStatus();
				}

				if (statusOfScanResult.isSuccesfullResponce()) {
					totalPercentScanned = statusOfScanResult.getTotalPercent();

					// The monitor takes increments, so only the increase is reported: a previous
					// total of 40 and a new total of 55 add 15 units.
					monitor.worked(statusOfScanResult.getTotalPercent() - previousTotalPercent);
					previousTotalPercent = statusOfScanResult.getTotalPercent();
					
					// A failed status is turned into a status by parseScanFault, and a cancelled
					// run yields an error status, before the step text is shown.
					if (statusOfScanResult.isStatusFailed()) {
						return parseScanFault(statusOfScanResult);
					} else if (statusOfScanResult.isRunStatusCanceled()) {
						return makeErrorStatus(CxMessages.ExtendedScanJob_Server_scan_cancel);
					}					
					
					String stageName = statusOfScanResult.getStageName();
					// An empty stage name adds nothing, and otherwise the name is quoted after a
					// space.
					stageName = stageName.isEmpty() ? "" : " \"" + stageName + "\"";

					monitor.subTask(statusOfScanResult.getRunStatus() + stageName + "\n"
							+ statusOfScanResult.getStageMessage() + " (" + statusOfScanResult.getCurrentStagePercent() + "%)" + " " + statusOfScanResult.getStepMessage());
					// The finished flag skips the wait and breaks the outer loop only after this
					// round's StartScanData updates.
					scanComplete = statusOfScanResult.isStatusFinished();
					
					startScanData.setScanId(statusOfScanResult.getScanId());
					statusOfScanResult.getTimeStarted();
					startScanData.setResultId(statusOfScanResult.getResultId());
					startScanData.setQueuedTime(statusOfScanResult.getTimeStarted());
				} else {
					CxLogger.getLogger().error(NLS.bind(CxMessages.ExtendedScanJob_Get_scan_sep_resul_failed_0, statusOfScanResult));
					// Counts unsuccessful responses over the whole run.
					progressRequestAttempt++;
					monitor.subTask(NLS.bind(CxMessages.Job_Scan_progress_request_fail_attemt_0, progressRequestAttempt));
				}
				
				// When the count exceeds three and the current response also failed, the job ends
				// on that response. A session-expired error message yields a dedicated status, and
				// any other message yields a generic web service error.
				if (progressRequestAttempt > 3 && statusOfScanResult != null && !statusOfScanResult.isSuccesfullResponce()) {
					if (Utils.isSessionExpiredError(statusOfScanResult.getErrorMessage())) {
						return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
								WSConstants.CX_CODE_SESS_EXPIRED_ERROR, "Session expired", null);
					}
					return CxPluginStatus
							.getWSError(CxMessages.Job_service_error, null);
				}

				// wait before the next status request
				currTime = System.currentTimeMillis();
				// Whole seconds since this round's request began, using integer division: 1900 ms
				// gives 1.
				exceededTime = (currTime - prevTime) / 1000;
				// Example: with an interval of 5 and a request that took 1200 ms, the loop sleeps
				// in 500 ms steps for roughly four more seconds, checking cancellation after each
				// step.
				while (exceededTime < timeGetStatusOfScan && !scanComplete) {
					Thread.sleep(500);
					IStatus notCancelledWhileWaiting = isJobCancelled(monitor, wsMgr, scanId, sessionId);
					if (!notCancelledWhileWaiting.isOK()) {						
						return notCancelledWhileWaiting;
					}
					currTime = System.currentTimeMillis();
					exceededTime = (currTime - prevTime) / 1000;
				}
				if (scanComplete) break;
			}
		} catch (InterruptedException e) {
			CxLogger.getLogger().error(e);
			return makeErrorStatus(NLS.bind(CxMessages.ExtendedScanJob_Scan_step_wait_interrupted_0, e.getMessage()));
		}
		
		monitor.done();
		CxLogger.getLogger().debug("Scan progress monitoring successfully finished");
		return Status.OK_STATUS;
	}

	


}
