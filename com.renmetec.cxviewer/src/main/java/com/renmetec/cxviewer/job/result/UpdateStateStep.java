/*
 * Sends one request that sets a new state on a list of result paths in the current scan, and keeps
 * the server's reply for the caller. It reads the session id and access token from the
 * controller's model and refuses to make the call without a token. Web-service failures become
 * either a reconnect request or an error status. The reply is kept in a field, so getCallResult is
 * read after the step has run.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.job.JobStep;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;
import com.renmetec.cxviewer.ws.results.GeneralResult;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateStateStep extends JobStep
{
	private ResultState state;
	private long projectId;
	private List<Long> pathIds;
    private GeneralResult callResult;

	public UpdateStateStep(CxController cxController, long projectId, List<Long> pathIds, ResultState state, IProgressMonitor monitor)
	{
		super("updating result state", cxController, monitor);
        this.pathIds = pathIds;
        this.state = state;
        this.projectId = projectId;
	}
	
	@Override
	protected IStatus execute() throws CxReconnectRequiredException, Throwable {
        String sessionId = cxController.getModel().getWSData().getSessionId();
		String accessToken = cxController.getModel().getWSData().getAccessToken();
		// An absent or empty token returns an error status without contacting the server.
		if(accessToken == null || accessToken.isEmpty()){
			return stepErrorStatus(CxMessages.GetScanRest_WS_INIT_ERROR);
		}
        // Cleared before each call so that a failed call leaves getCallResult returning null
        // rather than an earlier reply.
        callResult = null;
        try {
            // The scan id comes from the model's current scan result, and the state's numeric id
            // is passed as a string, so id 3 is sent as "3".
            callResult = cxController.updateResultStatuses(
                                sessionId,
                                projectId,
                                cxController.getModel().getScanResult().getScanId(),
                                pathIds,
                                state.getResultID() + "");
        } catch (CxWebServiceException e) {
            // connection and session errors require a reconnect
            if (e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR
                    || e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR
                    || e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR) {
                throw new CxReconnectRequiredException(e.getErrorStatus());
            }
            // Any other web-service code becomes a general error status; a null message is
            // replaced with an empty string, so the text is then only the fixed prefix.
            String errorMsg = e.getErrorStatus().getMessage();
            if (errorMsg == null)
                errorMsg = "";
            return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
                    "Error during changing result state. " + errorMsg);
        }
		return Status.OK_STATUS;
	}

	@Override
	protected boolean resetAfterRelogin()
	{
		return true;
	}
    /**
     * Returns the reply from the most recent execute, or null if that call failed or the step has
     * not run.
     */
    public GeneralResult getCallResult() {
        return callResult;
    }
}
