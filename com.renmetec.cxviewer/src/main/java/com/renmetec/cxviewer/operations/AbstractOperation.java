/*
 * Gives job steps a JFace runnable entry point with progress reporting, plus helpers that build
 * error statuses. run stores the supplied monitor, starts a task of unknown length and runs the
 * step with relogin allowed. It keeps the resulting status in requestStatus for the caller to read
 * afterwards.
 */
package com.renmetec.cxviewer.operations;

import com.renmetec.cxviewer.Const;
import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.job.JobStep;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.utils.CxWebServiceException;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Adds progress and error status helper methods to Job Step
 *
 */
public abstract class AbstractOperation extends JobStep implements
		IRunnableWithProgress {
	protected IStatus requestStatus;
	private IProgressMonitor monitor;

	public AbstractOperation(String stepName,
			CxController cxController) {
		// No monitor exists at construction; run supplies it later.
		super(stepName, cxController, null);
	}

	/**
	 * Generate an InvocationTargetException which wraps a
	 * CxWebServiceException
	 */
	protected InvocationTargetException getWrappedCxException(
			IStatus errorStatus) {
		return new InvocationTargetException(new CxWebServiceException(errorStatus));
	}	

	protected Status makeErrorStatus(String message) {
		// Uses CX_CODE_OTHER_ERROR as the code and attaches no cause.
		return makeErrorStatus(message,Const.CX_CODE_OTHER_ERROR);		
	}
	
	protected Status makeErrorStatus(String message, int cxErrorCode) {
		return makeErrorStatus(message,cxErrorCode, null);
	}
		
	protected Status makeErrorStatus(String message, int cxErrorCode, Throwable e) {
		return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
				"com.renmetec.cxviewer", cxErrorCode, message, e);
	}
	
	@Override
	public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {

		this.monitor = monitor;
		this.parentMonitor = monitor;
		monitor.beginTask(stepName, IProgressMonitor.UNKNOWN);
		// Reset before the step runs, so if doStep throws, requestStatus reads OK rather than a
		// status left from an earlier run.
		requestStatus = Status.OK_STATUS;

		try {
			setReloginAllowed(true);
			requestStatus = doStep();

		} finally {
			// Runs even when the step throws, so the monitor is closed in every case.
			monitor.done();
		}
	}

	protected void stepMessage(String message) {
		// Depends on the monitor stored by run; before run is called the field is null.
		monitor.subTask(message);
	}
}
