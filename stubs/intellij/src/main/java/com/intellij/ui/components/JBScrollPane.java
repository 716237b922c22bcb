// Stand-in for the IntelliJ platform: the IDE's scroll pane, a Swing scroll pane.
package com.intellij.ui.components;

import java.awt.Component;

import javax.swing.JScrollPane;

public class JBScrollPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    /**
     * Only the view constructor exists here; the platform's JBScrollPane also has a no-argument
     * one and others.
     */
    public JBScrollPane(Component view) {
        super(view);
    }
}
