package com.renmetec.cxviewer.tasks;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.ui.CxUtils;
import com.renmetec.cxviewer.utils.CxWebServiceStopException;
import com.renmetec.cxviewer.ws.CxSastWebService;
import com.cx.restclient.dto.Team;
import com.cx.sdk.domain.exceptions.SdkException;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * First step of the Scan Module action: finds where the sources go (signing in when there is no
 * session), then queues SendSourcesTask. No dialog asks for it: the server project the IDE project
 * is bound to (by its last scan or a bind), else the one named after the IDE project in the user's
 * first team; the server's default preset and engine configuration.
 */
public class LoadServerDataTask extends Task.Modal {
    private final Logger logger = Logger.getInstance(getClass());

    private final Project project;
    private final AnActionEvent event;
    /**
     * Set by run and read by onSuccess. onSuccess runs only when run was not cancelled.
     */
    private String teamId;
    private String projectName;

    public LoadServerDataTask(Project project, AnActionEvent event) {
        super(project, "Loading data from the Renmetec server", true);
        this.project = project;
        this.event = event;
    }

    @Override
    public void run(@NotNull ProgressIndicator indicator) {
        indicator.setText("Loading teams");
        try {
            CxSastWebService ws = CxViewerPlugin.getInstance(project).getCxWebService().getSastClient();
            // A value of -1 means the IDE project is not bound to a server project.
            long boundProjectId = CxViewerPlugin.getInstance(project).getBindProject().getProjectID();
            if (boundProjectId != -1) {
                // The bound project's own name and team are reused, so sources go to the same
                // server project even if the IDE project has a different name.
                com.cx.restclient.sast.dto.Project bound = ws.getProjectById(String.valueOf(boundProjectId));
                projectName = bound.getName();
                teamId = bound.getTeamId();
                return;
            }
            List<Team> teams = ws.getTeamList();
            if (teams.isEmpty()) {
                CxUtils.showErrorDialog(project, "The user belongs to no team on the Renmetec server");
                // The cancel stops onSuccess, so no SendSourcesTask is queued.
                indicator.cancel();
                return;
            }
            // Only the first team in the order the server returns is used.
            teamId = teams.get(0).getId();
            // The IDE project's name becomes the server project name.
            projectName = project.getName();
        } catch (IOException | CxWebServiceStopException | SdkException e) {
            CxUtils.showErrorDialog(project, "Failed to load data from the Renmetec server:\n" + e.getMessage());
            logger.warn(e);
            indicator.cancel();
        }
    }

    @Override
    public void onSuccess() {
        // A new project is visible to others and so are its scans; the server's default preset
        // and engine configuration, a full scan.
        new SendSourcesTask(project, event, null, true, true, projectName, teamId, -1, false, false).queue();
    }
}
