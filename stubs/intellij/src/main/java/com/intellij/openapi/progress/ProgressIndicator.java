// Stand-in for the IntelliJ platform: the progress of a running task, shown by the host.
package com.intellij.openapi.progress;

/**
 * Holds what the task reports; the host's progress view is told of each change.
 */
public class ProgressIndicator {

    private volatile boolean canceled;
    private volatile boolean indeterminate = true;
    private volatile double fraction;
    private volatile String text = "";
    private volatile Runnable changeListener = () -> { };

    public void cancel() {
        canceled = true;
        changeListener.run();
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * @throws ProcessCanceledException once the task was canceled
     */
    public void checkCanceled() {
        if (canceled) {
            throw new ProcessCanceledException();
        }
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        changeListener.run();
    }

    public double getFraction() {
        return fraction;
    }

    /**
     * @param fraction 0.0 to 1.0
     */
    public void setFraction(double fraction) {
        this.fraction = fraction;
        changeListener.run();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        changeListener.run();
    }

    /**
     * Host side: called on the task's thread after each change.
     */
    void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }
}
