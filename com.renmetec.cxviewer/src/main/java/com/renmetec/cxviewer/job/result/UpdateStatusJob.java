/*
 * Changes the state of the selected results on the server and then copies the change into the
 * local model. It runs an UpdateStateStep with relogin allowed and returns that step's status if
 * it failed. It then checks the server's reply for a rejection before setting the new state id on
 * each path's point in the current scan.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.ws.generated.eclipsews.ResultState;
import com.renmetec.cxviewer.ws.results.GeneralResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateStatusJob extends ResultJob
{
	private ResultState state;
	
	
	public UpdateStatusJob(long[] resultIds, ResultState state) {
		super("Change Result Status", resultIds, false, true);
		this.state = state;
	}




    @Override
	protected IStatus runResultJob(IProgressMonitor monitor)
	{
        UpdateStateStep step = null;
        step = new UpdateStateStep(cxController,projectId,pathIds, state, monitor);
        step.setReloginAllowed(true);
        IStatus stepStatus = step.doStep();
        if (!stepStatus.isOK())
			return stepStatus;
        GeneralResult callResult = step.getCallResult();

        // A step can finish OK while the server still refuses the change, so the reply is checked
        // separately: a message "denied" yields "Changing result status failed. : denied", and a
        // null message yields just the prefix.
        if (!callResult.isSuccesfullResponce()) {

                String serverErrMsg = callResult.getErrorMessage();

                if (serverErrMsg == null)
                    serverErrMsg = "";
                else
                    serverErrMsg = ": " + serverErrMsg;
                return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer",
                        "Changing result status failed. " + serverErrMsg);
            }
        CxModel model = cxController.getModel();
        // Points are updated only after the server reports success, so the local state follows the
        // server.
        for (Long pathId:pathIds) {
            ScanResultPoint result = model.getScanResult().findPathPoint(pathId);
            result.setState(state.getResultID()+"");
        }
		return Status.OK_STATUS;
	}

	@Override
	protected String getOperationDescription()
	{
		return "Changing result status to '" + state.getResultName() + "'";
	}
}
