/*
 * Builds a SAST scan configuration from the single selected file or folder, the plugin settings
 * and the choices passed to the constructor, then submits it in a modal task and keeps the
 * returned scan id. run calls invokeScan, which calls prepareScanConfig before contacting the
 * server, so the event must still carry exactly one selected item. On success the project name is
 * bound to the IDE project and a ScanProgressTask is queued to follow the scan id. A failed
 * submission cancels the indicator, so no progress task is queued.
 */
package com.renmetec.cxviewer.tasks;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.ui.CxUtils;
import com.renmetec.cxviewer.utils.CxWebServiceStopException;
import com.renmetec.cxviewer.ws.CxSastWebService;
import com.cx.restclient.configuration.CxScanConfig;
import com.cx.restclient.exception.CxClientException;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SendSourcesTask extends Task.Modal {
    private final Logger logger = Logger.getInstance(getClass());

    private Project project;

    private AnActionEvent event;
    private boolean createNewProject;
    private boolean incrementalScan;
    private String projectName;
    private String teamId;
    /**
     * -1 means no preset was chosen; prepareScanConfig turns that into 0.
     */
    private long presetId = -1;
    private Integer configurationId;
    private boolean visibleToOthers;
    private boolean scanPublic;
    /**
     * Stays -1 until createAndRunSastScan returns an id.
     */
    private Long scanId = -1L;
    private boolean overrideProjectSettings;

    public SendSourcesTask(@Nullable Project project,
                           AnActionEvent event,
                           Integer configurationId,
                           boolean visibleToOthers,
                           boolean scanPublic,
                           String projectName,
                           String teamId,
                           long presetId,
                           boolean incrementalScan,
                           boolean overrideProjectSettings) {

        super(project, "Zipping project :" + (project != null ? project.getName() : "Untitled"), true);
        this.project = project;
        this.event = event;
        this.createNewProject = true;
        this.projectName = projectName;
        this.teamId = teamId;
        this.presetId = presetId;
        this.configurationId = configurationId;
        this.visibleToOthers = visibleToOthers;
        this.scanPublic = scanPublic;
        this.incrementalScan = incrementalScan;
        this.overrideProjectSettings = overrideProjectSettings;
    }

    private CxScanConfig prepareScanConfig() {
        CxScanConfig config = new CxScanConfig();
        CxViewerSettings setting = CxViewerPlugin.getSettings();
        VirtualFile[] selectedFiles = event.getData(PlatformDataKeys.VIRTUAL_FILE_ARRAY);
        // The assert runs only with assertions enabled; otherwise the first selected item is used.
        assert selectedFiles.length == 1;

        File baseDir = new File(selectedFiles[0].getCanonicalPath());
        // A single file is copied alone into a new temporary directory whose name starts with
        // tempDir, and that directory becomes the source dir. Selecting Foo.java gives that
        // directory containing only Foo.java; a folder is used in place.
        if (baseDir.exists() && baseDir.isFile()) {
            baseDir = copyFileToTemporaryFolder(baseDir);
        }

        config.setSourceDir(baseDir.getAbsolutePath());

        config.setProjectName(projectName);
        config.setUrl(setting.getServerUrl());
        config.setTeamId(teamId);
        config.setCxOrigin("cx-intellij");
        config.setPluginVersion(getPluginVersion());
        config.setSynchronous(false);
        config.setSastEnabled(true);
        config.setDisableCertificateValidation(false);
        // A value of -1 becomes 0; any other value is narrowed to int, so 100005 stays 100005.
        config.setPresetId(presetId != -1 ? (int) presetId : 0); // if no preset was selected, use preset id 0
        config.setSastFilterPattern(setting.filterPatterns);
        config.setMaxZipSize(setting.maxPackedSourceSize);
        config.setIncremental(incrementalScan);
        config.setPublic(visibleToOthers);
        config.setPublicScan(scanPublic);
        config.setOverrideProjectSettings(overrideProjectSettings);
        config.setEngineConfigurationId(configurationId);

        return config;
    }

    public static String getPluginVersion() {

        PluginId pluginId = PluginId.getId("com.renmetec.intellij");
        try {
            // PluginManager.getPlugin yields null for an unknown id, and the resulting
            // NullPointerException becomes "Unknown Version".
            return PluginManager.getPlugin(pluginId).getVersion();
        } catch (NullPointerException e) {
            return "Unknown Version";
        }
    }

    @Override
    public void run(@NotNull ProgressIndicator indicator) {
        indicator.setText("Zipping and uploading project");
        invokeScan(indicator);
    }

    private void invokeScan(@NotNull ProgressIndicator indicator) {

        CxScanConfig config = prepareScanConfig();
        try {
            CxSastWebService ws = CxViewerPlugin.getInstance(project).getCxWebService().getSastClient();
            // The id is kept for onSuccess, which the platform runs after run returns.
            scanId = ws.createAndRunSastScan(config);

        } catch (IOException | CxClientException | CxWebServiceStopException e) {
            // Only these checked failures are caught; cancelling the indicator makes the platform
            // skip onSuccess.
            CxUtils.showErrorDialog(project, "Failed to Initializing scan:\n" + e.getMessage());
            indicator.cancel();
        }
    }

    private File copyFileToTemporaryFolder(File filePath) {
        try {
            Path tempDir = Files.createTempDirectory("tempDir");
            Path tempFilePath = tempDir.resolve(filePath.getName());
            Files.copy(filePath.toPath(), tempFilePath);
            return tempDir.toFile();
        } catch (IOException e) {
            logger.error("Error while copying file to temporary directory: " + e.getMessage());
            // If copying fails, the original file is returned, so the source dir then points at
            // the file itself.
            return filePath;
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // The project name is stored before the scan id is checked.
        CxViewerPlugin.getInstance(project).getBindProject().setCxProjectName(project, projectName);
        // scanId is still -1 when createAndRunSastScan assigned no id, and that case is logged as
        // a warning.
        if (scanId == -1) {
            logger.warn("Failed to create scan");
        }
        new ScanProgressTask(scanId, project).queue();

    }


}
