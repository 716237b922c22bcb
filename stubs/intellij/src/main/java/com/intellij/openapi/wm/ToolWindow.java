// Stand-in for the IntelliJ platform: a tool window of the project frame.
package com.intellij.openapi.wm;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * A tab of one of the frame's tool window areas; its factory adds the content to getComponent().
 */
public class ToolWindow {

    private final String id;
    private final JPanel component = new JPanel(new BorderLayout());

    ToolWindow(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public JComponent getComponent() {
        return component;
    }

    /**
     * Brings the tool window's tab to the front, then runs the runnable (when not null).
     */
    public void show(Runnable runnable) {
        JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, component);
        if (tabs != null) {
            tabs.setSelectedComponent(component);
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
