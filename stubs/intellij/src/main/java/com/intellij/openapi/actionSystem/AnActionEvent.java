// Stand-in for the IntelliJ platform: the context an action is updated and performed in.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {

    private final Project project;
    private final DataContext dataContext;
    private final Presentation presentation = new Presentation();

    /**
     * Host side: an event in the project, with the data of the place the action was chosen in.
     */
    public AnActionEvent(Project project, DataContext dataContext) {
        this.project = project;
        this.dataContext = dataContext;
    }

    public Project getProject() {
        return project;
    }

    /**
     * @return the data under the key, null when the place has none
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(DataKey<T> key) {
        return (T) dataContext.getData(key.getName());
    }

    public Presentation getPresentation() {
        return presentation;
    }
}
