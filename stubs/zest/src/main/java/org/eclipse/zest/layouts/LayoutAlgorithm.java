/*
 * Stand-in for the Zest graph layouts (org.eclipse.zest.layouts): what a Graph lays its nodes out
 * with.
 */
package org.eclipse.zest.layouts;

import org.eclipse.zest.core.widgets.Graph;
import org.eclipse.zest.layouts.progress.ProgressListener;

/**
 * Places the nodes of a {@link Graph}. applyLayout may be called from a thread other than the
 * display's and may finish after it returns: the progress listeners hear when the layout starts,
 * how far it got, and when it ends.
 */
public interface LayoutAlgorithm {

	/**
	 * Zest's own applyLayout has a different parameter list; this stub takes the Graph.
	 */
	void applyLayout(Graph graph);

	void addProgressListener(ProgressListener listener);
}
