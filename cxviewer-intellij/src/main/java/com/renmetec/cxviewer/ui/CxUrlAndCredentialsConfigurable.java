package com.renmetec.cxviewer.ui;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

/**
 * The server settings page (server URL, certificate trust, connection test, logout), a child of
 * the CxViewer settings page. Logout resets the state of the first open project.
 */
public class CxUrlAndCredentialsConfigurable implements Configurable {

    private CxUrlAndCredentialsPanel panel;

    @Nls
    public String getDisplayName() {
        return "Server";
    }

    @Nullable
    public String getHelpTopic() {
        return null;
    }

    @Nullable
    public JComponent createComponent() {
        // The panel is built once and reused until disposeUIResources clears it. It is bound to
        // the first open project, or to null when no project is open.
        if (panel == null) {
            Project[] projects = ProjectManager.getInstance().getOpenProjects();
            panel = new CxUrlAndCredentialsPanel(null, projects.length > 0 ? projects[0] : null);
        }
        return panel;
    }

    /**
     * Before the page has been shown there is nothing to compare, so it reports unmodified.
     */
    public boolean isModified() {
        return panel != null && panel.isModified();
    }

    public void apply() {
        if (panel != null) {
            panel.save();
        }
    }

    public void reset() {
        if (panel != null) {
            panel.resetView(true);
        }
    }

    /**
     * Cancels a running connection test. The next createComponent builds a new panel.
     */
    public void disposeUIResources() {
        if (panel != null) {
            panel.dispose();
            panel = null;
        }
    }
}
