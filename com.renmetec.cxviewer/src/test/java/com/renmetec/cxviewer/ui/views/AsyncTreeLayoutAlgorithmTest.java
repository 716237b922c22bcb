/*
 * Builds a seven-node Zest graph with a join, a back edge and a second component, installs
 * AsyncTreeLayoutAlgorithm, and runs applyLayout on a separate thread while this thread pumps
 * display events until the progress listener reports the end or ten seconds pass. It then checks
 * each node's y against its expected level, that no two nodes overlap, and that n0's centre lies
 * midway between n1 and n2.
 */
package com.renmetec.cxviewer.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.zest.core.widgets.Graph;
import org.eclipse.zest.core.widgets.GraphConnection;
import org.eclipse.zest.core.widgets.GraphNode;
import org.eclipse.zest.layouts.progress.ProgressEvent;
import org.eclipse.zest.layouts.progress.ProgressListener;
import org.junit.Test;

/**
 * The full graph's tree layout, run as GraphLayoutJob runs it: applyLayout from a job thread, the
 * nodes moved on the display's thread, the end reported to the progress listener. Needs a display
 * (DISPLAY set, e.g. Xvfb).
 */
public class AsyncTreeLayoutAlgorithmTest {

	@Test
	public void placesEveryNodeOneLevelBelowTheNodeThatFirstReachesIt() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			Graph graph = new Graph(shell, SWT.NONE);
			List<GraphNode> nodes = new ArrayList<GraphNode>();
			for (int i = 0; i < 7; i++) {
				nodes.add(new GraphNode(graph, 65792, "n" + i, null));
			}
			// 0 -> 1, 0 -> 2, both -> 3 (a join), 3 -> 4 -> 1 (a cycle back); 5 -> 6 is a second tree.
			int[][] edges = { { 0, 1 }, { 0, 2 }, { 1, 3 }, { 2, 3 }, { 3, 4 }, { 4, 1 }, { 5, 6 } };
			for (int[] edge : edges) {
				new GraphConnection(graph, 65794, nodes.get(edge[0]), nodes.get(edge[1]));
			}
			graph.setLayoutAlgorithm(new AsyncTreeLayoutAlgorithm(65793, display), false);
			// An array so the anonymous listener can set the flag while the variable stays
			// effectively final.
			final boolean[] ended = { false };
			graph.getLayoutAlgorithm().addProgressListener(new ProgressListener() {
				public void progressStarted(ProgressEvent e) {
				}

				public void progressUpdated(ProgressEvent e) {
				}

				public void progressEnded(ProgressEvent e) {
					ended[0] = true;
				}
			});

			// This thread must keep dispatching, since the node moves are run on the display's
			// thread; waiting without dispatching would never see the end.
			Thread job = new Thread(graph::applyLayout);
			job.start();
			long deadline = System.currentTimeMillis() + 10000;
			while (!ended[0] && System.currentTimeMillis() < deadline) {
				// readAndDispatch returns false when no event is queued; the short sleep avoids a
				// busy spin.
				if (!display.readAndDispatch()) {
					Thread.sleep(5);
				}
			}
			assertTrue("layout ended", ended[0]);

			// Levels follow first reach from each root: n1 and n2 are at 1 below n0, n3 at 2
			// through n1, n4 at 3; the edge n4 to n1 does not move n1 to 4; n5 is a second root at
			// 0 with n6 at 1.
			int[] level = { 0, 1, 1, 2, 3, 0, 1 };
			// One level's height is taken from n0 to n1; it must exceed a node's height so
			// neighbouring rows cannot touch.
			int levelHeight = nodes.get(1).getLocation().y - nodes.get(0).getLocation().y;
			assertTrue(levelHeight > nodes.get(0).getSize().height);
			for (int i = 0; i < nodes.size(); i++) {
				assertEquals("level of n" + i, nodes.get(0).getLocation().y + level[i] * levelHeight,
						nodes.get(i).getLocation().y);
				// Each pair is compared once, with j below i.
				for (int j = 0; j < i; j++) {
					Rectangle a = new Rectangle(nodes.get(i).getLocation(), nodes.get(i).getSize());
					assertFalse("n" + i + " overlaps n" + j,
							a.intersects(new Rectangle(nodes.get(j).getLocation(), nodes.get(j).getSize())));
				}
			}
			// A parent is centred over its children: n0 over n1 and n2.
			assertEquals(centre(nodes.get(1)) + centre(nodes.get(2)), 2 * centre(nodes.get(0)), 1);
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Computed as a double so halving an odd width does not truncate; the centre check allows a
	 * difference of 1.
	 */
	private static double centre(GraphNode node) {
		return node.getLocation().x + node.getSize().width / 2.0;
	}
}
