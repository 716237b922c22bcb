/*
 * Adds one comment to many scan results at once. UpdateResultRemarksStep sends the text for all
 * path IDs in a single server call. Once the server accepts it, each local point's remark is
 * extended with the separator and the new text, and the point is passed to the controller.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.WSConstants;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.ws.results.GeneralResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateRemarksJob extends ResultJob {

	private String remark;

	public UpdateRemarksJob(long[] pathIds, String remark) {
		super("Change Result Comment", pathIds, false, false);
		this.remark = remark;
	}

	@Override
	protected IStatus runResultJob(IProgressMonitor monitor) {

		/* Update remark */
		UpdateResultRemarksStep step = null;

		step = new UpdateResultRemarksStep(cxController, projectId, pathIds, remark, monitor);

		step.setReloginAllowed(true);

		IStatus stepStatus = step.doStep();
		if (!stepStatus.isOK())
			return stepStatus;

		GeneralResult callResult = step.getCallResult();
		// A null server message becomes empty, leaving the status text with only its fixed prefix
		// and trailing space.
		if (!callResult.isSuccesfullResponce()) {
			String serverErrMsg =  callResult.getErrorMessage();
			if (serverErrMsg == null)
				serverErrMsg =  "";

			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "Changing result comment failed. " + serverErrMsg);
		}

		CxModel model = cxController.getModel();
		
		model.getScanResult();

		// Every ID must resolve to a point in the loaded scan result, since the point is
		// dereferenced without a check.
		for (Long pathId: pathIds) {
			ScanResultPoint result = model.getScanResult().findPathPoint(pathId);
			// Appends rather than replaces: an existing "first" and a new "second" become "first",
			// then the separator character, then "second".
			result.setRemark(result.getRemark() + WSConstants.REMARK_SEPARATOR_CHAR + remark);
			cxController.updateResultData(result);
		}
		return Status.OK_STATUS;


	}
	@Override
	protected String getOperationDescription() {
		return "Changing result comment";
	}
}
