/*
 * Holds one project's plug-in state for as long as the platform keeps the component. Its helpers
 * for scans, project binding, query, result state and path are created in the constructor, and the
 * web service is created on first use. Other code reaches the instance through getInstance and the
 * application-wide settings through getSettings. A static block runs once when the class loads,
 * before any instance exists: it configures log4j and sets the browser engine's logging and
 * rendering properties.
 */
package com.renmetec.cxviewer;

import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.utils.CxBindProject;
import com.renmetec.cxviewer.utils.CxPath;
import com.renmetec.cxviewer.utils.CxQuery;
import com.renmetec.cxviewer.utils.CxScans;
import com.renmetec.cxviewer.utils.ResultState;
import com.renmetec.cxviewer.ws.CxWebService;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

import org.apache.log4j.BasicConfigurator;
import org.jetbrains.annotations.NotNull;

public class CxViewerPlugin implements ProjectComponent {

    /**
     * Tool window ids that RetrieveProjectsTask uses to find the result views; they must equal the
     * id attributes of the tool windows registered from plugin.xml.
     */
    public static final String GRID_TREE_TOOL_WINDOW_ID = "CxGrid";
    public static final String PATH_TOOL_WINDOW_ID = "CxPath";
    private static final Logger logger = Logger.getInstance(CxViewerPlugin.class);
    private CxWebService cxWebService;
    private CxScans scans;
    private CxBindProject bindProject;
    private CxQuery query;
    private CxPath path;
    private final ResultState resultState;


    static {

        // Sets up log4j's basic console output for the root logger.
        BasicConfigurator.configure();
        // A log file given on the command line is kept; only a missing or empty value gets the
        // default.
        if (System.getProperty("jxbrowser.logging.file") == null
                || System.getProperty("jxbrowser.logging.file").isEmpty()) {
            System.setProperty("jxbrowser.logging.file", "jxbrowser.log");
        }

        // Set the logging level for JxBrowser.
        System.setProperty("jxbrowser.logging.level", "ALL");
        String jxbrowserRenderingMode = System.getProperty("JxBrowserEngineRenderingMode");
        // A rendering mode other than OFF_SCREEN that was set beforehand is left alone; an unset
        // or empty value becomes OFF_SCREEN.
        if (jxbrowserRenderingMode == null || jxbrowserRenderingMode.isEmpty() || jxbrowserRenderingMode.equalsIgnoreCase("OFF_SCREEN")) {
            System.setProperty("JxBrowserEngineRenderingMode", "OFF_SCREEN");
        }

    }

    private Project project;

    public CxViewerPlugin(Project project) {
        this.project = project;
        logger.info("CxViewerPlugin created for project: " + project.getName());


        this.scans = new CxScans();
        this.bindProject = new CxBindProject();
        this.query = new CxQuery();
        this.resultState = new ResultState();
        this.path = new CxPath();
    }

    @NotNull
    public static CxViewerPlugin getInstance(Project project) {
        // Returns the instance the platform created and registered for this project, so every
        // caller shares one set of helpers per project.
        return project.getComponent(CxViewerPlugin.class);
    }

    @Override
    public void initComponent() {

        logger.info("CxViewerPlugin initialized");
        ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
                addProjectCloseListener();
            }
        });
    }

    @Override
    public void disposeComponent() {
        logger.info("CxViewerPlugin disposed");
    }

    @NotNull
    public CxWebService getCxWebService() {
        // Created by the first caller and reused afterwards, so all tasks of the project go
        // through the same CxWebService instance.
        if (null == this.cxWebService) {
            this.cxWebService = new CxWebService();
        }
        return cxWebService;
    }

    @NotNull
    @Override
    public String getComponentName() {
        return "CxViewerPlugin";
    }

    @NotNull
    public static CxViewerSettings getSettings() {
        // An application service, shared by every project, which is why this getter is static.
        return ServiceManager.getService(CxViewerSettings.class);
    }

    @NotNull
    public CxScans getScans() {
        return scans;
    }

    @NotNull
    public CxBindProject getBindProject() {
        return bindProject;
    }

    @NotNull
    public CxQuery getQuery() {
        return query;
    }

    @NotNull
    public ResultState getResultState() {
        return resultState;
    }

    @NotNull
    public CxPath getPath() {
        return path;
    }

    private void addProjectCloseListener() {
        ProjectManager.getInstance().addProjectManagerListener(project -> true);
    }


}
