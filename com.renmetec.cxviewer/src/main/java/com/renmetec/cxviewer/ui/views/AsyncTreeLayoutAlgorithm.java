package com.renmetec.cxviewer.ui.views;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.widgets.Display;
import org.eclipse.zest.core.widgets.Graph;
import org.eclipse.zest.core.widgets.GraphConnection;
import org.eclipse.zest.core.widgets.GraphNode;
import org.eclipse.zest.layouts.LayoutAlgorithm;
import org.eclipse.zest.layouts.progress.ProgressEvent;
import org.eclipse.zest.layouts.progress.ProgressListener;

/**
 * Lays a graph out as a tree, top down. The roots are the nodes no connection points to (a cycle
 * without one starts at its first node); every node hangs under the first node that reaches it in
 * a breadth-first walk, one level lower. Leaves take one column each from left to right, and a
 * node is centred over the columns of its subtree.
 * <p>
 * applyLayout may be called from a job: the nodes are read and moved on the display's thread
 * (asyncExec), so it returns at once. The progress listeners hear the start, one update per placed
 * level and the end, which comes after the nodes have moved.
 */
class AsyncTreeLayoutAlgorithm implements LayoutAlgorithm {

	/**
	 * Space between neighbouring nodes, and between levels.
	 */
	private static final int HORIZONTAL_GAP = 20;
	private static final int VERTICAL_GAP = 40;

	/**
	 * Distance of the tree from the graph's top left corner.
	 */
	private static final int MARGIN = 10;

	private final Display display;

	/**
	 * The list is iterated on the display's thread while listeners may be added from another one.
	 * A copy-on-write list iterates over a snapshot, so it never throws
	 * ConcurrentModificationException.
	 */
	private final List<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();

	/**
	 * @param style the caller's layout style bits; a tree layout never resizes nodes, so no bit
	 *            changes it
	 * @param display the display whose thread moves the nodes
	 */
	public AsyncTreeLayoutAlgorithm(int style, Display display) {
		this.display = display;
	}

	@Override
	public void addProgressListener(ProgressListener listener) {
		listeners.add(listener);
	}

	@Override
	public void applyLayout(final Graph graph) {
		for (ProgressListener listener : listeners) {
			// progressStarted fires on the caller's thread, before the work is queued.
			listener.progressStarted(new ProgressEvent(0, 0));
		}
		// asyncExec on a disposed display throws, so the end event fires at once with 0 steps.
		// Listeners always get an end for every start.
		if (display.isDisposed()) {
			fireEnded(0);
			return;
		}
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				int levels = 0;
				try {
					// The graph may have been disposed between queueing and running.
					if (!graph.isDisposed()) {
						levels = layOut(graph);
					}
				} finally {
					fireEnded(levels);
				}
			}
		});
	}

	private void fireEnded(int steps) {
		for (ProgressListener listener : listeners) {
			listener.progressEnded(new ProgressEvent(steps, steps));
		}
	}

	/**
	 * Places every node of the graph; runs on the display's thread.
	 * @return the number of levels placed
	 */
	private int layOut(Graph graph) {
		List<GraphNode> nodes = new ArrayList<GraphNode>(graph.getNodes());
		Map<GraphNode, Set<GraphNode>> targets = new HashMap<GraphNode, Set<GraphNode>>();
		// Insertion order is kept, so children are laid out left to right in connection order.
		Set<GraphNode> pointedTo = new LinkedHashSet<GraphNode>();
		for (GraphConnection connection : graph.getConnections()) {
			// Self-loops are skipped, so a node pointing only at itself still counts as a root.
			if (connection.getSource() != connection.getDestination()) {
				if (!targets.containsKey(connection.getSource())) {
					targets.put(connection.getSource(), new LinkedHashSet<GraphNode>());
				}
				targets.get(connection.getSource()).add(connection.getDestination());
				pointedTo.add(connection.getDestination());
			}
		}

		// Breadth-first walks from the roots first, then from any node they did not reach.
		List<GraphNode> starts = new ArrayList<GraphNode>();
		for (GraphNode node : nodes) {
			if (!pointedTo.contains(node)) {
				starts.add(node);
			}
		}
		// Appending every node also covers nodes reachable only inside a cycle; already walked
		// ones are skipped below. For A→B and B→A there is no root, so the walk starts at A.
		starts.addAll(nodes);
		Map<GraphNode, List<GraphNode>> children = new HashMap<GraphNode, List<GraphNode>>();
		Map<GraphNode, Integer> depth = new HashMap<GraphNode, Integer>();
		List<GraphNode> roots = new ArrayList<GraphNode>();
		List<GraphNode> walkOrder = new ArrayList<GraphNode>();
		int levels = 0;
		for (GraphNode start : starts) {
			if (depth.containsKey(start)) {
				continue;
			}
			roots.add(start);
			depth.put(start, 0);
			ArrayDeque<GraphNode> queue = new ArrayDeque<GraphNode>();
			queue.add(start);
			while (!queue.isEmpty()) {
				GraphNode node = queue.poll();
				walkOrder.add(node);
				children.put(node, new ArrayList<GraphNode>());
				// levels ends as the greatest depth plus one.
				levels = Math.max(levels, depth.get(node) + 1);
				Set<GraphNode> next = targets.get(node);
				for (GraphNode target : next == null ? new LinkedHashSet<GraphNode>() : next) {
					if (!depth.containsKey(target)) {
						depth.put(target, depth.get(node) + 1);
						children.get(node).add(target);
						queue.add(target);
					}
				}
			}
		}

		// Columns per subtree, counted from the leaves up (the reverse walk order visits children
		// before their parents).
		int columnWidth = 0;
		int levelHeight = 0;
		for (GraphNode node : nodes) {
			Dimension size = node.getSize();
			// Every column is as wide as the widest node plus the gap, and every level is as tall
			// as the tallest node plus the gap.
			columnWidth = Math.max(columnWidth, size.width + HORIZONTAL_GAP);
			levelHeight = Math.max(levelHeight, size.height + VERTICAL_GAP);
		}
		Map<GraphNode, Integer> columns = new HashMap<GraphNode, Integer>();
		for (int i = walkOrder.size() - 1; i >= 0; i--) {
			GraphNode node = walkOrder.get(i);
			int count = 0;
			for (GraphNode child : children.get(node)) {
				count += columns.get(child);
			}
			// A leaf takes one column. A node whose children take 1 and 2 columns takes 3.
			columns.put(node, Math.max(1, count));
		}

		// First column of every subtree, from the roots down.
		Map<GraphNode, Integer> firstColumn = new HashMap<GraphNode, Integer>();
		int column = 0;
		for (GraphNode root : roots) {
			firstColumn.put(root, column);
			column += columns.get(root);
		}
		// The walk order puts every parent before its children, so a parent's first column is
		// already set here.
		for (GraphNode node : walkOrder) {
			int childColumn = firstColumn.get(node);
			for (GraphNode child : children.get(node)) {
				firstColumn.put(child, childColumn);
				childColumn += columns.get(child);
			}
		}

		// Move the nodes level by level.
		for (int level = 0; level < levels; level++) {
			// Each level scans the whole walk order.
			for (GraphNode node : walkOrder) {
				if (depth.get(node) == level) {
					// The node is centred over its span. First column 2, 3 columns and a column
					// width of 100 give a centre of 350; a node 60 wide then gets x = 10 + 350 -
					// 30 = 330.
					double centre = (firstColumn.get(node) + columns.get(node) / 2.0) * columnWidth;
					node.setLocation(MARGIN + centre - node.getSize().width / 2.0, MARGIN + level * levelHeight);
				}
			}
			for (ProgressListener listener : listeners) {
				// One update per level, counting from 1 to levels.
				listener.progressUpdated(new ProgressEvent(level + 1, levels));
			}
		}
		return levels;
	}
}
