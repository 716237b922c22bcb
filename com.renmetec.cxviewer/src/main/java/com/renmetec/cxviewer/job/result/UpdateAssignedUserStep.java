/*
 * Sends a user assignment for a list of paths in the current scan to the server through the
 * controller and keeps the raw server response for the owning job to inspect. A missing token, or
 * a web service error whose code is not session-related, produces an error status. Session-related
 * codes are raised as CxReconnectRequiredException instead of being returned. An OK status means
 * only that the call finished; whether the server accepted the change is read through
 * getCallResult.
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
import com.renmetec.cxviewer.ws.generated.eclipsews.UserData;
import com.renmetec.cxviewer.ws.results.GeneralResult;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateAssignedUserStep extends JobStep {

	private GeneralResult callResult;
	private UserData user;
	private long projectId;
	private List<Long> pathIds;

	public UpdateAssignedUserStep(CxController cxController, long projectId, List<Long> pathIds,
			UserData user, IProgressMonitor monitor) {
		super("updating assigned user", cxController, monitor);
		this.user = user;
		this.projectId = projectId;
		this.pathIds = pathIds;
	}

	@Override
	protected IStatus execute() throws CxReconnectRequiredException,
			Throwable {

		String sessionId;

		sessionId = cxController.getModel().getWSData().getSessionId();

		String accessToken = cxController.getModel()
				.getWSData().getAccessToken();

		// Checked before any call is made. A null or empty token returns the initialization error,
		// and callResult keeps whatever value it held before.
		if (accessToken == null || accessToken.isEmpty())
			return stepErrorStatus(CxMessages.GetScanRest_WS_INIT_ERROR);

		// Cleared so that a call which throws leaves null here rather than a response from an
		// earlier execution.
		callResult = null;
		try {
			// The scan ID is read from the model at call time, so it names whichever scan is
			// loaded at that moment.
			callResult = cxController.updateAssignedUsers(sessionId, projectId,
					cxController.getModel().getScanResult().getScanId(),
					pathIds,
					user.getUserName());
		} catch (CxWebServiceException e) {
			// these error codes mean the session must be re-established
			if (e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR ||
					e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR ||
					e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR)
				throw new CxReconnectRequiredException(e.getErrorStatus());

			// A null message becomes empty, so the status text then ends with the trailing space
			// after the period.
			String errorMsg = e.getErrorStatus().getMessage();
			if (errorMsg == null)
				errorMsg = "";
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "Error during changing result state. " + errorMsg);
		}
		return Status.OK_STATUS;
	}

	
	@Override
	protected boolean resetAfterRelogin() {
		return true;
	}

	/**
	 * Null before the first completed call and after any call that threw.
	 */
	public GeneralResult getCallResult() {
		return callResult;
	}

}
