// Stand-in for the IntelliJ platform: the tool windows of a project.
package com.intellij.openapi.wm;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.intellij.openapi.project.Project;

public class ToolWindowManager {

    private static final Map<Project, ToolWindowManager> MANAGERS = new ConcurrentHashMap<>();

    private final Project project;
    private final Map<String, ToolWindow> toolWindows = new LinkedHashMap<>();

    private ToolWindowManager(Project project) {
        this.project = project;
    }

    public static ToolWindowManager getInstance(Project project) {
        return MANAGERS.computeIfAbsent(project, ToolWindowManager::new);
    }

    /**
     * @return the tool window of that id, null when none is registered
     */
    public ToolWindow getToolWindow(String id) {
        return toolWindows.get(id);
    }

    /**
     * Host side: creates the tool window and lets the factory fill it.
     */
    ToolWindow registerToolWindow(String id, ToolWindowFactory factory) {
        ToolWindow toolWindow = new ToolWindow(id);
        toolWindows.put(id, toolWindow);
        factory.createToolWindowContent(project, toolWindow);
        return toolWindow;
    }
}
