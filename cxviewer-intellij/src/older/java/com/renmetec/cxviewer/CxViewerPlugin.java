/*
 * Acts as a per-project IDE component that owns the helper objects for scans, project binding,
 * queries, paths and result state, all created in the constructor. The web service is created on
 * first request and then reused, while settings come from an application-wide service. A static
 * block sets up log4j console logging and JxBrowser system properties when the class loads. After
 * initialisation, a project manager listener is registered on a later event-dispatch turn.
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
    public static final String GRID_TREE_TOOL_WINDOW_ID = "CxGrid";
    public static final String PATH_TOOL_WINDOW_ID = "CxPath";
    private static final Logger logger = Logger.getInstance(CxViewerPlugin.class);
    private CxWebService cxWebService;
    private CxScans scans;
    private CxBindProject bindProject;
    private CxQuery query;
    private CxPath path;
    private final ResultState resultState;
    private Project project;

    static {
        // Runs once when the class loads, before any instance exists.
        BasicConfigurator.configure();
        System.setProperty("jxbrowser.logging.file", "jxbrowser.log");
        System.setProperty("jxbrowser.logging.level", "ALL");
        System.setProperty("jxbrowser.license.key", "YOUR_JXBROWSER_LICENSE_KEY");
    }

    /**
     * Each helper is built here, so its getter never returns null.
     */
    public CxViewerPlugin(Project project) {
        this.project = project;
        logger.info("CxViewerPlugin created for project: " + project.getName());
        scans = new CxScans();
        bindProject = new CxBindProject();
        query = new CxQuery();
        resultState = new ResultState();
        path = new CxPath();
    }

    @NotNull
    public static CxViewerPlugin getInstance(Project project) {
        // Looks up the instance the IDE registered for this particular project.
        return project.getComponent(CxViewerPlugin.class);
    }

    @Override
    public void initComponent() {
        logger.info("CxViewerPlugin initialized");
        // Deferred to a later event-dispatch-thread turn, so addProjectCloseListener() runs after
        // initComponent has returned.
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
        // Created on first call and reused for the rest of this component's life.
        if (this.cxWebService == null) {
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
        // An application-level service, so every project sees the same settings.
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
        // The listener's callback returns true for any project it is given.
        ProjectManager.getInstance().addProjectManagerListener(project -> true);
    }
}
