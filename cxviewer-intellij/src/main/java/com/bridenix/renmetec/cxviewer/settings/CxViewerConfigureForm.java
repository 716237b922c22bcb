/*
 * Builds the settings panel by hand with the IntelliJ grid layout: a label and a number spinner in
 * the top row, and a spacer below. The spinner's limits come from CxViewerPackConfigureForm. The
 * caller moves a value in and out through the setter and getter and asks isModified whether the
 * spinner differs from the stored settings.
 */
package com.bridenix.renmetec.cxviewer.settings;

import com.renmetec.cxviewer.settings.CxViewerSettings;
import com.renmetec.cxviewer.ui.CxViewerPackConfigureForm;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The CxViewer settings page: how often a running scan's status is requested.
 */
public class CxViewerConfigureForm {

    private final JPanel rootPanel;
    private final JSpinner updateStatusInterval;

    public CxViewerConfigureForm() {
        // Two rows and two columns, no insets, and -1 for the default gaps.
        rootPanel = new JPanel(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        // Starts at the minimum, is bounded by the minimum and maximum, and steps by 1.
        updateStatusInterval = new JSpinner(new SpinnerNumberModel(CxViewerPackConfigureForm.MIN_UPDATE_STATUS_INTERVAL.intValue(),
                CxViewerPackConfigureForm.MIN_UPDATE_STATUS_INTERVAL.intValue(), CxViewerPackConfigureForm.MAX_UPDATE_STATUS_INTERVAL.intValue(), 1));
        rootPanel.add(new JLabel("Update Status Interval (sec)"), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // A preferred width of 150 pixels; -1 leaves the height at its default.
        rootPanel.add(updateStatusInterval, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        // The spacer spans both columns and takes the vertical space, keeping the setting at the
        // top of the page.
        rootPanel.add(new Spacer(), new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    }

    public JComponent getRootPanel() {
        return rootPanel;
    }

    public Integer getUpdateStatusInterval() {
        // The model is built from int values, so the value is an Integer.
        return (Integer) updateStatusInterval.getValue();
    }

    public void setUpdateStatusInterval(Integer value) {
        // SpinnerNumberModel rejects null with an IllegalArgumentException.
        updateStatusInterval.setValue(value);
    }

    public boolean isModified(CxViewerSettings settings) {
        // Compares by value with equals, so two different Integer objects holding 5 count as
        // unchanged.
        return !settings.updateStatusInterval.equals(getUpdateStatusInterval());
    }
}
