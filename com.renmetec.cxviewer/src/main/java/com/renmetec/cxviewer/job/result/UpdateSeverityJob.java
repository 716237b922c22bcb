/*
 * Changes the severity of a set of result paths. UpdateSeverityStep sends the new severity to the
 * server in one call. When both the step status and the server's response succeed, the job sets
 * the severity on each matching point in the local model and passes each point to the controller.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.ws.results.GeneralResult;
import com.renmetec.cxviewer.ws.results.SeverityEnum;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UpdateSeverityJob extends ResultJob {

	private SeverityEnum severity;

	public UpdateSeverityJob(long[] pathIds, SeverityEnum severity) {
		super("Change Result Severity", pathIds, false, true);
		this.severity = severity;
	}

	@Override
	protected IStatus runResultJob(IProgressMonitor monitor) {

		/* Update severity */
		UpdateSeverityStep step = null;

		step = new UpdateSeverityStep(cxController, projectId, pathIds,  severity, monitor);


		step.setReloginAllowed(true);
		IStatus stepStatus = step.doStep();

		if (!stepStatus.isOK())
			return stepStatus;
		GeneralResult callResult = step.getCallResult();
		// Server refusal appears here even when the step status is OK. A message "denied" gives
		// "Changing result severity failed. : denied", and with no message the text ends after the
		// period and space.
		if (!callResult.isSuccesfullResponce()) {
			String serverErrMsg =  callResult.getErrorMessage();
			if (serverErrMsg == null)
				serverErrMsg =  "";
			else
				serverErrMsg = ": " + serverErrMsg;
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR,
					"com.renmetec.cxviewer", "Changing result severity failed. " + serverErrMsg);
		}

		CxModel model = cxController.getModel();
		
		model.getScanResult();

		// Each ID must map to a point in the loaded scan result, since the point is used without a
		// check.
		for (Long pathId:pathIds) {
			ScanResultPoint result = model.getScanResult().findPathPoint(pathId);
			result.setSeverity(severity);
			cxController.updateResultData(result);
		}
		return Status.OK_STATUS;
	}
	@Override
	protected String getOperationDescription() {
		// Uses the enum's string form, so the text shown depends on how SeverityEnum renders
		// itself.
		return "Changing result severity to '" + severity + "'";
	}

}
