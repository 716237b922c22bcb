// Stand-in for the IntelliJ platform: the IDE's label, a Swing label.
package com.intellij.ui.components;

import javax.swing.JLabel;

public class JBLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    /**
     * Only the text constructor exists here; the platform's JBLabel also has a no-argument one and
     * others.
     */
    public JBLabel(String text) {
        super(text);
    }
}
