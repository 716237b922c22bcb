/*
 * Assigns one user to a set of result paths. An UpdateAssignedUserStep sends the change to the
 * server; only when both the step status and the server's response report success does the job
 * write the user name into each matching point of the local model and pass that point to the
 * controller, so the model changes only after the server has accepted the assignment.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.ws.generated.eclipsews.UserData;
import com.renmetec.cxviewer.ws.results.GeneralResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateAssignedUserJob extends ResultJob {

	private UserData user;

	public UpdateAssignedUserJob(long[] pathIds, UserData user) {
		super("Assign User", pathIds, true, false);
		this.user = user;
	}

	@Override
	protected IStatus runResultJob(IProgressMonitor monitor) {

		/* Update assigned user */
		UpdateAssignedUserStep step = null;

		step = new UpdateAssignedUserStep(cxController, projectId, pathIds, user, monitor);

		step.setReloginAllowed(true);
		IStatus stepStatus = step.doStep();

		if (!stepStatus.isOK())
			return stepStatus;
		GeneralResult callResult = step.getCallResult();
		// An OK step status only means the call returned without error; refusal by the server
		// shows up here. A server message "denied" gives "User assigment failed. : denied", and
		// with no message the text ends after the period and space.
		if (!callResult.isSuccesfullResponce()) {
			String serverErrMsg =  callResult.getErrorMessage();
			if (serverErrMsg == null)
				serverErrMsg =  "";
			else
				serverErrMsg = ": " + serverErrMsg;
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "User assigment failed. " + serverErrMsg);
		}

		CxModel model = cxController.getModel();
		
		model.getScanResult();

		// Each ID must resolve to a point in the currently loaded scan result, because the point
		// is used directly.
		for (Long pathId:pathIds) {
			ScanResultPoint result = model.getScanResult().findPathPoint(pathId);
			result.setAssignedUser(user.getUserName());
			cxController.updateResultData(result);
		}
		return Status.OK_STATUS;
	
	}

	@Override
	protected String getOperationDescription() {
		return "Assign result to user '" + user.getUserName() + "'";
	}

}
