/*
 * Replaces the comment on a single scan result. UpdateResultRemarkStep sends the new text to the
 * server. When the step and the server's response both succeed, the job sets the remark on the
 * matching point in the local model and passes that point to the controller.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.ws.results.GeneralResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateRemarkJob extends ResultJob {

	private ScanResultPoint result;
	private String remark;

	public UpdateRemarkJob(ScanResultPoint result, String remark) {
		// The single path ID is wrapped in a one-element array to fit ResultJob's constructor.
		super("Change Result Comment", new long[] {result.getPathId()}, false, false);
		this.result = result;
		this.remark = remark;
	}

	@Override
	protected IStatus runResultJob(IProgressMonitor monitor) {

		/* Update remark */
		UpdateResultRemarkStep step = null;

		step = new UpdateResultRemarkStep(cxController, projectId, result, remark, monitor);


		step.setReloginAllowed(true);
		IStatus stepStatus = step.doStep();

		if (!stepStatus.isOK())
			return stepStatus;
		GeneralResult callResult = step.getCallResult();
		// Unlike the assignment and severity jobs, no ": " is inserted, so a server message "x"
		// yields "Changing result comment failed. x".
		if (!callResult.isSuccesfullResponce()) {
			String serverErrMsg =  callResult.getErrorMessage();
			if (serverErrMsg == null)
				serverErrMsg =  "";
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "Changing result comment failed. " + serverErrMsg);
		}

		CxModel model = cxController.getModel();

		// Looked up again by path ID instead of using the point passed in, and skipped when
		// absent, for example when the loaded scan no longer holds that path.
		ScanResultPoint currResult = model.getScanResult().findPathPoint(result.getPathId());
		
		if (currResult != null) {
			currResult.setRemark(remark);
			cxController.updateResultData(currResult);
		}
		return Status.OK_STATUS;
	}

	@Override
	protected String getOperationDescription() {
		return "Changing result comment";
	}

}
