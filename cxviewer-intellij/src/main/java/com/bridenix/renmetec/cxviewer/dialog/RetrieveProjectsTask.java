/*
 * Works as a background task in two steps. run asks the SAST client for the project's last scan id
 * and stores the project and scan ids with the bind-project state. onSuccess then shows the grid
 * and path tool windows and tells the web component in each to navigate, so they load the bound
 * scan. If there is no scan or a call fails, run shows a message and cancels the indicator; the
 * platform then calls onCancel instead of onSuccess, and the views are left alone.
 */
package com.bridenix.renmetec.cxviewer.dialog;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.toolwindow.CxWebComponent;
import com.renmetec.cxviewer.ui.CxUtils;
import com.renmetec.cxviewer.utils.CxWebServiceStopException;
import com.cx.sdk.domain.exceptions.SdkException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a server project's results: binds the IDE project to the server project's latest
 * finished scan, then loads that scan into the CxGrid and CxPath tool windows.
 */
public class RetrieveProjectsTask extends Task.Backgroundable {
    private final Logger logger = Logger.getInstance(getClass());

    private final Project project;
    private final long projectId;

    public RetrieveProjectsTask(Project project, long projectId) {
        // true makes the task cancellable from its progress indicator.
        super(project, "Retrieving scan results", true);
        this.project = project;
        this.projectId = projectId;
    }

    @Override
    public void run(@NotNull ProgressIndicator indicator) {
        indicator.setText("Finding the latest scan");
        try {
            long scanId = CxViewerPlugin.getInstance(project).getCxWebService().getSastClient().getLastScanId(projectId);
            // -1 stands for no finished scan; the binding is left unchanged in that case.
            if (scanId == -1) {
                CxUtils.showInfoMessage(project, "The Renmetec project has no finished scan");
                indicator.cancel();
                return;
            }
            CxViewerPlugin.getInstance(project).getBindProject().setProjectIDScanId(project, projectId, scanId);
        } catch (IOException | CxWebServiceStopException | SdkException e) {
            CxUtils.showErrorDialog(project, "Failed to retrieve the scan results:\n" + e.getMessage());
            logger.warn(e);
            indicator.cancel();
        }
    }

    @Override
    public void onSuccess() {
        // Both tool windows are handled the same way; one that is not registered is skipped.
        for (String id : new String[]{CxViewerPlugin.GRID_TREE_TOOL_WINDOW_ID, CxViewerPlugin.PATH_TOOL_WINDOW_ID}) {
            ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(id);
            if (toolWindow != null) {
                toolWindow.show(null);
                ((CxWebComponent) toolWindow.getComponent().getComponent(0)).navigate();
            }
        }
    }
}
