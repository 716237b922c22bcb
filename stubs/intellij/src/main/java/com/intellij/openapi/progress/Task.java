// Stand-in for the IntelliJ platform: a task run on a worker thread with a progress indicator.
package com.intellij.openapi.progress;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.IdeFrame;

/**
 * queue() runs run() on a worker thread; afterwards, on the event thread, onCancel() when the
 * indicator was canceled (or run threw ProcessCanceledException), else onSuccess(). Any other
 * exception from run() is logged and neither is called.
 */
public abstract class Task {

    private static final Logger LOG = Logger.getInstance(Task.class);

    protected final Project myProject;
    final String title;
    private final boolean canBeCancelled;
    private String cancelText = "Cancel";
    private String cancelTooltipText;

    private Task(Project project, String title, boolean canBeCancelled) {
        this.myProject = project;
        this.title = title;
        this.canBeCancelled = canBeCancelled;
    }

    public abstract void run(ProgressIndicator indicator);

    public void onCancel() {
    }

    public void onSuccess() {
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTooltipText(String cancelTooltipText) {
        this.cancelTooltipText = cancelTooltipText;
    }

    public abstract void queue();

    /**
     * Starts run() on a worker thread; when it ends, calls whenDone and then the task's end
     * callback on the event thread.
     */
    void start(ProgressIndicator indicator, Runnable whenDone) {
        Thread worker = new Thread(() -> {
            boolean completed = true;
            try {
                run(indicator);
            } catch (ProcessCanceledException e) {
                indicator.cancel();
            } catch (Throwable t) {
                // Any other exception from run is only logged here. The platform's Task also hands
                // it to onThrowable and always ends with onFinished; this stub has neither
                // callback.
                LOG.error(t);
                completed = false;
            }
            boolean ended = completed;
            SwingUtilities.invokeLater(() -> {
                whenDone.run();
                if (indicator.isCanceled()) {
                    onCancel();
                } else if (ended) {
                    onSuccess();
                }
            });
        }, title);
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * A view of the indicator: text, bar and, when the task can be canceled, the cancel button.
     */
    JPanel createProgressPanel(ProgressIndicator indicator) {
        JLabel label = new JLabel(title);
        JProgressBar bar = new JProgressBar(0, 1000);
        bar.setIndeterminate(true);
        bar.setPreferredSize(new Dimension(160, bar.getPreferredSize().height));
        JPanel panel = new JPanel(new BorderLayout(8, 0));
        panel.add(label, BorderLayout.CENTER);
        panel.add(bar, BorderLayout.EAST);
        if (canBeCancelled) {
            JButton cancel = new JButton(cancelText);
            cancel.setToolTipText(cancelTooltipText);
            cancel.addActionListener(e -> indicator.cancel());
            panel.add(cancel, BorderLayout.WEST);
        }
        indicator.setChangeListener(() -> SwingUtilities.invokeLater(() -> {
            label.setText(indicator.getText().isEmpty() ? title : title + ": " + indicator.getText());
            bar.setIndeterminate(indicator.isIndeterminate());
            bar.setValue((int) (indicator.getFraction() * 1000));
        }));
        return panel;
    }

    /**
     * Runs in the background; its progress shows in the project frame's status bar.
     */
    public abstract static class Backgroundable extends Task {

        public Backgroundable(Project project, String title, boolean canBeCancelled) {
            super(project, title, canBeCancelled);
        }

        @Override
        public void queue() {
            SwingUtilities.invokeLater(() -> {
                ProgressIndicator indicator = new ProgressIndicator();
                JPanel panel = createProgressPanel(indicator);
                IdeFrame frame = IdeFrame.getInstance(myProject);
                if (frame != null) {
                    frame.addProgress(panel);
                }
                start(indicator, () -> {
                    if (frame != null) {
                        frame.removeProgress(panel);
                    }
                });
            });
        }
    }

    /**
     * Runs while a modal progress dialog blocks the rest of the user interface.
     */
    public abstract static class Modal extends Task {

        public Modal(Project project, String title, boolean canBeCancelled) {
            super(project, title, canBeCancelled);
        }

        @Override
        public void queue() {
            if (!SwingUtilities.isEventDispatchThread()) {
                SwingUtilities.invokeLater(this::queue);
                return;
            }
            ProgressIndicator indicator = new ProgressIndicator();
            JDialog dialog = new JDialog(IdeFrame.getInstance(myProject), title, true);
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            JPanel panel = createProgressPanel(indicator);
            panel.setPreferredSize(new Dimension(520, 40));
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(dialog.getOwner());
            start(indicator, dialog::dispose);
            dialog.setVisible(true);
        }
    }
}
