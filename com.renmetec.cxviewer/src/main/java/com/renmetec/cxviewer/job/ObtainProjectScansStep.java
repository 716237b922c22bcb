/*
 * Fetches a project's scan list for later reading through getScansData. A missing access token
 * returns an error status. Web-service, connection and session-expiry codes become a reconnect
 * request for doStep. Code 4 yields an empty result treated as success. Any other failure throws
 * the exception held in its error status, which doStep turns into an error status.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.ws.results.GetScanDataResults;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Step that obtains scan data of a project
 */
public class ObtainProjectScansStep extends JobStep
{

	
	private GetScanDataResults scansData;
	private Long projectId;
	
	public ObtainProjectScansStep(CxController cxController, Long projectId, IProgressMonitor monitor)
	{
		super("obtaining project scans data", cxController, monitor);
		this.projectId =  projectId;
	}
	
	
	/**
	 * Obtain the scans of the project from the server
	 */
	@Override
	protected IStatus execute() throws Throwable
	{
		String sessionId = cxController.getModel().getWSData().getSessionId();
		String accessToken = cxController.getModel().getWSData().getAccessToken();
		if ((accessToken == null) || accessToken.isEmpty())
			return stepErrorStatus(CxMessages.ObtainScans_WS_NOT_INIT);
		try
		{
			scansData = this.cxController.getProjectScans(sessionId, this.projectId);
		}
		catch (CxWebServiceException e)
		{	
			// Connection and credential errors require a reconnect
			if ( (e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR)
									|| (e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR) 
									|| (e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR))
			{
									throw new CxReconnectRequiredException(e.getErrorStatus());
			}
			else if (e.getErrorStatus().getCode() == 4)
			{
				// Project has no scans
				scansData = new GetScanDataResults();
				// Replacing scansData with an empty result means getScansData never returns scans
				// left over from an earlier call.
				return Status.OK_STATUS;
			}
			else
			{
				throw e.getErrorStatus().getException();
			}
		}
		return Status.OK_STATUS;
	}

	@Override
	protected boolean resetAfterRelogin()
	{
		// True makes a relogin end the step with isResetRequired set instead of fetching the scans
		// again.
		return true;
	}

	/**
	 * @return the scans data
	 */
	public GetScanDataResults getScansData()
	{
		return scansData;
	}

}
