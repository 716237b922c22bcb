package com.renmetec.cxviewer.v2.commands;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.utils.CxWebServiceException;
import com.renmetec.cxviewer.v2.eclipse.EclipseWrapper;
import com.renmetec.cxviewer.v2.models.PreScanModel;
import com.renmetec.cxviewer.ws.results.GeneralResult;
import com.cx.sdk.api.dtos.SessionDTO;
import com.cx.sdk.api.dtos.TeamDTO;

public class ValidateProjectNameCommand extends CommandImpl<Boolean> {

	public static String EMPTY_STR = "";
	/**
	 * Caches the last name and team the server answered for, so repeated validation of an
	 * unchanged name in the same team reuses the previous result without another request.
	 */
	private String lastProjectName = EMPTY_STR;
	private TeamDTO lastTeam = null;
	private Boolean isValid = false;

	public ValidateProjectNameCommand(PreScanModel model, EclipseWrapper eclipseWrapper) {
		super(eclipseWrapper, model);
	}

	@Override
	protected void updateModelState(Boolean isValid) {
		((PreScanModel) model).setIsValidProjectName(isValid);
	}

	@Override
	protected Boolean handleExecution() throws Exception {
		return isValid();
	}

	private Boolean isValid() throws CxWebServiceException {
		PreScanModel preScanModel = ((PreScanModel) model);
		// An empty name is invalid without contacting the server; a null name throws
		// NullPointerException on the next check.
		if (EMPTY_STR.equals(preScanModel.getProjectName())) {
			isValid = false;
			lastProjectName = EMPTY_STR;
		} else if (!preScanModel.getProjectName().equals(lastProjectName) || preScanModel.getTeam() != lastTeam) {
			final SessionDTO session = CxViewerPlugin.getDefault().getController().getSession();
			final GeneralResult responce = CxViewerPlugin.getDefault().getController().getWSMgr().checkProjectName(
					session.getSessionId(), preScanModel.getProjectName(), preScanModel.getTeam().getId());
			if (responce.getErrorMessage() == null || responce.getErrorMessage().isEmpty()) {
				isValid = responce.isSuccesfullResponce();
			} else {
				// When the server returns an error message, the result is true only if the message
				// contains "exist".
				isValid = responce.getErrorMessage().contains("exist");
			}
			// Updated after the answer, so a request that throws is sent again next time.
			lastProjectName = preScanModel.getProjectName();
			lastTeam = preScanModel.getTeam();
		}
		return isValid;
	}

	public Boolean validateProjectName() throws CxWebServiceException {
		return isValid();
	}

}
