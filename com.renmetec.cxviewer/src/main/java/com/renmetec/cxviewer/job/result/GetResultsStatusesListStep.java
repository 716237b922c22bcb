/*
 * Makes two server calls, one for the result states and one for the server users, and keeps both
 * answers for GetResultStatusJob. execute requires a non-empty access token, then calls the
 * controller with an empty session ID string. A CxWebServiceException from either call becomes a
 * reconnect request for web-service, connection or session-expired codes, and a general error
 * status otherwise.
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
import com.renmetec.cxviewer.ws.results.GetResultStateListResult;
import com.renmetec.cxviewer.ws.results.GetUsersAdapter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Step to get the result statuses list and the server users
 */
public class GetResultsStatusesListStep extends JobStep {

	/** result statuses call result */
	private GetResultStateListResult statesResult;
	/** server users call result */
	private GetUsersAdapter usersResult;
	
	/**
	 * Constructor
	 */
	public GetResultsStatusesListStep(CxController controller, IProgressMonitor progressMonitor) {
		super("retrieve result statuses list", controller, progressMonitor);
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#execute()
	 */
	@Override
	protected IStatus execute() throws Throwable {
		String sessionId  = "";
		String accessToken  = cxController.getModel().getWSData().getAccessToken();

		if (accessToken == null || accessToken.isEmpty()) {
			return stepErrorStatus(CxMessages.GetScanRest_WS_INIT_ERROR);
		}
		
		// Clearing the states result first means a failed call leaves getStatesResult null.
		statesResult = null;
		try {
			statesResult = cxController.getResultStatuses(sessionId);
			// The users call runs only after the states call has returned without throwing.
			usersResult = cxController.getServerUsers(sessionId);
		} catch (CxWebServiceException e) {
			// these error codes require a new login
			if ((e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR)
					||(e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR)
					|| (e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR)) {
				throw new CxReconnectRequiredException(e.getErrorStatus());
			}
			String errorMsg = e.getErrorStatus().getMessage();
			if (errorMsg == null) errorMsg = "";
			// A null message becomes an empty string so the text never ends in the word null.
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "Error. " + errorMsg);
		}

		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.JobStep#resetAfterRelogin()
	 */
	@Override
	protected boolean resetAfterRelogin() {
		return false;
	}

	public GetResultStateListResult getStatesResult() {
		return statesResult;
	}

	public GetUsersAdapter getUsersResult() {
		return usersResult;
	}

}
