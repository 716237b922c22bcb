// Stand-in for the IntelliJ platform: an empty grid cell that takes up the space its size policy lets it.
package com.intellij.uiDesigner.core;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Spacer extends JComponent {

    private static final long serialVersionUID = 1L;

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(0, 0);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(0, 0);
    }
}
