/*
 * Uploads packed sources to start an incremental scan for one project, then finds out which scan
 * the server created. The start call's result is only checked for success, so execute first
 * records the run IDs already queued for the project. After starting the scan it polls the
 * scan-status list until a new run ID for the project appears, and stores that scan ID and run ID
 * for getScanId and getRunId. A session-expired answer from any of the server calls throws
 * CxReconnectRequiredException instead of returning a status.
 */
package com.renmetec.cxviewer.job.bind;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.job.JobStep;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScanStatus;
import com.renmetec.cxviewer.ws.results.GeneralResult;
import com.renmetec.cxviewer.ws.results.GetScanStatusesAdapter;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Sends sources to the server and starts a validation scan
 */
public class StartIncrementalStep extends JobStep {

	/** target project ID */
	private long projectId;
	/** validation scan ID to be returned */
	private long scanId;
	/** validation scan RUN ID to be returned */
	private String runId;
	/** sources to send to the server */
	private byte[] sourcesBytes;
	/** public project flag passed to the server */
	private boolean publicProject;
	/** public scan flag passed to the server */
	private boolean publicScan;

	/**
	 * Constructor
	 */
	public StartIncrementalStep(CxController controller, long projectId, byte[] sourcesBytes, boolean publicProject, boolean publicScan, IProgressMonitor progressMonitor) {
		super("start validation scan", controller, progressMonitor);
		this.projectId = projectId;
		this.sourcesBytes = sourcesBytes;
		this.publicProject = publicProject;
		this.publicScan = publicScan;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#execute()
	 */
	@Override
	protected IStatus execute() throws Throwable {
		String sessionId  = cxController.getModel().getWSData().getSessionId();
		String accessToken  = cxController.getModel().getWSData().getAccessToken();

		// Without an access token no server call is attempted and the step fails at once.
		if (accessToken == null || accessToken.isEmpty()) {
			return stepErrorStatus(CxMessages.GetPrjData_WS_INIT_ERR);
		}

		// construct pre-scan runId list
		GetScanStatusesAdapter adapt = cxController.getScanStatuses(sessionId);

		if (!adapt.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(adapt.getErrorMessage())) {
				throw new CxReconnectRequiredException(stepErrorStatus("Session expired"));
			} else {
				return stepErrorStatus("Unable examine scan queue: "+adapt.getErrorMessage());
			}
		}

		// These are the run IDs present before the start call; any run ID of this project missing
		// from this set afterwards is taken as the new scan.
		Set<String> initialPrjRuns = new HashSet<>();
		for (CxWSResponseScanStatus scanData:adapt.getScansData()) {
			if (scanData.getProjectId()==projectId) {
				initialPrjRuns.add(scanData.getRunId());
			} 
		}
		
		// Starting scan
		GeneralResult validStartRes = cxController.incrementalScan(sessionId, this.projectId, this.publicProject,
				this.publicScan, this.sourcesBytes);

		if (!validStartRes.isSuccesfullResponce()) {
			if (Utils.isSessionExpiredError(validStartRes.getErrorMessage())) {
				throw new CxReconnectRequiredException(stepErrorStatus("Session expired"));
			} else {
				return stepErrorStatus("Error occured during project validation request: "+validStartRes.getErrorMessage());
			}
		}

		// get validation scan ID
		int waitInterval=cxController.getModel().getTimeGetStatusOfScan(); 
		// The pre-decrement lets the loop body run 999 times; at a wait interval of 10 seconds
		// that is about 9990 seconds of sleeping before the timeout status.
		int attempts = 1000;
		while (--attempts > 0) {
			adapt = cxController.getScanStatuses(sessionId);
			if (adapt.isSuccesfullResponce()) {
				CxWSResponseScanStatus validateScanStatus=null; 
				for (CxWSResponseScanStatus scanStatus:adapt.getScansData()) {
					// A match needs this project, a run ID not seen before, and a non-null,
					// non-empty run ID; the first such entry in the list wins.
					if ( 	scanStatus.getProjectId()==projectId
							&& 	!initialPrjRuns.contains(scanStatus.getRunId())
							&&	scanStatus.getRunId()!=null
							&& !scanStatus.getRunId().isEmpty()) {
						validateScanStatus = scanStatus;
						break;
					}
				}

				if (validateScanStatus!=null) {
					scanId = validateScanStatus.getScanId();
					runId = validateScanStatus.getRunId();
					return Status.OK_STATUS;
				}
			} else {
				// Failed status calls for other reasons are not fatal; the loop sleeps and asks
				// again.
				if (Utils.isSessionExpiredError(adapt.getErrorMessage())) {
					throw new CxReconnectRequiredException(stepErrorStatus("Session expired"));
				}
			}
			try {
				// The status-check interval is in seconds, so it is multiplied by 1000 for sleep.
				Thread.sleep(waitInterval*1000);
			} catch (InterruptedException e) {
				return null;
			}
		}
		
		return stepErrorStatus("Validation scan timeout");
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#resetAfterRelogin()
	 */
	@Override
	protected boolean resetAfterRelogin() {
		return false;
	}
	
	public long getScanId() {
		return scanId;
	}
	
	public String getRunId() {
		return runId;
	}

}
