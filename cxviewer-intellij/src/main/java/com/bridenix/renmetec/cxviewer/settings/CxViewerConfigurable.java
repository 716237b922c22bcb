/*
 * Builds the plugin's top-level settings page, which holds a form for the status update interval
 * and two child pages: one for URL and credentials, and one for advanced packing options. Until
 * the IDE calls createComponent, form stays null, so isModified, apply and reset do nothing. apply
 * and reset move values between the form and the shared CxViewerSettings object from
 * CxViewerPlugin.getSettings, which the Advanced child page also writes.
 */
package com.bridenix.renmetec.cxviewer.settings;

import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.ui.CxUrlAndCredentialsConfigurable;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.Nullable;

public class CxViewerConfigurable implements Configurable, Configurable.Composite {

    /**
     * Created on the first createComponent call and reused after that; null means no UI has been
     * built yet.
     */
    private CxViewerConfigureForm form;
    private Configurable[] children;

    @Nls
    public String getDisplayName() {
        return "CxViewer Preferences";
    }

    public Icon getIcon() {
        // The icon is packaged as a classpath resource, not a file on disk
        URL location = CxViewerConfigurable.class.getResource("/com/renmetec/cxviewer/resources/cx13x13.png");
        // Falls back to an empty icon when the resource is not found, so the page still has an
        // icon object.
        return location != null ? new ImageIcon(location) : new ImageIcon();
    }

    @Nullable
    public String getHelpTopic() {
        return null;
    }

    @Nullable
    public JComponent createComponent() {
        if (form == null) {
            form = new CxViewerConfigureForm();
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
            // The check runs before any setting is written, so if it throws ConfigurationException
            // the stored settings stay as they were.
            UIUtils.validateNotNull(form.getUpdateStatusInterval(), "Update status interval");
            settings.updateStatusInterval = form.getUpdateStatusInterval();
            // Every save sets the associate choice to ALWAYS, whatever the user did on this page.
            settings.associateChoice = ASSOCIATE_CHOICE.ALWAYS;
        }
    }

    public void reset() {
        if (form != null) {
            CxViewerSettings settings = CxViewerPlugin.getSettings();
            form.setUpdateStatusInterval(settings.updateStatusInterval);
        }
    }

    public void disposeUIResources() {
        // Only the child pages are dropped, and getConfigurables rebuilds them on its next call;
        // form is kept and reused.
        children = null;
    }

    public Configurable[] getConfigurables() {
        if (children == null) {
            children = new Configurable[]{
                    new CxUrlAndCredentialsConfigurable(),
                    new CxViewerPackConfigurable()
                    };
        }
        return children;
    }
}
