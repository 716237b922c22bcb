package com.renmetec.cxviewer.operations;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.WSData;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.WSMgr;
import com.renmetec.cxviewer.ws.results.GetResultPathAdapter;
import com.renmetec.cxviewer.ws.results.GetScanResultsAdapter;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

/**
 * Loads the result points of one query in the current scan and hands them to the controller. It
 * asks the web-service manager for the query's results, then fetches the path of each point one
 * call at a time before updating the model. Session expiry and request failures are raised as
 * reconnect-required exceptions. Other server errors are shown to the user and returned as an
 * error status.
 */
public class GetQueryResultsOperation extends AbstractOperation {

    private CxController controller;
    private long queryId;

    public GetQueryResultsOperation(
            CxController controller, long queryId) {
        super("Requesting Query Results", controller);
        this.controller = controller;
        this.queryId = queryId;
    }

    @Override
    protected IStatus execute() throws CxReconnectRequiredException,
            Throwable {
        WSMgr wsMgr = controller.getWSMgr();
        WSData wsData = controller.getModel().getWSData();
        // Declared final so that the UI runnable below can read it.
        final Long scanId = controller.getModel().getScanResult().getScanId();
        String sessionId = wsData.getSessionId();

        GetScanResultsAdapter scResAdapt = null;
        try {
            scResAdapt = wsMgr.getResultsForQuery(sessionId, scanId, queryId);
        } catch (Throwable e) {
            // Any failure of the request, not only a network error, becomes a reconnect request
            // carrying the web-service error code and the cause.
            throw new CxReconnectRequiredException(makeErrorStatus(
                    CxMessages.CxController_Error_retreiving_scan_res_report,
                    Const.CX_CODE_WS_ERROR, e));
        }

        final List<ScanResultPoint> points = scResAdapt.getResultModels();
        if (scResAdapt.isSuccesfullResponce()) {
            for (ScanResultPoint result : points) {
                // This makes one request per point, so a query with 50 results makes 50 extra
                // calls; exceptions here are not caught and leave execute as thrown.
                GetResultPathAdapter pathsAdapt = wsMgr.getResultPath(sessionId, scanId, result.getPathId());
                result.setPath(pathsAdapt.getPathModel());
            }
            if (controller.getModel().isProjectBound()) {

                // syncExec runs the update on the UI thread and waits for it, so the status is
                // returned only after the bound update has finished.
                Display.getDefault().syncExec(new Runnable() {

                    @Override
                    public void run() {
                        controller.modelBoundResultsUpdate(scanId, queryId, points);
                    }
                });
            } else {
                // Without a bound project, the update runs on the current thread.
                controller.modelResultsUpdate(queryId, points);
            }
            return Status.OK_STATUS;
        } else if (Utils.isSessionExpiredError(scResAdapt
                .getErrorMessage())) {
            throw new CxReconnectRequiredException(new CxPluginStatus(
                    CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
                    WSConstants.CX_CODE_SESS_EXPIRED_ERROR, "Session '"
                    + sessionId + "' expired", null));
        } else {
            // The error is shown through the controller asynchronously and also returned as a
            // status, so the caller sees the failure as well.
            cxController.asyncExecInternalError("Error during operation: " + scResAdapt.getErrorMessage());
            return makeErrorStatus("Error during operation: " + scResAdapt.getErrorMessage());
        }
    }

    @Override
    protected boolean resetAfterRelogin() {
        return false;
    }
}
