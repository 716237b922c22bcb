/*
 * Polls the SAST server once per second for the status of one scan id inside a cancellable
 * background task, and mirrors the stage, details, percentage and elapsed time on the progress
 * indicator. The loop stops at a canceled, failed, finished or unknown stage. Canceled, failed and
 * unknown stages stop it by cancelling the indicator, which makes the platform call onCancel, and
 * onCancel asks the server to cancel the scan. A normal end calls onSuccess, which stores the
 * project id taken from the first status together with the scan id, and then queues a
 * RetrieveProjectsTask for that project.
 */
package com.renmetec.cxviewer.tasks;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.ui.CxUtils;
import com.renmetec.cxviewer.utils.CxWebServiceStopException;
import com.renmetec.cxviewer.ws.CxSastWebService;
import com.renmetec.cxviewer.ws.data.StatusEnum;
import com.cx.restclient.sast.dto.ResponseQueueScanStatus;
import com.cx.sdk.domain.exceptions.SdkException;
import com.bridenix.renmetec.cxviewer.dialog.RetrieveProjectsTask;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ScanProgressTask extends Task.Backgroundable {
    private final Logger logger = Logger.getInstance(getClass());
    private CxSastWebService ws;
    private Project project;
    private Long scanId;
    private long startTime;
    /**
     * Holds -1 until the first non-null status supplies the server project id.
     */
    private long projectId;

    public ScanProgressTask(Long scanId, Project project) {
        super(project, "Scanning '" + (project != null ? project.getName() : "") + "' Source folders", true);
        this.project = project;
        this.scanId = scanId;
        projectId = -1;
        // Elapsed time is measured from construction, so it includes any wait before run starts.
        startTime = System.currentTimeMillis();
        ws = CxViewerPlugin.getInstance(project).getCxWebService().getSastClient();
        setCancelTooltipText("Cancel Scan");
        setCancelText("Cancel Scan");
    }


    @Override
    public void run(@NotNull ProgressIndicator indicator) {

        try {

            int progressUpdateSleep = CxViewerPlugin.getSettings().updateStatusInterval;

            ResponseQueueScanStatus scanStatus = null;

            int counter = 0;
            do {
                long elapsedTime = System.currentTimeMillis() - startTime;
                // The status is fetched on the first pass and again whenever counter is a multiple
                // of updateStatusInterval, which must therefore be nonzero. With an interval of 5
                // and one-second sleeps, requests go out at counters 0, 5 and 10, and the last
                // status is reused in between.
                if (scanStatus == null || counter % progressUpdateSleep == 0) {
                    scanStatus = ws.getStatus(String.valueOf(scanId));
                }
                if (scanStatus != null && projectId == -1) {
                    projectId = scanStatus.getProject().getId();
                }

                // Stage names are compared ignoring case here; a canceled scan returns silently,
                // while a failed or unknown one first shows the server's stage details.
                if (StatusEnum.CANCELED.value().equalsIgnoreCase(scanStatus.getStage().getValue())) {
                    indicator.cancel();
                    return;
                } else if (StatusEnum.FAILED.value().equalsIgnoreCase(scanStatus.getStage().getValue()) ||
                        StatusEnum.UNKNOWN.value().equalsIgnoreCase(scanStatus.getStage().getValue())) {
                    CxUtils.showInfoMessage(project, "Scan of '" + (project != null ? project.getName() : "") + "' aborted: \n" + scanStatus.getStageDetails());
                    indicator.cancel();
                    return;
                }

                int totalPercent = scanStatus.getTotalPercent();
                // A reported 0% is shown as 1% (fraction 0.01), so the bar is never empty.
                if (totalPercent == 0) {
                    totalPercent = 1;
                }
                indicator.setIndeterminate(false);
                indicator.setFraction(totalPercent / 100.0);


                // For 125000 ms, seconds is 125 % 60 = 5 and minutes is (125 - 5) / 60 = 2,
                // printed as "02:05".
                long seconds = (elapsedTime / 1000) % 60;
                long minutes = ((elapsedTime / 1000) - seconds) / 60;

                String stageName = scanStatus.getStage().getValue();
                stageName = StringUtil.isEmpty(stageName) ? "" : " \"" + stageName + "\" ";
                StringBuilder stringBuilder = new StringBuilder();
                // With empty stage details, stage "Scanning" and no step details, the text reads
                // Engine start "Scanning" , followed by the time.
                String stageDetails = StringUtils.isEmpty(scanStatus.getStageDetails()) ? "Engine start" : scanStatus.getStageDetails();
                stringBuilder.append(stageDetails).append(stageName).append(", ");
                if (!StringUtil.isEmpty(scanStatus.getStepDetails())) {
                    stringBuilder.append(scanStatus.getStepDetails()).append(", ");
                }
                // Only the elapsed time is formatted, so a '%' in the stage or step details is
                // shown as it is.
                stringBuilder.append(String.format(" Time elapsed : %02d:%02d ", minutes, seconds));

                indicator.setText(stringBuilder.toString());

                try {
                    // checkCanceled throws ProcessCanceledException after the user presses Cancel
                    // Scan, which leaves the loop through the silent catch below; counter advances
                    // only after a full sleep.
                    Thread.sleep(1000);
                    indicator.checkCanceled();
                    counter++;
                } catch (InterruptedException e) {
                    // An interrupted sleep is logged and ends the poll as a cancellation.
                    logger.error(e);
                    indicator.cancel();
                    return;
                }

            } while (!isEnded(scanStatus));

            // Only a finished scan whose details contain "No code changes" gets a message.
            if (StatusEnum.FINISHED.value().equalsIgnoreCase(scanStatus.getStage().getValue()) &&
                    !StringUtils.isEmpty(scanStatus.getStageDetails()) && scanStatus.getStageDetails().contains("No code changes")) {
                CxUtils.showInfoMessage(project, scanStatus.getStageDetails());
            }

        } catch (ProcessCanceledException ignored) {

        } catch (IOException | CxWebServiceStopException e) {
            // Connection problems show the configured server URL; cancelling the indicator sends
            // completion to onCancel rather than onSuccess.
            CxUtils.showErrorDialog(project, "Renmetec server did not respond properly\nServer URL: \""
                    + CxViewerPlugin.getSettings().getServerUrl() + "\"" +
                    "\nMake sure the server is up and running");
            logger.warn(e);
            indicator.cancel();
        } catch (SdkException e) {
            CxUtils.showErrorDialog(project, "Session was ended or closed during the scan" + "\n" + "Scan id:" + scanId);
            logger.warn(e);
            indicator.cancel();
        }
    }

    /**
     * Checks the same four terminal stages, compared with exact case; any other stage keeps the
     * loop going.
     */
    private boolean isEnded(ResponseQueueScanStatus scanStatus) {

        if (StatusEnum.CANCELED.value().equals(scanStatus.getStage().getValue())) {
            logger.info("return from scan with status canceled");
            return true;
        }
        if (StatusEnum.FAILED.value().equals(scanStatus.getStage().getValue())) {
            logger.info("return from scan with status failed");
            return true;
        }
        if (StatusEnum.FINISHED.value().equals(scanStatus.getStage().getValue())) {
            logger.info("return from scan with status Finished");
            return true;
        }

        if (StatusEnum.UNKNOWN.value().equals(scanStatus.getStage().getValue())) {
            logger.info("return from scan with status unknown");
            return true;
        }

        return false;
    }

    @Override
    public void onCancel() {
        try {
            // No scan id is passed. This runs after a user cancel and also after the loop has
            // cancelled the indicator for a canceled, failed or unknown stage; errors go to a
            // dialog, and super.onCancel runs in every case.
            ws.cancelSASTScan();
            logger.info("Scan is Cancelled in Renmetec Server");
        } catch (Exception ex) {
            CxUtils.showErrorDialog(project, "Renmetec Server failed to cancel scan, error message: " + ex.getMessage());
            logger.warn(ex);
        } finally {
            super.onCancel();
        }
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // The ids are stored on the bound project before its data is retrieved.
        CxViewerPlugin.getInstance(project).getBindProject().setProjectIDScanId(project, projectId, scanId);
        new RetrieveProjectsTask(project, projectId).queue();
    }
}
