/*
 * Keeps the whole scan-status response once a successful one is parsed and answers every question
 * about the scan by reading straight through to it, so all getters reflect that one response and
 * polling means parsing a new result. The three is-methods each compare the current status with a
 * single enum constant, so a status other than FAILED, FINISHED or CANCELED makes all three false.
 */
package com.renmetec.cxviewer.ws.results;

import com.renmetec.cxviewer.ws.generated.eclipsews.CurrentStatusEnum;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSBasicRepsonse;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseScanStatus;

import org.jdom.Element;

/**
 * Result of GetStatusOfSingleScan: the progress and state of a running scan.
 */
public class GetStatusOfScanResult extends SimpleResult {

	private CxWSResponseScanStatus status;

	@Override
	protected void parseReturnValue(Element returnValueNode) {
	}

	@Override
	protected void parseReturnValue(CxWSBasicRepsonse response) {
		if (response instanceof CxWSResponseScanStatus) {
			status = (CxWSResponseScanStatus) response;
		} else {
			throw new IllegalArgumentException(getInvalidTypeErrMsg(response));
		}
	}

	/**
	 * Every getter dereferences status, so a caller needs a successful CxWSResponseScanStatus
	 * parsed first; before that status is null and the call throws a NullPointerException.
	 */
	public int getTotalPercent() {
		return status.getTotalPercent();
	}

	public int getCurrentStagePercent() {
		return status.getCurrentStagePercent();
	}

	public String getStageName() {
		return status.getStageName();
	}

	public String getStageMessage() {
		return status.getStageMessage();
	}

	public String getStepMessage() {
		return status.getStepMessage();
	}

	public CurrentStatusEnum getRunStatus() {
		return status.getCurrentStatus();
	}

	public long getScanId() {
		return status.getScanId();
	}

	public long getResultId() {
		return status.getResultId();
	}

	/**
	 * @return when the scan started, as the service sends it (see Utils.parseScanDate)
	 */
	public String getTimeStarted() {
		return status.getTimeStarted();
	}

	public boolean isStatusFailed() {
		return status.getCurrentStatus() == CurrentStatusEnum.FAILED;
	}

	public boolean isStatusFinished() {
		return status.getCurrentStatus() == CurrentStatusEnum.FINISHED;
	}

	public boolean isRunStatusCanceled() {
		return status.getCurrentStatus() == CurrentStatusEnum.CANCELED;
	}
}
