/*
 * Base class for scan jobs. It adds a cancellation check that also stops the running scan on the
 * server, and builders that turn failures into GENERAL_ERROR statuses with the code
 * Const.CX_CODE_OTHER_ERROR.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.ws.WSMgr;
import com.renmetec.cxviewer.ws.results.GetStatusOfScanResult;
import com.renmetec.cxviewer.ws.results.StopScanResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;

public abstract class CxJob extends Job {

	public CxJob(String name) {
		super(name);
	}
	
	/**
	 * Returns OK_STATUS while the monitor is not cancelled. After a cancel it returns
	 * CANCEL_STATUS only if the server confirms the stop. A thrown exception or an unsuccessful
	 * response returns an error status, and on an exception monitor.done is skipped.
	 */
	protected IStatus isJobCancelled(IProgressMonitor monitor, WSMgr wsMgr, String scanId, String sessionId) {
		if (monitor.isCanceled()) {
			
			StopScanResult stopScanResult;
			try {
				stopScanResult = wsMgr.stopScan(scanId, sessionId);
			} catch (Throwable e) {
				CxLogger.getLogger().error("Error during stopping scan", e);
				return makeErrorStatus(NLS.bind(CxMessages.ExtendedScanJob_Error_stopping_scan_0, ""));
			}
			monitor.done();
			if (stopScanResult.isSuccesfullResponce()) {
				return Status.CANCEL_STATUS;
			} else {
				// error during stop scan request
				return makeErrorStatus(NLS.bind(CxMessages.ExtendedScanJob_Error_stopping_scan_0, ""));
			}
			
			
		}
		return Status.OK_STATUS;
	}

	protected IStatus makeErrorStatus(String msg) {
		// Severity GENERAL_ERROR with code 3; no exception is attached.
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, 
		"com.renmetec.cxviewer", Const.CX_CODE_OTHER_ERROR,
				msg, null);
	}
	
	protected IStatus parseScanFault(GetStatusOfScanResult statusOfScanResult) {
		String stageMessage = statusOfScanResult.getStageMessage();
		// Only this exact license text, in any letter case, maps to the dedicated message. Any
		// other stage message, including null, goes into the generic scan-failed message.
		if (stageMessage != null && stageMessage.equalsIgnoreCase("There is no License for a source code language you are trying to scan.")) {
			return makeErrorStatus(CxMessages.ExtendedScanJob_Not_authorized_scan_src_language);
		}
		return makeErrorStatus(NLS.bind(CxMessages.ExtendedScanJob_Project_scan_failed_0, statusOfScanResult.getStageMessage()));
	}
}
