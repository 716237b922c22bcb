/*
 * Provides the Advanced settings page, which edits the file filter patterns, the maximum packed
 * source size and the status update interval in the shared CxViewerSettings. The form is built
 * lazily in createComponent. reset copies the stored settings into the form, and apply writes them
 * back after checking the values. The parent page also writes the update interval, so the stored
 * value is whichever of the two pages applied last.
 */
package com.bridenix.renmetec.cxviewer.settings;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.ui.CxViewerPackConfigureForm;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

public class CxViewerPackConfigurable implements Configurable {

    /**
     * Loaded once when the class is initialized and shared by every instance.
     */
    public static final Icon appIcon = new ImageIcon(CxViewerPackConfigurable.class.getResource("/com/renmetec/cxviewer/resources/cx13x13.png"));

    private CxViewerPackConfigureForm form;

    @Nls
    public String getDisplayName() {
        return "Advanced";
    }

    public javax.swing.Icon getIcon() {
        return appIcon;
    }

    @Nullable
    public String getHelpTopic() {
        return null;
    }

    @Nullable
    public JComponent createComponent() {
        if (form == null) {
            form = new CxViewerPackConfigureForm();
        }
        return form.getRootPanel();
    }

    public boolean isModified() {
        if (form != null) {
            CxViewerSettings settings = CxViewerPlugin.getSettings();
            return form.isModified(settings);
        }
        return false;
    }

    public void apply() throws ConfigurationException {
        if (form != null) {
            CxViewerSettings settings = CxViewerPlugin.getSettings();
            // Filter patterns are saved before the size check, so if that check throws, the
            // patterns are kept while the size and interval keep their old values.
            settings.filterPatterns = form.getFilterPatterns();

            // The size is turned into text so that the same number check used for typed input can
            // run on it.
            UIUtils.validateNumber(String.valueOf(form.getMaxPackedSourceSize()), "Max Packed should be a number");
            settings.maxPackedSourceSize = form.getMaxPackedSourceSize();

            UIUtils.validateNotNull(form.getUpdateStatusInterval(), "Update status interval");
            settings.updateStatusInterval = form.getUpdateStatusInterval();
        }
    }

    public void reset() {
        if (form != null) {
            CxViewerSettings settings = CxViewerPlugin.getSettings();
            form.setFilterPatterns(settings.filterPatterns);
            form.setMaxPackedSourceSize(settings.maxPackedSourceSize);
            form.setUpdateStatusInterval(settings.updateStatusInterval);
        }
    }

    /**
     * Leaves form in place, so a later createComponent call returns the same panel again.
     */
    public void disposeUIResources() {

    }
}
