package com.renmetec.cxviewer.utils;

import com.intellij.openapi.project.Project;

/**
 * The server project and scan whose results the project's tool windows show; -1 while none is
 * bound.
 */
public class CxBindProject {

    /**
     * The fields are volatile, so a binding made on one thread is seen by readers on other
     * threads.
     */
    private volatile long projectId = -1;
    private volatile long scanId = -1;
    private volatile String cxProjectName;

    public long getProjectID() {
        return projectId;
    }

    public long getScanId() {
        return scanId;
    }

    /**
     * Binds the project to the server project and its scan.
     *
     * @param project the bound project
     * @param projectId the server project's id
     * @param scanId the scan whose results are shown
     */
    public void setProjectIDScanId(Project project, long projectId, Long scanId) {
        this.projectId = projectId;
        // The Long is unboxed here, so a null scanId throws NullPointerException after projectId
        // is already set.
        this.scanId = scanId;
    }

    /**
     * @param project the bound project
     * @param cxProjectName the name of the server project the project's sources were sent to
     */
    public void setCxProjectName(Project project, String cxProjectName) {
        this.cxProjectName = cxProjectName;
    }
}
