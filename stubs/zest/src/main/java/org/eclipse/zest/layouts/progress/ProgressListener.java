/*
 * Stand-in for the Zest graph layouts (org.eclipse.zest.layouts): listener of a layout's progress.
 */
package org.eclipse.zest.layouts.progress;

/**
 * Hears the progress of a layout algorithm, on whichever thread the algorithm runs.
 */
public interface ProgressListener {

	void progressStarted(ProgressEvent e);

	void progressUpdated(ProgressEvent e);

	void progressEnded(ProgressEvent e);
}
