package com.renmetec.cxviewer.operations;

import com.renmetec.cxviewer.CxController;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.data.ResultStateList;
import com.renmetec.cxviewer.data.UsersList;
import com.renmetec.cxviewer.job.LoginStep;
import com.renmetec.cxviewer.job.result.GetResultsStatusesListStep;
import com.renmetec.cxviewer.utils.CxPluginStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Refreshes the controller's result-state list and user list from the server for the project of
 * the current scan. It first needs a scan result to take the project id from, and it logs in if
 * there is no access token. It then runs one step that returns both lists and replaces the stored
 * lists with them.
 */
public class GetServerListsOperation extends AbstractOperation
{
	private String sessionId;
	private long projectId;

	public GetServerListsOperation(CxController controller)
	{
		super("Synchronizing with server", controller);

	}
		
	/**
	 * Same operation, but with a caller-supplied progress title.
	 */
	public GetServerListsOperation(CxController controller, String message)
	{
		super(message, controller);
	}
	
	@Override
	protected IStatus execute() throws Throwable {
    CxModel model = cxController.getModel();

		try
		{
			if(model.getScanResult() == null) {
				// A missing scan result is marked with -1, which the check below reports as
				// obsolete properties; a stored project id of -1 takes the same path.
				projectId = -1;
			} else {
				projectId = model.getScanResult().getProjectId();
			}
		}
		catch (Exception e)
		{
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "Error accessing stored project scan properties.");
		}

		if (projectId == -1)
		{
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "Stored project scan properties are obsolete. Please rescan project.");
		}
		sessionId = model.getWSData().getSessionId();
		
		String accessToken = model.getWSData().getAccessToken();
		if(accessToken == null){
			stepMessage(CxMessages.BJ_LOGIN);
			LoginStep step = new LoginStep(cxController, parentMonitor);
			IStatus stepStatus = step.doStep();
			// A canceled login is not treated as an error, so execution continues to the lists
			// step; any other failure is thrown wrapped in an InvocationTargetException.
			if (!stepStatus.isOK() && stepStatus.getSeverity() != IStatus.CANCEL)
				throw getWrappedCxException(makeErrorStatus(stepStatus.getMessage()));	
			// Read again because the login step can replace the session id in the model.
			sessionId = model.getWSData().getSessionId();
		}
		
		GetResultsStatusesListStep listsStep = null;
        listsStep = new GetResultsStatusesListStep(cxController, parentMonitor);
        listsStep.setReloginAllowed(true);
        // One step returns both lists: getStatesResult holds the states and getUsersResult holds the
        // users. A failed step leaves the stored lists unchanged.
        IStatus listsStepStatus = listsStep.doStep();
        if (!listsStepStatus.isOK())
			return listsStepStatus;
        ResultStateList list = new ResultStateList();
        list.setValidStateList(listsStep.getStatesResult().getStateList());
        cxController.setStateList(list);

        UsersList userList = new UsersList();
        userList.setValidUsersList(listsStep.getUsersResult().getUserData());
        cxController.setUsersList(userList);
        return Status.OK_STATUS;

	}

	@Override
	protected boolean resetAfterRelogin()
	{
		return false;
	}
}
