package com.renmetec.cxviewer.toolwindow;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;

/**
 * Fills the two tool windows plugin.xml registers: CxPath with the path view, CxGrid with the
 * results view.
 */
public class CxToolWindowFactory implements ToolWindowFactory {

    @Override
    public void createToolWindowContent(Project project, ToolWindow toolWindow) {
        // Any id other than the path window's gets the grid view, so a newly registered tool
        // window id needs its own branch here.
        CxWebComponent component = CxViewerPlugin.PATH_TOOL_WINDOW_ID.equals(toolWindow.getId())
                ? new CxPathComponent() : new CxGridTreeComponent();
        component.init(project);
        toolWindow.getComponent().add(component);
    }
}
