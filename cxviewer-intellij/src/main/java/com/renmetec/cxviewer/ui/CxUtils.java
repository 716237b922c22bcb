package com.renmetec.cxviewer.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import javax.swing.JOptionPane;

/**
 * Messages to the user about a project, shown on the event thread (callers may be on a task's
 * thread).
 */
public class CxUtils {

    private static final String TITLE = "CxViewer";

    public static void showInfoMessage(Project project, String message) {
        show(message, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showErrorDialog(Project project, String message) {
        show(message, JOptionPane.ERROR_MESSAGE);
    }

    private static void show(String message, int type) {
        // invokeLater runs the dialog on the event thread even when called from a worker thread.
        // The call returns before the dialog appears.
        ApplicationManager.getApplication().invokeLater(
                () -> JOptionPane.showMessageDialog(null, message, TITLE, type));
    }
}
