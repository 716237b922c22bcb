package com.renmetec.cxviewer.operations;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ScanResult;
import com.renmetec.cxviewer.data.StartScanData;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.WSMgr;
import com.renmetec.cxviewer.ws.results.GetScanQueriesAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Fetches the query list of a started scan and builds the scan result model from it. The scan id
 * comes from the StartScanData passed in, and the session id comes from the controller's static
 * session rather than from the model. On success the new ScanResult is stored on the StartScanData
 * and passed to the controller. Each failure path ends in a reconnect-required exception.
 */
public class GetScanQueriesOperation extends AbstractOperation
{
	private StartScanData startScanData;
	private CxController controller;

	public GetScanQueriesOperation(StartScanData startScanData, CxController controller)
	{
		super("Requesting Scan Queries", controller);
		this.startScanData = startScanData;
		this.controller = controller;

	}

	@Override
	protected IStatus execute() throws
    CxReconnectRequiredException, Throwable
	{
		WSMgr wsMgr = controller.getWSMgr();
		Long scanId = startScanData.getScanId();
		String sessionId = CxController.session.getSessionId();

		GetScanQueriesAdapter queriesAdapt = null;
		try
		{
			queriesAdapt = wsMgr.getQueriesForScan(sessionId, scanId);
		}
		catch (Throwable e)
		{
			// Any exception from the request becomes a reconnect request carrying the web-service
			// error code and the cause.
			throw new CxReconnectRequiredException(makeErrorStatus(
			    CxMessages.CxController_Error_retreiving_scan_res_report,
			    Const.CX_CODE_WS_ERROR, e));
		}


		if (queriesAdapt.isSuccesfullResponce())
		{
		    // Identity fields, queries and queued time are all filled in before modelUpdate, so
		    // the controller receives a complete result.
		    ScanResult scanResult = new ScanResult();
			scanResult.setProjectId(startScanData.getProjectId());
			scanResult.setScanId(startScanData.getScanId());
            scanResult.setResultId(startScanData.getResultId());
            scanResult.setRunId(startScanData.getRunId());
			scanResult.setProjectName(startScanData.getProjectNameOnWS());
            scanResult.setQueries(queriesAdapt.getQueryModels());
            // The queued time arrives as text in the scan data and is parsed here.
            scanResult.setQueuedTime(Utils.parseScanDate(startScanData.getQueuedTime()));
            startScanData.setScanResult(scanResult);
            controller.modelUpdate(scanResult);
			return Status.OK_STATUS;
		}
		else if (Utils.isSessionExpiredError(queriesAdapt
				.getErrorMessage()))
		{
			throw new CxReconnectRequiredException(new CxPluginStatus(
					CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
					WSConstants.CX_CODE_SESS_EXPIRED_ERROR, "Session '"
							+ sessionId + "' expired", null));
		}
		else
		{
			// Unlike GetQueryResultsOperation, a server error other than session expiry also asks
			// for a reconnect, with the server's message bound into the text.
			throw new CxReconnectRequiredException(makeErrorStatus(NLS.bind(
					CxMessages.CxController_Request_scan_res_failed_Error_0,
					queriesAdapt.getErrorMessage()),
					Const.CX_CODE_WS_ERROR));
		}		
	}

	@Override
	protected boolean resetAfterRelogin()
	{
		return false;
	}
}
