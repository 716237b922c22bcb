/*
 * Runs the layout of a graph inside an Eclipse Job and polls until the layout reports that it has
 * ended. The inner listener writes the shared fields layoutFinished, progressStep and
 * progressTotalSteps. The run loop reads them every half second to update the monitor's task name
 * and work. The listener is registered before applyLayout so that its start and end events reach
 * the loop. When the loop exits, the navigation view is refreshed.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxMessages;
import com.renmetec.cxviewer.CxViewerPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.zest.core.widgets.Graph;
import org.eclipse.zest.layouts.progress.ProgressEvent;
import org.eclipse.zest.layouts.progress.ProgressListener;

/**
 * A job used to calculate layout of the graph in a background thread.
 *
 */
public class GraphLayoutJob extends Job {
	/**
	 * Starts true; run sets it false before layout, and the listener sets it back when layout
	 * ends.
	 */
	private boolean layoutFinished = true;
	private int progressStep, progressTotalSteps;
	private int currProgressStep = 0;
	private Graph graph;
	
	public GraphLayoutJob(String name, Graph graph) {
		super(name);		
		this.graph = graph;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		CxLogger.getLogger().debug("Layout job running.");
		graph.getLayoutAlgorithm().addProgressListener(new LayoutProgressListener());
		String stepMessage = CxMessages.CxViewerFullGraph_2;
		// The monitor is given 4 units of work; worked() receives the steps added since the last
		// report.
		monitor.beginTask(stepMessage, 4);
		layoutFinished = false;
		if (graph != null) {
			CxLogger.getLogger().debug("applying layout to " + graph);
			if (! graph.getNodes().isEmpty()) {
				graph.applyLayout();
			}
			else {
				// Empty graph: nothing to lay out, so the poll loop is skipped.
				layoutFinished = true;
			}
		}
		while (!layoutFinished) {
			// While no step has been reported, the initial message is kept.
			if (progressStep != 0) {
				stepMessage = "Step " + progressStep + " of total " + progressTotalSteps + " steps";
			}
			CxLogger.getLogger().debug(stepMessage);
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			monitor.setTaskName(stepMessage);
			if (progressStep > currProgressStep) {
				// Reports only the difference, e.g. steps 1 then 3 give worked(1), then worked(2).
				monitor.worked(progressStep - currProgressStep);
				currProgressStep = progressStep;
			}
			try {
				// Polls twice a second; an interrupt ends the job as cancelled.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return Status.CANCEL_STATUS;
			}
		}
		// Runs after layout so the thumbnail shows the final positions.
		CxViewerPlugin.getDefault().getController().getView().updateNaviView();
		monitor.done();
		return Status.OK_STATUS;
	}
	
	/**
	 * Progress listener for laying out the graph in a background thread.
	 */
	private class LayoutProgressListener implements ProgressListener {

		@Override
		public void progressUpdated(ProgressEvent e) {
			CxLogger.getLogger().debug("Layout progress update: " + 
					e.getStepsCompleted() + "/" + e.getTotalNumberOfSteps());
			progressStep = e.getStepsCompleted();
			progressTotalSteps = e.getTotalNumberOfSteps();
		}

		@Override
		public void progressStarted(ProgressEvent e) {
			CxLogger.getLogger().debug("Layout started");
			layoutFinished = false;
			// Resets the counters so the loop shows the initial message until steps arrive.
			progressStep = 0;
			progressTotalSteps = 0;
		}

		@Override
		public void progressEnded(ProgressEvent e) {
			CxLogger.getLogger().debug("Layout progress finished.");
			layoutFinished = true;
			progressStep = 0;
			progressTotalSteps = 0;
			// The repaint is posted to the display thread, because the listener may be called from
			// another thread.
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					graph.getLightweightSystem().getUpdateManager().performUpdate();
				}
				
			});
		}
		
	}
}
