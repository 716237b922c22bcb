// Stand-in for the IntelliJ platform: a listener that may keep a project from closing.
package com.intellij.openapi.project;

public interface VetoableProjectManagerListener {

    /**
     * @return false to keep the project open
     */
    boolean canClose(Project project);
}
