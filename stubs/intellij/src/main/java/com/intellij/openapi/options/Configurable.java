// Stand-in for the IntelliJ platform: a page of the Settings dialog.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/**
 * The Settings dialog calls createComponent and reset when it first shows the page, apply on OK
 * when isModified says so, and disposeUIResources when it closes.
 */
public interface Configurable {

    String getDisplayName();

    String getHelpTopic();

    JComponent createComponent();

    boolean isModified();

    void apply() throws ConfigurationException;

    void reset();

    void disposeUIResources();

    /**
     * A page with child pages, shown beneath it.
     */
    interface Composite {

        Configurable[] getConfigurables();
    }
}
