/*
 * Sends a new severity for a list of result paths to the server through the controller and keeps
 * the server's response for the owning job. A null or empty access token ends the step with an
 * initialization error before any call is made. Session-related web service codes are raised as
 * CxReconnectRequiredException, and other web service errors become a status carrying the server's
 * message. An OK status only means the call completed; the job reads getCallResult to learn
 * whether the server accepted the change.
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
import com.renmetec.cxviewer.ws.results.GeneralResult;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateSeverityStep extends JobStep {

	private GeneralResult callResult;
	private SeverityEnum severity;
	private long projectId;
	private List<Long> pathIds;

	public UpdateSeverityStep(CxController cxController, long projectId, List<Long> pathIds, SeverityEnum severity, IProgressMonitor monitor) {
		super("updating result severity", cxController, monitor);
		this.severity = severity;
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

		if (accessToken == null || accessToken.isEmpty())
			return stepErrorStatus(CxMessages.GetScanRest_WS_INIT_ERROR);

		// Reset so that a call which throws leaves null, not a response from an earlier execution.
		callResult = null;
		try {
			// The severity is sent as its code turned into a string by concatenating it with an
			// empty string, so a code of 3 is sent as "3".
			callResult = cxController.updateResultSeverities(sessionId, projectId, cxController.getModel().getScanResult().getScanId(),
					pathIds,
					severity.getCode() + "");
		} catch (CxWebServiceException e) {
			// these error codes mean the session must be re-established
			if (e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR ||
					e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR ||
					e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR)
				throw new CxReconnectRequiredException(e.getErrorStatus());

			// A null message becomes empty, leaving only the fixed prefix and its trailing space.
			String errorMsg = e.getErrorStatus().getMessage();
			if (errorMsg == null)
				errorMsg = "";
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "Error during changing result severity. " + errorMsg);
		}
		return Status.OK_STATUS;
	}
	
	@Override
	protected boolean resetAfterRelogin() {
		return true;
	}

	/**
	 * Null until a call returns, and after any call that threw.
	 */
	public GeneralResult getCallResult() {
		return callResult;
	}

}
