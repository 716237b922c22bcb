/*
 * Loads the list of valid result states and the server's user list and stores both in the
 * controller. runResultJob runs GetResultsStatusesListStep with relogin allowed and, on success,
 * wraps each answer in a new list object. The job is built with no path IDs and no permission
 * requirements. It clears doRunPollResults, so ResultJob skips result polling afterwards.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.data.ResultStateList;
import com.renmetec.cxviewer.data.UsersList;
import com.renmetec.cxviewer.ws.results.GetResultStateListResult;
import com.renmetec.cxviewer.ws.results.GetUsersAdapter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Job to get the available result statuses list
 */
public class GetResultStatusJob extends ResultJob {

	/**
	 * Constructor
	 */
	public GetResultStatusJob() {
		super("Setting result status", null, false, false);
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.result.ResultJob#runResultJob(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IStatus runResultJob(IProgressMonitor monitor) {
		GetResultsStatusesListStep step = new GetResultsStatusesListStep(cxController, monitor);
		step.setReloginAllowed(true);

		IStatus stepStatus = step.doStep();
		if (!stepStatus.isOK()) {
			return stepStatus;
		}
		GetResultStateListResult statesResult = step.getStatesResult();
		ResultStateList list = new ResultStateList();
		list.setValidStateList(statesResult.getStateList());
		
		cxController.setStateList(list);
		
		GetUsersAdapter usersResult = step.getUsersResult();
		UsersList userList = new UsersList();
		userList.setValidUsersList(usersResult.getUserData());
		
		cxController.setUsersList(userList);
		// This must stay false because the job has no path IDs, and the polling loop in ResultJob
		// iterates over them.
		doRunPollResults = false;

		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.result.ResultJob#getOperationDescription()
	 */
	protected String getOperationDescription() {
		return "Retrieving available statuses list";
	}

}
