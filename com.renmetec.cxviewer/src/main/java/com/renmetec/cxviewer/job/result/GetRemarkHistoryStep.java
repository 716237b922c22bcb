/*
 * Performs the single server call that fetches the remark history of a result path in the current
 * scan, and keeps the raw answer for the calling job. execute requires an access token, then reads
 * the scan ID from the model and the path ID from the result point. Web-service errors become
 * either a reconnect request or an error status. getCallResult returns null unless execute has
 * returned OK.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.job.JobStep;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.ws.results.GetResultPathAdapter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Step to get remark history for a result path
 */
public class GetRemarkHistoryStep extends JobStep {

	/** result point */
	private ScanResultPoint result;
	/** result of last call */
	private GetResultPathAdapter callResult;
	

	/**
	 * Constructor
	 */
	public GetRemarkHistoryStep(CxController controller, ScanResultPoint result, IProgressMonitor progressMonitor) {
		super("updating result comment", controller, progressMonitor);
		this.result = result;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#execute()
	 */
	@Override
	protected IStatus execute() throws CxReconnectRequiredException, Throwable {
		String sessionId  = cxController.getModel().getWSData().getSessionId();
		String accessToken  = cxController.getModel().getWSData().getAccessToken();

		if (accessToken == null || accessToken.isEmpty()) {
			return stepErrorStatus(CxMessages.GetScanRest_WS_INIT_ERROR);
		}
		
		ScanResultPath path = result.getPath();
		
		callResult = null;
		try {
			// The scan ID comes from the model's current scan result, while the path ID comes from
			// the result point passed to the constructor.
			callResult = cxController.getResultRemarkHistory(sessionId, cxController.getModel().getScanResult().getScanId(), path.getPathId());
		} catch (CxWebServiceException e) {
			// these error codes require a new login
			if ((e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR)
					||(e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR)
					|| (e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR)) {
				throw new CxReconnectRequiredException(e.getErrorStatus());
			}
			// Every other error code becomes a general error status, and a null message becomes an
			// empty suffix.
			String errorMsg = e.getErrorStatus().getMessage();
			if (errorMsg == null) errorMsg = "";
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "Error during changing result comment. " + errorMsg);
		}

		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#resetAfterRelogin()
	 */
	@Override
	protected boolean resetAfterRelogin() {
		// Unlike the other steps in this document, this step answers true when asked whether to
		// reset after a relogin.
		return true;
	}

	public GetResultPathAdapter getCallResult() {
		return callResult;
	}

}
