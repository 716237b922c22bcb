/*
 * Fetches data of all the user's projects for getProjectData. An unsuccessful response whose
 * message counts as a session expiry becomes a reconnect request. Other unsuccessful responses and
 * a missing access token return an error status, which doStep returns without reconnecting.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.results.GetProjectDataResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Step that obtains data of all user's projects
 */
public class ObtainProjectsDataStep extends JobStep
{

	private GetProjectDataResult projectData;

	public ObtainProjectsDataStep(CxController cxController, IProgressMonitor monitor)
	{
		super("obtaining project data", cxController, monitor);
	}

	/**
	 * Obtain all projects from the server
	 */
	@Override
	protected IStatus execute() throws Throwable
	{
		
		String sessionId = cxController.getModel().getWSData().getSessionId();
		String accessToken = cxController.getModel().getWSData().getAccessToken();
		if ((accessToken == null) || accessToken.isEmpty())
		{
			return stepErrorStatus(CxMessages.GetPrjData_WS_INIT_ERR);
		}
		
		projectData = cxController.getProjectsData(sessionId);
		// projectData is assigned before this check, so getProjectData also exposes a failed
		// response.
		if (!projectData.isSuccesfullResponce())
		{
			if (Utils.isSessionExpiredError(projectData.getErrorMessage()))
			{
					throw new CxReconnectRequiredException(stepErrorStatus("Session expired"));
			}
			else
			{
				return stepErrorStatus(CxMessages.GetPrjData_ERR_GET_PRJ_DATA + projectData.getErrorMessage());
			}
		}

		return Status.OK_STATUS;
	}

	@Override
	protected boolean resetAfterRelogin()
	{
		// False lets doStep run execute again after a relogin, fetching the projects with the new
		// session.
		return false;
	}

	/**
	 * @return the projectData
	 */
	public GetProjectDataResult getProjectData()
	{
		return projectData;
	}

}
