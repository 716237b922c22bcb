// Stand-in for the IntelliJ platform: an open project, a folder with its project components.
package com.intellij.openapi.project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A project opened on a folder. getComponent returns what the host registered for the project
 * (from the project-components of plugin.xml).
 */
public class Project {

    private final String name;
    private final String basePath;
    private final Map<Class<?>, Object> components = new LinkedHashMap<>();

    /**
     * Host side; projects are opened through {@link ProjectManager#openProject(String)}.
     */
    Project(String name, String basePath) {
        this.name = name;
        this.basePath = basePath;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the folder the project was opened on
     */
    public String getBasePath() {
        return basePath;
    }

    /**
     * @return the component registered under the class, null when none
     */
    public <T> T getComponent(Class<T> componentClass) {
        return componentClass.cast(components.get(componentClass));
    }

    /**
     * Host side: makes the component known under its class.
     */
    public <T> void registerComponent(Class<T> componentClass, T component) {
        components.put(componentClass, component);
    }

    List<Object> getComponents() {
        return new ArrayList<>(components.values());
    }
}
