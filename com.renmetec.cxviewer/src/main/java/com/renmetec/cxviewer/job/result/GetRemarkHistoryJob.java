/*
 * Fetches the remark history of one result path from the server and copies it into both the
 * model's matching result point and the caller's result object. runResultJob runs
 * GetRemarkHistoryStep with relogin allowed and checks the server's answer. It then updates the
 * model and asks the controller to refresh that result. The path ID is handed to ResultJob, so
 * after success ResultJob polls results for this path.
 */
package com.renmetec.cxviewer.job.result;

import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.utils.CxPluginStatus;
import com.renmetec.cxviewer.ws.results.GetResultPathAdapter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Job to get updates for result remark
 */
public class GetRemarkHistoryJob extends ResultJob {

	/** result point */
	private ScanResultPoint result;

	/**
	 * Constructor
	 * @param result result point
	 */
	public GetRemarkHistoryJob(ScanResultPoint result) {
		// Neither the scan permission nor the change-result-details permission is demanded for
		// reading the history.
		super("Change Result Comment", new long[]{result.getPathId()},false,false);
		this.result = result;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.result.ResultJob#runResultJob(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IStatus runResultJob(IProgressMonitor monitor) {
		GetRemarkHistoryStep step = new GetRemarkHistoryStep(cxController, result, monitor);
		step.setReloginAllowed(true);

		IStatus stepStatus = step.doStep();
		if (!stepStatus.isOK()) {
			return stepStatus;
		}
		GetResultPathAdapter callResult = step.getCallResult();

		if (!callResult.isSuccesfullResponce()) {
			//check service error
			String serverErrMsg = callResult.getErrorMessage();
			// A null server message is replaced with an empty string before it is added to the
			// error text.
			if (serverErrMsg == null) {
				serverErrMsg = "";
			}
			return new CxPluginStatus(CxPluginStatus.GENERAL_ERROR, "com.renmetec.cxviewer", "Changing result comment failed. " + serverErrMsg);
		}
		
		CxModel model = cxController.getModel();
		// The result held by the model is looked up by path ID and updated; if it is not present,
		// nothing is changed and the job still returns OK.
		ScanResultPoint currResult = model.getScanResult().findPathPoint(result.getPathId());
		if (currResult != null) {
			currResult.setRemarkHistory(callResult.getPathModel().getComment());
			result.setRemarkHistory(currResult.getRemarkHistory());
			cxController.updateResultData(currResult);
		}
		
		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see com.renmetec.cxviewer.job.result.ResultJob#getOperationDescription()
	 */
	protected String getOperationDescription() {
		return "Getting result comment history";
	}

}
