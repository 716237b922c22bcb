/*
 * Runs a project scan as a background Eclipse job that loops until it has a final status: it logs
 * in when needed, prepares scan data, requests the scan, schedules a WaitScanCompletionJob to
 * follow progress and then fetches the results. The progress job reports back only through a
 * job-change listener that stores its status in scanGetResult and sets progresMonitoringFinished,
 * which the loop polls about once a second. Each step counts attempts in stepsAttempt, and
 * prepareReconnect reads those counts after a session-type failure to choose a delayed reconnect,
 * a user dialog, a fresh login or cancellation.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.StartScanData;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

public class ExtendedScanJob extends Job{
	
	private StartScanData startScanData;
	private CxController cxController;
	/**
	 * Button id chosen in the error dialog, written on the UI thread by callContrllerAskUser and
	 * read by prepareReconnect after syncExec returns: Window.OK means reconnect and
	 * IDialogConstants.NO_ID means login as another user.
	 */
	private int pressedKeyCode;
	/**
	 * prepareReconnect opens the dialog once the failed step's count exceeds this value minus one;
	 * with 3, the third consecutive failure of one step opens the dialog instead of another
	 * automatic reconnect.
	 */
	int maxReconnectRetires;
	/**
	 * Delay in seconds before an automatic reconnect, multiplied by 1000 for Thread.sleep.
	 */
	int reconnectSleepSeconds;
	//attempts limit - for each step
	private int [] stepsAttempt = new int[6];
	
	/**
	 * Indexes into stepsAttempt in the order the steps run; getFailedStepId takes the lowest index
	 * with a pending count, so the earliest unfinished step counts as the failed one.
	 */
	private int reconnectStep = 0;
	private int prepareScanStep = 1;
	private int requestScanStep = 2;
	//for progress and cancel handling
	private int scanProgressStep = 3;
	private int getResultStep = 4;
	
	/**
	 * Starts true so the first loop pass logs in; prepareReconnect sets it again when the user
	 * picks login as another user.
	 */
	boolean loginRequired = true;
	boolean reconnectRequired = false;
	boolean forceDialog = false;
	/**
	 * True for automatic reconnects so the loop waits reconnectSleepSeconds first; false for a
	 * reconnect the user chose in the dialog, which starts at once.
	 */
	boolean sleepBeforeReconnect = false;
	private IProject project;
	
	/**
	 * Set by the listener when the progress job ends, and cleared whenever that job is replaced
	 * after a login or reconnect.
	 */
	private boolean progresMonitoringFinished = false;
	
	/**
	 * Keeps the progress job from being scheduled twice; when it is true at login or reconnect,
	 * the job is cancelled and replaced through reinitJob.
	 */
	private boolean getScanJobScheduled = false;
	
	/**
	 * Final status of the progress job; null until that job finishes.
	 */
	private IStatus scanGetResult;
	
	
	/**
	 * Retry count and interval are read once here, so preference changes made while the job runs
	 * do not affect it.
	 */
	public ExtendedScanJob(String name, StartScanData startScanData, IProject project) {
		super(name);
		this.startScanData = startScanData;
		this.cxController = CxViewerPlugin.getDefault().getController();
		IPreferenceStore store = CxViewerPlugin.getDefault().getPreferenceStore();
		this.maxReconnectRetires = store.getInt("ScanReconnectAttemptsCount");
		this.reconnectSleepSeconds = store.getInt("ScanReconnectAttemptsInterval");
		this.project = project;
	}

	/**
	 * Each pass runs only the steps whose flags show them pending, so after a reconnect a finished
	 * preparation or scan request is not repeated; the loop ends only when result is non-null or a
	 * step returns early.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		monitor.beginTask("", IProgressMonitor.UNKNOWN);
		IStatus result = null;
		//job executed first time, no reconnect in progress 
		boolean scanRequested = false;
		boolean scanDataFilled = false;
		// The listener removes itself when its job is done, and the stored result is acted on in
		// the next loop pass.
		JobChangeAdapter jobChangeListener = new JobChangeAdapter(){
			public void done(IJobChangeEvent event) {
				event.getJob().removeJobChangeListener(this);
				scanGetResult = event.getResult();
				progresMonitoringFinished = true;
		      }
		};
		// Zeroes the static percent counters shared with WaitScanCompletionJob so progress text
		// does not carry over from an earlier scan.
		WaitScanCompletionJob.previousTotalPercent = 0;
		WaitScanCompletionJob.totalPercentScanned = 0;
		// The progress job is created here but scheduled only later in the loop, after the scan
		// has been requested.
		WaitScanCompletionJob job = new WaitScanCompletionJob("Scan progress", startScanData);
		job.addJobChangeListener(jobChangeListener);
		try{
			//check if session is still active
			if(!cxController.isSessionAbleToScan()){
				cxController.getModel().getWSData().setSessionId(null);
			}
		}catch(CxWebServiceException e){
			CxLogger.getLogger().error("Error during checking session state.", e);
			//login needed
			cxController.getModel().getWSData().setSessionId(null);
		}
		do{
			if(loginRequired){
				IStatus loginStatus = cxController.login();
				// A cancelled login ends the job with that status; a general error becomes a
				// plugin error status built from the exception message, or from the status message
				// when the exception message is null.
				if(loginStatus.getSeverity() == IStatus.CANCEL){
					return loginStatus;
				}
				if(loginStatus.getSeverity() == CxPluginStatus.GENERAL_ERROR){
					String errMessage = loginStatus.getException().getMessage()!=null?loginStatus.getException().getMessage():loginStatus.getMessage();
					return makeErrorStatus(
							NLS.bind(CxMessages.Job_Unexpected_login_error_0, errMessage));
				}
				// After a fresh login the scan starts over: preparation, request and progress
				// tracking all run again.
				loginRequired = false;
				//previus scan may be canceled after ask dialog
				forceDialog = false;
				scanRequested = false;
				scanDataFilled = false;
				// reset=true also zeroes the static percent counters, because a new scan follows
				// this login.
				if (getScanJobScheduled) {
					job = reinitJob(job, jobChangeListener, true);
				}
				getScanJobScheduled = false;
				progresMonitoringFinished = false;
				scanGetResult = null;
			}
			//validate user permissions
			if(!cxController.getModel().isScanPermitted()){
				return makeCanselStatus("Current user is not permitted to scan projects.\nPlease login with other credentials.");
			}
			if (startScanData.isIncrementalScan()
					&& !cxController.getModel().isIncrementalScanPermitted()) {
				return makeCanselStatus("Incremental scan is not permitted for current user.\nPlease login with other credentials.");
			}
			
			try{
				//check if need make reconnect
				if(reconnectRequired){
					// Cancellation is checked only before the wait, not during it.
					if(monitor.isCanceled()){
						return Status.CANCEL_STATUS;
					}
					if(sleepBeforeReconnect){
						try {
							Thread.sleep(reconnectSleepSeconds * 1000);
						} catch ( InterruptedException e1) {
							CxLogger.getLogger().error("Reconnect waiting was interrupted.");
							return makeErrorStatus(CxMessages.Job_Scan_job_reconnect_interrupt);
						}//Reconnect process is cancellable
					}
					// Counted before login, so a reconnect that fails with an exception leaves a
					// pending count at index 0, which getFailedStepId then reports as the failed
					// step.
					makeAttempt(reconnectStep);
					monitor.subTask(NLS.bind(CxMessages.Job_Reconnecting_attempt_0, stepsAttempt[reconnectStep]));
					IStatus loginStatus = cxController.login();
					if(loginStatus.getSeverity() == IStatus.CANCEL){
						return loginStatus;
					}
					if(loginStatus.getSeverity() == CxPluginStatus.GENERAL_ERROR){
						String errMessage = (loginStatus.getException().getMessage()==null? loginStatus.getMessage():loginStatus.getException().getMessage());
						return makeErrorStatus(
								NLS.bind(CxMessages.Job_Unexpected_login_error_0, errMessage));
					}
					reconnectRequired = false;
					attemptSucceeded(reconnectStep);
					// reset=false keeps the percent counters, so progress shown after reconnecting
					// continues from the same value.
					if (getScanJobScheduled) {
						job = reinitJob(job, jobChangeListener, false);
					}
					getScanJobScheduled = false;
					progresMonitoringFinished = false;
					scanGetResult = null;
				}
				if(!scanRequested){
					monitor.subTask(CxMessages.Job_Preparing_scan);
					//check if data already filled
					if(!scanDataFilled){
						makeAttempt(prepareScanStep);
						IStatus status = callContrllerPrepareScan(cxController, startScanData);
						if(status.getSeverity() == IStatus.CANCEL){
							return status;
						}
						attemptSucceeded(prepareScanStep);
						scanDataFilled = true;
					}
					// If the request fails, scanRequested stays false, so the next pass requests
					// the scan again.
					makeAttempt(requestScanStep);
					callContrllerRequestScan(cxController, startScanData, monitor);
					scanRequested = true;
					attemptSucceeded(requestScanStep);
				}
				if(!getScanJobScheduled){
					makeAttempt(scanProgressStep);
					monitor.subTask("Running scan");
					job.schedule();
					getScanJobScheduled = true;
				}
				//check is progress job finished
				if(progresMonitoringFinished){
					//job already finished, so calling getResult, we can be sure that progress status already stored in scanProgressStep
					if(scanGetResult!=null && scanGetResult.isOK()){
						attemptSucceeded(scanProgressStep);
						makeAttempt(getResultStep);
						callContrllerGetScanResults(cxController, startScanData);
						attemptSucceeded(getResultStep);
						List queries = startScanData.getScanResult().getQueries();
						if(queries == null || queries.isEmpty()){
							result = new Status(IStatus.OK, "com.renmetec.cxviewer", CxMessages.ExtendedScanJob_Success_no_results);
						}else{
							result = Status.OK_STATUS;
						}
					}else if(scanGetResult!=null && (scanGetResult.getSeverity()==IStatus.ERROR || scanGetResult.getSeverity()==CxPluginStatus.GENERAL_ERROR)){
						//progress status is failed
						throw new CxWebServiceException(scanGetResult);
					}else if(scanGetResult!=null && scanGetResult.getSeverity()==IStatus.CANCEL){
						//scan is cancelled by user
						monitor.done();
						// A cancelled progress job ends this job with CANCEL as well.
						return Status.CANCEL_STATUS;
					}
				}else{
					// Still running: shows the shared percent and cancels the progress job if this
					// job was cancelled, otherwise waits one second before the next poll.
					monitor.subTask("Project scan total progress: "+WaitScanCompletionJob.totalPercentScanned+"%");
					if(monitor.isCanceled()){
						job.cancel();
						monitor.done();
						return Status.CANCEL_STATUS;
					}else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							
						}
					}
				}
			}catch(CxWebServiceException e){
				// Any web-service failure from the steps above lands here and decides whether the
				// loop goes on.
				CxLogger.getLogger().error(CxMessages.ExtendedScanJob_Error_during_scan_job, e);
				//cancel all intermidiate saved statuses
				result = null;
				//check type of error; codes 1, 2 and 6 are session errors that allow a reconnect
				if(e.getErrorStatus().getCode() == Const.CX_CODE_CONNECTION_ERROR
						||
						e.getErrorStatus().getCode() == Const.CX_CODE_WS_ERROR
						||
						e.getErrorStatus().getCode() == WSConstants.CX_CODE_SESS_EXPIRED_ERROR){
					// prepareReconnect returns null unless the user chose to stop, so the loop
					// normally goes on with a reconnect or a fresh login.
					result = prepareReconnect(e);
				}else if(e.getErrorStatus().getCode() == WSConstants.CX_CODE_WS_PROJECT_ALREADY_EXIST){
					//project with this name already exists on server
					if (bindProjectAndScanNotification(cxController,
								"Project is already exists on server.\\nWould you like to bind and scan?",
								"Project scan", startScanData.getProjectId())) {
						// Binding ends the job with OK; declining leaves result null, so the loop
						// prepares the data and requests the scan again.
						result = Status.OK_STATUS;
					}
					scanDataFilled = false;
				} else if (e.getErrorStatus().getCode() == WSConstants.CX_CODE_WS_FAILED_CREATE_PRJ){
					scanDataFilled = false;
					// Failed project creation and any other error code end the job with the
					// exception's own status.
					result = e.getErrorStatus();
				}else{
					result = e.getErrorStatus();
				}
				
			}
		}while(result == null);
		return result;
	}
	
	/**
	 * Detaches the listener before cancelling so the old job's done event cannot set
	 * progresMonitoringFinished for the new run; the caller must keep the returned job.
	 */
	private WaitScanCompletionJob reinitJob(WaitScanCompletionJob previousRunnedJob,
			JobChangeAdapter jobChangeListener, boolean reset) {
		previousRunnedJob.removeJobChangeListener(jobChangeListener);
		previousRunnedJob.cancel();
		if (reset) {
			WaitScanCompletionJob.previousTotalPercent = 0;
			WaitScanCompletionJob.totalPercentScanned = 0;
		}
		previousRunnedJob = new WaitScanCompletionJob("Scan progress", startScanData);
		previousRunnedJob.addJobChangeListener(jobChangeListener);
		return previousRunnedJob;
	}
	
	/**
	 * Ids outside the array are ignored here and in attemptSucceeded.
	 */
	private void makeAttempt(int stepId){
		if(stepId>=0 && stepId < stepsAttempt.length){
			this.stepsAttempt[stepId]+=1;
		}
	}
	
	private void attemptSucceeded(int stepId){
		if(stepId>=0 && stepId < stepsAttempt.length){
			this.stepsAttempt[stepId] = 0;
		}
	}
	
	/**
	 * Returns the first step with a pending count and clears all later counts; for counts
	 * {0,2,1,0,0,0} it returns 1 and leaves {0,2,0,0,0,0}. Returns -1 when no count is pending.
	 */
	private int getFailedStepId(){
		for(int i=0; i<stepsAttempt.length; i++){
			if(stepsAttempt[i]>0){
				//clear all next steps
				for (int j = i + 1; j < stepsAttempt.length; j++) {
					stepsAttempt[j] = 0;
				}
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Used for login as another user, so retry limits start over for the new session.
	 */
	private void clearAttempts(){
		for(int i=0; i<stepsAttempt.length; i++){
			this.stepsAttempt[i] = 0;
		}
	}
	
	/**
	 * Analyze CxWebServiceException error and attempts of the failed step. If the retry limit
	 * is reached the user is asked whether to reconnect, login as other user or cancel, otherwise
	 * a reconnect after a delay is scheduled.
	 * @param e - CxWebServiceException which was thrown during scan
	 * @return CANCEL status if scan must be stopped, otherwise null.
	 */
	private IStatus prepareReconnect(CxWebServiceException e){
		IStatus result = null;
		int failedStep = getFailedStepId();
		// With a limit of 3, a step whose count reaches 3 opens the dialog; a limit of 0 or less
		// sends every failure straight to the dialog.
		if(failedStep!=-1 && stepsAttempt[failedStep]>maxReconnectRetires-1){
			try{
				// A fault while showing the dialog is ignored, and pressedKeyCode keeps its
				// previous value, which then decides the branch below.
				String prjName = startScanData.getProject().getName()+" ";
				callContrllerAskUser(cxController, e.getErrorStatus(), prjName);
			}catch(CxWebServiceException toSwallow){
				
			}
			if(pressedKeyCode == Window.OK){
				//reconnect
				reconnectRequired = true;
				// User chose reconnect: the session is marked disconnected and the reconnect count
				// restarts, and the reconnect runs without the wait.
				cxController.getModel().setActiveSessionOfWSDisconnected(true);
				sleepBeforeReconnect = false;
				attemptSucceeded(reconnectStep);
			}else if(pressedKeyCode == IDialogConstants.NO_ID){
				//login as other user
				loginRequired = true;
				// Login as another user: clears all counts, the session id and the run id, so the
				// next pass logs in and starts a new scan.
				reconnectRequired = false;
				clearAttempts();
				forceDialog = true;
				cxController.getModel().getWSData().setSessionId(null);
				startScanData.setRunId(null);
			}else {
				//skip reconnect
				result = Status.CANCEL_STATUS;
			}
		}else if(failedStep!=-1){
			// Below the limit, an automatic reconnect is scheduled to run after the configured
			// delay.
			reconnectRequired = true;
			cxController.getModel().setActiveSessionOfWSDisconnected(true);
			sleepBeforeReconnect = true;
		}
		return result;
	}
	
	private IStatus makeErrorStatus(String msg){
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", Const.CX_CODE_OTHER_ERROR,msg, null);
	}
	
	/**
	 * Gives a CANCEL-severity status that carries the message, so the caller sees why the scan
	 * stopped.
	 */
	private IStatus makeCanselStatus(String msg){
		return new CxPluginStatus(IStatus.CANCEL, "com.renmetec.cxviewer", IStatus.OK,msg, null);
	}
	
	
	
	/**
	 * Runs prepareDataForScan on the UI thread and waits; a fault caught there is rethrown here
	 * for the run loop's catch, otherwise the controller's status is returned, which may be
	 * CANCEL.
	 */
	private IStatus callContrllerPrepareScan(final CxController controller, final StartScanData scanData) throws CxWebServiceException {
		SyncControllerInvocationResult scanAllowedResult = new SyncControllerInvocationResult(controller){

			StartScanData scanData = null;
			
			// Returns this so the anonymous subclass is given its data in the same expression that
			// creates it.
			public SyncControllerInvocationResult setParam(StartScanData scanData) {
				this.scanData = scanData;
				return this;
			}
			
			public IStatus runControllerMethod() throws CxWebServiceException {
				return this.controller.prepareDataForScan(scanData);
			}
		}.setParam(scanData);
		
		Display.getDefault().syncExec(scanAllowedResult);
		if (!scanAllowedResult.isSuccessful()) {
			throw scanAllowedResult.getFault();
		}
		return scanAllowedResult.getResult();
	}
	
	/**
	 * Unlike the other calls, this one runs on the job thread with the job's monitor, and its
	 * exceptions pass through unchanged.
	 */
	private IStatus callContrllerRequestScan(final CxController controller, final StartScanData scanData,
			IProgressMonitor monitor) throws CxWebServiceException {
		controller.requestScanZip(scanData, monitor);
		return Status.OK_STATUS;
	}
	
	/**
	 * Results are stored by the controller into scanData on the UI thread; a fault there is
	 * rethrown on the job thread.
	 */
	private IStatus callContrllerGetScanResults(final CxController controller, final StartScanData scanData) throws CxWebServiceException {
		SyncControllerInvocationResult getQueriesResult = new SyncControllerInvocationResult(controller){

			StartScanData scanData;
			
			public SyncControllerInvocationResult setParam(StartScanData scanData) {
				this.scanData = scanData;
				return this;
			}
			
			public IStatus runControllerMethod() throws CxWebServiceException {
				controller.getScanQueries(scanData);
				return Status.OK_STATUS;
			}
		}.setParam(scanData);
		
		Display.getDefault().syncExec(getQueriesResult);
		if (!getQueriesResult.isSuccessful()) {
			throw getQueriesResult.getFault();
		}
		return getQueriesResult.getResult();
	}
	
	/**
	 * The chosen button id comes back through the pressedKeyCode field rather than a return value;
	 * callers read it after syncExec has returned.
	 */
	private void callContrllerAskUser(final CxController controller, IStatus status, 
			String projectName )throws CxWebServiceException {
		SyncControllerInvocationResult askUserResult = new SyncControllerInvocationResult(controller){
			private IStatus errorStatus;
			private String projectName;

			public SyncControllerInvocationResult setParam(IStatus errorStatus, String prjName) {
				this.errorStatus = errorStatus;
				this.projectName = prjName;
				return this;
			}

			public IStatus runControllerMethod() throws CxWebServiceException {
				pressedKeyCode = controller.askUserActionOnError(errorStatus, projectName);
				return Status.OK_STATUS;
			}
		}.setParam(status, projectName);

		Display.getDefault().syncExec(askUserResult);
		if(! askUserResult.isSuccessful()){
			throw askUserResult.getFault();
		}
	}
	
	private void callWarn(final CxController controller, final String message, final String title) {
		SyncControllerInvocationResult warnUserResult = new SyncControllerInvocationResult(controller){

			public IStatus runControllerMethod() throws CxWebServiceException {
				controller.getView().showMessage(title, message);
				return Status.OK_STATUS;
			}
		};

		Display.getDefault().syncExec(warnUserResult);
	}
	
	/**
	 * The AtomicBoolean carries the answer out of the runnable; a fault inside is caught by the
	 * wrapper and not rethrown, so a failed bind returns false. A positive projectId binds to that
	 * server project.
	 */
	private boolean bindProjectAndScanNotification(final CxController controller, final String message,
			final String title, final long projectId) {
		final AtomicBoolean result = new AtomicBoolean();
		SyncControllerInvocationResult bindQuestionResult = new SyncControllerInvocationResult(controller){

			public IStatus runControllerMethod() throws CxWebServiceException {
				boolean startBind = controller.getView().showQuestionMessage("Project scan",
						"Project is already exists on server.\nWould you like to bind and scan?");
				if (startBind) {
					if (projectId > 0) {
						CxViewerPlugin.getDefault().getController().bindProject(project, false, true, projectId);
					} else {
						CxViewerPlugin.getDefault().getController().bindProject(project, false, true);
					}
					result.set(true);
					return Status.OK_STATUS;
				}
				result.set(false);
				return Status.CANCEL_STATUS;
			}
		};
		
		Display.getDefault().syncExec(bindQuestionResult);
		return result.get();
	}

	/**
	 * 
	 * This class helps invoke controller method in synct mode and get result of invocaton and 
	 * faults as well.
	 *
	 */
	abstract class SyncControllerInvocationResult implements Runnable{
		private IStatus result;
		private CxWebServiceException fault;
		/**
		 * Starts true and is cleared only by run; callers check it after syncExec has returned.
		 */
		private boolean isSuccessful = true;
		protected CxController controller;
		
		public SyncControllerInvocationResult(CxController controller){
			this.controller = controller;
		}
		
		public IStatus getResult() {
			return result;
		}
		
		public CxWebServiceException getFault() {
			return fault;
		}

		public boolean isSuccessful() {
			return isSuccessful;
		}

		/**
		 * Catches every Throwable so nothing escapes onto the UI thread; errors other than
		 * CxWebServiceException are wrapped in one with a generic message.
		 */
		public void run() {
			try{
				this.result = runControllerMethod();
			}catch(CxWebServiceException e){
				this.fault = e;
				this.isSuccessful = false;
			}catch(Throwable e){
				this.fault = new CxWebServiceException(e, CxMessages.ExtendedScanJob_Error_controller_method_invocation);
				this.isSuccessful = false;
			}
		}
	
		public abstract IStatus runControllerMethod() throws CxWebServiceException;
	}
	
}
