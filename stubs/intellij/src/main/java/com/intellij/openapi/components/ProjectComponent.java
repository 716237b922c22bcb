// Stand-in for the IntelliJ platform: a component created once per open project.
package com.intellij.openapi.components;

/**
 * The host builds the component with the project as constructor argument, calls initComponent
 * when the project opens and disposeComponent when it closes.
 */
public interface ProjectComponent {

    void initComponent();

    void disposeComponent();

    String getComponentName();
}
