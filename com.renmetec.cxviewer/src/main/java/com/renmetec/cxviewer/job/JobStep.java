package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.exception.CxReconnectRequiredException;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;

/**
 * Base class of a job step with reconnect handling
 */
public abstract class JobStep {
	protected CxController cxController;
	
	protected String stepName;
	/** Flag indicates that step flow should return immediately 
	 * with OK status without user notifications */
	protected boolean flowResetRequired = false;
	
	/** Maximal number of reconnect retries */
	protected long maxReconnectRetires;
	/** Delay between reconnect retries in sec */
	protected long reconnectSleepSeconds;
	
	/** Flag indicates that re-login is allowed in case of session expiration */
	protected boolean isReloginAllowed = true;

	/** monitor of parent job */
	protected IProgressMonitor parentMonitor;
	int userDecisionCode = -1;

	
	/**
	 * Ctor
	 * @param stepName name of step shown to user during error
	 * @param cxController data model
	 * @param monitor progress monitor of parent job
	 */
	public JobStep (String stepName, CxController cxController, IProgressMonitor monitor)
	{
		this.stepName = stepName;
		this.cxController = cxController;
		this.parentMonitor = monitor;
		
		// Retry count and interval are read once at construction; later preference changes do not
		// affect this step.
		IPreferenceStore prefs = CxViewerPlugin.getDefault().getPreferenceStore();
		this.maxReconnectRetires = prefs.getInt("ScanReconnectAttemptsCount");
		this.reconnectSleepSeconds = prefs.getInt("ScanReconnectAttemptsInterval");
	}
	
	/**
	 * Perform step task
	 * @return result in form of an IStatus
	 */
	public IStatus doStep()
	{
		IStatus stepStatus = Status.OK_STATUS;

		boolean stepTerminate = false;
		boolean isReconnected;
		long reconnectCount;
		
		boolean doLogin = false;
		while (!stepTerminate)
		{
			try
			{
				// A CANCEL status marks the parent monitor canceled, so the whole job stops, not
				// just this step.
				stepStatus = this.execute();
				if (stepStatus.getSeverity() == IStatus.CANCEL)
				{
					parentMonitor.setCanceled(true);
				}
				if (!parentMonitor.isCanceled())
					stepTerminate = true;
				else 
					return Status.CANCEL_STATUS;
			}
			catch (CxReconnectRequiredException e)
			{
				// Reconnect
				isReconnected = false;
				reconnectCount = 0;
				IStatus causeInfo = e.getErrorStatus();
				CxLogger.getLogger().error("Step '" + stepName + "' initial failure: ", e);
				cxController.getModel().setActiveSessionOfWSDisconnected(true);
				
				// A bad credentials message skips automatic retries and goes straight to asking
				// the user.
				boolean retry = e.getMessage() == null || !e.getMessage().contains("Wrong user name or password");
				while (!isReconnected)
				{
					if (parentMonitor.isCanceled())
					{
						return Status.CANCEL_STATUS;
					}
					CxLogger.getLogger().error("Reconnect attempt #" + reconnectCount);
					// doLogin is set only after the user picks relogin, so a login is attempted
					// once per user decision.
					if (retry && doLogin)
					{
						doLogin = false;
						IStatus loginStatus = cxController.login();
						// Attempt relogin after the user asked for it
						if (loginStatus.isOK())
						{
							isReconnected = true;
							if(flowResetRequired)
							{
								stepTerminate = true;
							}
						}
						else
						{
							// -1 makes the next increment bring the count back to 0, restarting
							// the full retry budget after a failed relogin.
							reconnectCount = -1;
							CxLogger.getLogger().error("Relogin failed. Reconnecting... {" + loginStatus.getMessage() + "}");
						}
					}
					
					// While retries remain the loop only waits; when they run out, or retry is
					// disabled, the user is asked what to do.
					if (reconnectCount < maxReconnectRetires && retry)
					{
						if (!isReconnected)
						{
							try
							{
								long prevTime = System.currentTimeMillis();
								long exceededTime = 0;
								// Sleeping in 500 ms slices lets cancellation be noticed within
								// about half a second instead of after the whole interval.
								while (exceededTime < reconnectSleepSeconds)
								{	
									Thread.sleep(500);
									if (parentMonitor.isCanceled())
									{
										return Status.CANCEL_STATUS;
									}
									long currTime = System.currentTimeMillis();
									exceededTime = (currTime - prevTime) / 1000;
								}
							}
							catch (InterruptedException e1)
							{
								CxLogger.getLogger().error("Reconnect waiting was interrupted.");
								return Status.CANCEL_STATUS;
							}
							// A reconnect only happens through an explicit login, so plain waiting
							// just uses up the retry budget until the user is asked.
							reconnectCount++;
						}
					}
					else
					{
						retry = true;
						this.cxController.getModel().setCurrCredentialsValid(false);
						userDecisionCode = cxController.askUserActionOnErrorSWTSafe(causeInfo, isReloginAllowed, true);
						
						switch (userDecisionCode)
						{
							// Reconnect (OK) restarts the retry countdown without logging in
							// again; any code other than OK or relogin (NO_ID) cancels the step.
							case Window.OK:
								reconnectCount = 0;
								break;
							case IDialogConstants.NO_ID:
								doLogin = true;
								reconnectCount = 0;
								// If the step asks for a reset, the outer loop ends after the
								// relogin and the step returns its last status without running
								// execute again.
								stepTerminate = flowResetRequired = resetAfterRelogin();
								this.cxController.getModel().setRequireLogin(true);
								break;
							default:
								return Status.CANCEL_STATUS;
						}
					}
				}
			}
			catch (Throwable e)
			{
				// Any other failure ends the step with an error status; it is never retried.
				CxLogger.getLogger().error("Unexpected error occurred during " + stepName + " excecution", e);
				if (e instanceof CxWebServiceException)
				{
					stepStatus = ((CxWebServiceException)e).getErrorStatus();
				}
				else
				{
					stepStatus = stepErrorStatus(e.getMessage(), e);
				}
				
				stepTerminate = true;
			}
		} 
		return stepStatus;
	}

	/**
	 * Performs the step task. Should be overriden for specific behaviour.
	 * @return step status
	 * @throws CxReconnectRequiredException in case a reconnect is required
	 * @throws Throwable 
	 */
	protected abstract IStatus execute() throws CxReconnectRequiredException, Throwable ;

	
	/**
	 * Tells doStep whether to stop the flow after a user-requested relogin instead of running
	 * execute again.
	 */
	protected abstract boolean resetAfterRelogin();

	
	
	
	/**
	 * Flag indicates that step flow should return immediately
	 * with OK status without errors
	 * @return the reset required
	 */
	public boolean isResetRequired()
	{
		return flowResetRequired;
	}
	
	/**
	 * Formats step name for error message
	 * @param message message of failed step
	 * @return formatted message
	 */
	protected IStatus stepErrorStatus(String message)
	{
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
				CxMessages.JobStep_ERR_DURING_0 + stepName + 
				CxMessages.JobStep_0_EXE_1 + message);
	}

	/**
	 * Formats step name for error message
	 * @param message message of failed step
	 * @return formatted message
	 */
	protected IStatus stepErrorStatus(String message, Throwable ex)
	{
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
				CxMessages.JobStep_ERR_DURING_2 + stepName + 
				CxMessages.JobStep_2_EXE + message, ex);
	}
	
	/**
	 * Sets isReloginAllowed from outside
	 * @param isReloginAllowed 
	 */
	public void setReloginAllowed(boolean isReloginAllowed)
	{
		this.isReloginAllowed = isReloginAllowed;
	}
}
