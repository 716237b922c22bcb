// Stand-in for the IntelliJ platform: a modal dialog with OK and Cancel buttons.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.IdeFrame;

/**
 * A modal JDialog over the project's frame. init() lays out the subclass's center panel above
 * the OK and Cancel buttons; OK calls doOKAction, Cancel and closing the window doCancelAction.
 */
public abstract class DialogWrapper {

    private final JDialog dialog;
    private final Action okAction = new AbstractAction("OK") {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            doOKAction();
        }
    };
    private final Action cancelAction = new AbstractAction("Cancel") {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            doCancelAction();
        }
    };

    protected DialogWrapper(Project project) {
        dialog = new JDialog(IdeFrame.getInstance(project), true);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                doCancelAction();
            }
        });
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setResizable(boolean resizable) {
        dialog.setResizable(resizable);
    }

    protected void init() {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(okAction);
        buttons.add(ok);
        buttons.add(new JButton(cancelAction));
        dialog.getRootPane().setDefaultButton(ok);
        JComponent center = createCenterPanel();
        if (center != null) {
            dialog.add(center, BorderLayout.CENTER);
        }
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
    }

    protected abstract JComponent createCenterPanel();

    protected Action getOKAction() {
        return okAction;
    }

    /**
     * Closes the dialog.
     */
    protected void doOKAction() {
        // Only disposes the window and keeps no exit code, unlike IntelliJ's DialogWrapper, whose
        // doOKAction closes with the OK exit code that isOK and getExitCode then report.
        dispose();
    }

    /**
     * Closes the dialog.
     */
    public void doCancelAction() {
        // Likewise no cancel exit code is kept here.
        dispose();
    }

    public void dispose() {
        dialog.dispose();
    }
}
