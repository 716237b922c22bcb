/*
 * Runs the controller's login as a job step and returns its status unchanged; resetAfterRelogin is
 * false, so after a relogin in doStep's reconnect handling execute runs again.
 */
package com.renmetec.cxviewer.job;

import com.renmetec.cxviewer.CxController;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Step that performs login
 */
public class LoginStep extends JobStep {

	private IStatus loginStatus;
	private Throwable loginFault;
	
	
	public LoginStep(CxController controller, IProgressMonitor monitor) {
		super("login", controller, monitor);
	}

	@Override
	protected IStatus execute() throws Throwable {
		
		loginFault = null;
		this.loginStatus = this.cxController.login();
		if (loginFault != null)
			throw loginFault;
		
		return this.loginStatus;
	}

	
	@Override
	protected boolean resetAfterRelogin() {
		return false;
	}
}
