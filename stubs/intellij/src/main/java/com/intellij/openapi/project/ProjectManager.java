// Stand-in for the IntelliJ platform: opens and closes projects and tells the listeners.
package com.intellij.openapi.project;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.intellij.openapi.components.ProjectComponent;

public class ProjectManager {

    private static final ProjectManager INSTANCE = new ProjectManager();

    private final List<Project> openProjects = new CopyOnWriteArrayList<>();
    private final List<VetoableProjectManagerListener> listeners = new CopyOnWriteArrayList<>();

    public static ProjectManager getInstance() {
        return INSTANCE;
    }

    public void addProjectManagerListener(VetoableProjectManagerListener listener) {
        listeners.add(listener);
    }

    public Project[] getOpenProjects() {
        return openProjects.toArray(new Project[0]);
    }

    /**
     * Host side: opens a project on the folder, named after it.
     */
    public Project openProject(String folder) {
        File dir = new File(folder).getAbsoluteFile();
        Project project = new Project(dir.getName(), dir.getPath());
        openProjects.add(project);
        return project;
    }

    /**
     * Host side: closes the project unless a listener keeps it open, disposing its project
     * components.
     *
     * @return true when the project was closed
     */
    public boolean closeProject(Project project) {
        for (VetoableProjectManagerListener listener : listeners) {
            if (!listener.canClose(project)) {
                return false;
            }
        }
        for (Object component : project.getComponents()) {
            if (component instanceof ProjectComponent) {
                ((ProjectComponent) component).disposeComponent();
            }
        }
        openProjects.remove(project);
        return true;
    }
}
