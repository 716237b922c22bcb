// Stand-in for the scanning server maker's REST client: the status of a scan, as /cxrestapi/scans/{id}/status gives it.
package com.cx.restclient.sast.dto;

public class ResponseQueueScanStatus {

    private Project project;
    private Stage stage;
    private String stageDetails;
    private String stepDetails;
    private int totalPercent;

    /**
     * @return the scanned project; only its id is given
     */
    public Project getProject() {
        return project;
    }

    public Stage getStage() {
        return stage;
    }

    public String getStageDetails() {
        return stageDetails;
    }

    public String getStepDetails() {
        return stepDetails;
    }

    /**
     * @return 0 to 100
     */
    public int getTotalPercent() {
        return totalPercent;
    }
}
