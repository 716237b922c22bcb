/*
 * An Eclipse view that draws the result paths of the model's selected scan query as directed
 * graphs and lets the user select a path by clicking. When the selected query object changes,
 * getQueryPathsGraph reduces each result path to a head/end pair, groups pairs that share nodes
 * through brakeOnConnected and build, and lays out one DirectedGraph per group. getGraphPane then
 * turns each graph into node figures and connection figures inside a flowing panel. Clicks reach
 * selectPath, which keeps one edge and its two end shapes selected in the prevSelected fields,
 * asks the controller to show the matching scan point, and scrolls to it. allEdgeShapes is the
 * list every find method searches, and createPartControl must run before updateContent because it
 * creates fc.
 */
package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.CxModel;
import com.renmetec.cxviewer.CxViewerPlugin;
import com.renmetec.cxviewer.data.ScanResultPath;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.DirectedGraphLayout;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.EdgeList;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.NodeList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.part.ViewPart;

public class CxViewerGraph extends ViewPart implements IContentView {
	/**
	 * Fill colour given to every node shape in createGraphNode.
	 */
	public static Color COLOR_NODE = new Color(Display.getCurrent(), new RGB(230, 245, 250));

	/**
	 * Foreground colour for nodes whose rate equals maxRate, the highest rate across all graphs of
	 * the query.
	 */
	public static Color COLOR_NODE_ATTACK = new Color(Display.getCurrent(), new RGB(250, 80, 80));

	public static Color COLOR_HEAD = new Color(Display.getCurrent(), new RGB(230, 245, 250));

	public static Color COLOR_HEAD_SELECTED = new Color(Display.getCurrent(), new RGB(230, 245, 250));

	public static Color COLOR_CONNECTION_SELECTED = new Color(Display.getCurrent(), new RGB(0, 0, 0));

	public static Color COLOR_CONNECTION = new Color(Display.getCurrent(), new RGB(0, 0, 0));

	/**
	 * Created in createPartControl; updateContent, scrollToEdge and dispose all dereference it.
	 */
	protected FigureCanvas fc;

	protected GridLayout gridLayout;

	/**
	 * Holds one XYLayout pane per connected graph; it is replaced whenever the query changes or no
	 * query is selected.
	 */
	protected Figure graphsPanel;

	/**
	 * The figure that getContent returns and the canvas shows; it wraps graphsPanel.
	 */
	protected ScrollPane scrollPane;

	/**
	 * Source shape of the selected edge; a later node click first tries the edge from this shape
	 * to the clicked one.
	 */
	protected GraphNodeShape prevSelectedHead;

	/**
	 * Target shape of the selected edge; used when the clicked node has no incoming edge, to find
	 * an edge from it to this shape.
	 */
	protected GraphNodeShape prevSelectedNode;

	/**
	 * The one selected connection; selectPath replaces it and deselectOldGraph clears it.
	 */
	protected AttackVector prevSelectedConnection;

	protected List<GraphNodeShape> allNodeShapes = new ArrayList<GraphNodeShape>();

	/**
	 * Searched by every find method, across all graphs of the current query; reset on each rebuild
	 * so edges from an earlier query never match.
	 */
	protected List<AttackVector> allEdgeShapes = new ArrayList<AttackVector>();

	/**
	 * Compared by identity in getContent to decide whether the graphs must be rebuilt.
	 */
	private ScanResultQuery currentQuery;

	private ScanResultPoint currentPoint;

	/**
	 * Working array shared by brakeOnConnected and build; a null slot marks a pair already placed
	 * in a group.
	 */
	private NodePair<ScanResultPathNode>[] unassignedPairs;

	// SWT.ON if anti-aliasing is enabled, SWT.OFF otherwise;
	public static int ANTIALIAS = SWT.ON;

	/**
	 * Static, so one value is shared by all instances; getContent computes it before any pane is
	 * built, because getGraphPane compares each node against it.
	 */
	private static int maxRate;

	/**
	 * The width of a scan query graph node
	 */
	public static final int NODE_WIDTH = 80;

	/**
	 * The height of a scan query graph node
	 */
	public static final int NODE_HEIGHT = 30;

	/**
	 * The space between graph nodes
	 */
	public static final int NODE_LEFT_SPACING = 5;

	public static final int NODE_RIGHT_SPACING = 5;

	public static final int NODE_TOP_SPACING = 5;

	/**
	 * With NODE_HEIGHT 30 this is 70 pixels, so rows of a laid-out graph are kept well apart
	 * vertically.
	 */
	public static final int NODE_BOTTOM_SPACING = NODE_HEIGHT + 40;

	/**
	 * The constructor.
	 */
	public CxViewerGraph() {
	}

	@Override
	public void updateContent() {
		// Swaps the whole figure tree for whatever getContent returns, which keeps the old tree
		// when the query did not change.
		fc.setContents(getContent());
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		fc = new FigureCanvas(parent);
		// The canvas is filled at once so the view shows the current selection from the start.
		fc.setLayout(new FillLayout(SWT.HORIZONTAL));
		updateContent();

	}

	public void setFocus() {
	}

	/**
	 * Builds or reuses the figure tree for the model's current selection and always returns a
	 * non-null scroll pane.
	 */
	protected IFigure getContent() {
		// Guarantees non-null figures for the final setContents even when no branch below replaces
		// them.
		if (graphsPanel == null) {
			graphsPanel = new Figure();
		}

		if (scrollPane == null) {
			scrollPane = new ScrollPane();
		}

		CxModel cxModel = CxViewerPlugin.getDefault().getController().getModel();
		ScanResultQuery query = cxModel.getSelectedScanResultQuery();
		this.currentPoint = cxModel.getSelectedScanResultPoint();

		if (query != null) {
			// The graphs are rebuilt only when the selected query object changes; reselecting the
			// query still shown keeps the existing figures and the current selection.
			if (currentQuery == null || currentQuery != query) {// a new scan
																// query was
																// selected
				allNodeShapes = new ArrayList<GraphNodeShape>();
				// Starting with empty lists keeps edge lookups limited to the graphs of the new
				// query.
				allEdgeShapes = new ArrayList<AttackVector>();

				scrollPane = new ScrollPane();
				// Making the contents follow the viewport width lets the FlowLayout below wrap
				// graph panes onto new rows instead of growing sideways.
				scrollPane.getViewport().setContentsTracksWidth(true);
				graphsPanel = new Figure();
				currentQuery = query;
				gridLayout = new GridLayout();
				gridLayout.numColumns = 2;
				gridLayout.makeColumnsEqualWidth = false;

				// Horizontal flow: each connected graph gets its own pane, placed side by side and
				// wrapped by width.
				graphsPanel.setLayoutManager(new FlowLayout(true));

				// A click on empty space between graphs clears the current selection.
				graphsPanel.addMouseListener(new MouseListener.Stub() {
					public void mousePressed(MouseEvent event) {
						deselectOldGraph();
					}
				});

				List<DirectedGraph> graphs = getQueryPathsGraph(currentQuery);

				// Example: if one graph's busiest node has rate 3 and another's has rate 2,
				// maxRate becomes 3 and only rate-3 nodes are highlighted in either graph.
				maxRate = 0;
				for (DirectedGraph graph : graphs) {
					int graphRate = getMaxRate(graph);
					if (maxRate < graphRate) {
						maxRate = graphRate;
					}
				}

				for (DirectedGraph graph : graphs) {
					graphsPanel.add(getGraphPane(graph));
				}
			}
		}

		else { // no query is selected
			// Clearing currentQuery makes the next selected query count as new, even if it is the
			// query shown earlier.
			currentQuery = null;
			scrollPane = new ScrollPane();
			scrollPane.getViewport().setContentsTracksWidth(true);
			graphsPanel = new Figure();
		}
		// finally, put the panel with all graphs into the scroll pane

		scrollPane.setContents(graphsPanel);
		return scrollPane;
	}

	/**
	 * Builds one pane for a laid-out graph, placing node figures at the coordinates
	 * DirectedGraphLayout assigned and joining them with connection figures.
	 */
	private Figure getGraphPane(DirectedGraph graph) {
		Figure graphPanel = new Figure();

		graphPanel.setLayoutManager(new XYLayout());

		// A click on the pane background, outside any node or edge, clears the selection.
		graphPanel.addMouseListener(new MouseListener.Stub() {
			public void mousePressed(MouseEvent event) {
				deselectOldGraph();
			}
		});

		// Create the figure representation of each node
		Hashtable<Node, GraphNodeShape> shapes = new Hashtable<Node, GraphNodeShape>();

		// create and place all figures for nodes
		for (int i = 0; i < graph.nodes.size(); i++) {
			Node graphNode = graph.nodes.getNode(i);
			GraphNodeShape nodeShape = createGraphNode(graphNode);
			// The XYLayout constraint is the position and size the graph layout computed, so the
			// pane mirrors that layout.
			graphPanel.add(nodeShape, new Rectangle(graphNode.x, graphNode.y, graphNode.width, graphNode.height));

			int nodeRate = getNodeRate(graphNode);
			// The rate > 1 test means nothing is highlighted when every node has a single edge
			// (maxRate 1), for example when all paths have distinct heads and ends.
			if (nodeRate > 1 && nodeRate == maxRate) {
				nodeShape.setForegroundColor(COLOR_NODE_ATTACK);
			}

			// createGraphEdge resolves the edge's layout nodes to figures through this map, so
			// every node must be added before any edge.
			shapes.put(graphNode, nodeShape);
			allNodeShapes.add(nodeShape);
		}

		// create and place all edges
		for (int i = 0; i < graph.edges.size(); i++) {
			AttackVector edge = createGraphEdge(graph.edges.getEdge(i), shapes);
			graphPanel.add(edge);
			allEdgeShapes.add(edge);
		}

		return graphPanel;
	}

	/**
	 * Returns the largest node rate in the graph, where a node's rate is the larger of its
	 * incoming and outgoing edge counts; 0 for a graph with no nodes.
	 */
	private int getMaxRate(DirectedGraph graph) {
		NodeList nodes = graph.nodes;
		int maxGraphRate = 0;
		int currRate = 0;

		for (int i = 0; i < nodes.size(); i++) {
			Node node = (Node) nodes.get(i);
			// Example: a head shared by three paths has 3 outgoing and 0 incoming edges, so its
			// rate is 3.
			currRate = node.incoming.size() > node.outgoing.size() ? node.incoming.size() : node.outgoing.size();
			if (currRate > maxGraphRate) {
				maxGraphRate = currRate;
			}
		}

		return maxGraphRate;
	}

	/**
	 * Same rule as getMaxRate; the equality test in getGraphPane only works while the two stay
	 * identical.
	 */
	private int getNodeRate(Node node) {
		return (node.incoming.size() > node.outgoing.size() ? node.incoming.size() : node.outgoing.size());
	}

	/**
	 * Creates and returns a figure that will serve as the visual representation
	 * of the passed node
	 */
	protected GraphNodeShape createGraphNode(Node node) {
		// Node shape with a click handler that selects one adjoining path and a Dragger that lets
		// the user move it.
		GraphNodeShape shape = new GraphNodeShape(node);
		shape.setBackgroundColor(COLOR_NODE);

		shape.addMouseListener(new MouseListener.Stub() {

			public void mousePressed(MouseEvent event) {

				GraphNodeShape currShape = (GraphNodeShape) event.getSource();
				AttackVector conn = null;

				// The clicked shape is first treated as a target: prefer the edge from the
				// currently selected head, so repeated clicks stay on the same path.
				if (prevSelectedHead != null) {
					conn = findConnetion(prevSelectedHead, currShape);
				}
				// Otherwise any incoming edge will do, and the first one in allEdgeShapes wins.
				if (conn == null) {
					List<AttackVector> allIncome = findIncomingConnetions(currShape);
					if (allIncome.size() > 0) {
						conn = allIncome.get(0);
					}

				}
				if (conn != null) {
					// false scrolls to and shows the path from its target end, the node that was
					// clicked.
					selectPath(conn, false);
				} else {
					conn = null;
					// No incoming edge means the shape is a head: try the edge to the currently
					// selected target, then the first outgoing edge.
					if (prevSelectedNode != null) {
						conn = findConnetion(currShape, prevSelectedNode);
					}
					if (conn == null) {
						List<AttackVector> allOutgo = findOutgoingConnetions(currShape);
						if (allOutgo.size() > 0) {
							conn = allOutgo.get(0);
						}

					}
					if (conn != null) {
						selectPath(conn, true);
					}
				}
			}
		});

		// Dragger registers itself on the shape, records the press point, consumes the press, and
		// moves the shape while the mouse is dragged.
		new Dragger(shape);

		return shape;
	}

	/**
	 * 
	 * @param pathId
	 * @param isHeadSelected
	 *            true if this path should be shown from its head (from 0 path
	 *            node), otherwise false
	 */
	public void showPath(int pathId, boolean isHeadSelected) {
		// Looks up the scan point by path id in the model's scan result; when none is found,
		// nothing is shown.
		CxModel cxModel = CxViewerPlugin.getDefault().getController().getModel();
		ScanResultPoint point = cxModel.getScanResult().findPathPoint(pathId);
		if (point != null) {
			CxViewerPlugin.getDefault().getController().showScanPathPoint(point, isHeadSelected);
		}
	}

	/**
	 * Creates and returns the connection figure that will act as the graphical
	 * representation of the passed edge.
	 */
	protected AttackVector createGraphEdge(Edge edge, Hashtable<Node, GraphNodeShape> shapes) {
		GraphNodeShape source = shapes.get(edge.source);
		GraphNodeShape target = shapes.get(edge.target);
		// The edge's data is the path id stored as a Long in getQueryPathsGraph, so this cast
		// relies on that Edge constructor call.
		int pathId = ((Long) edge.data).intValue();
		AttackVector conn = new AttackVector(pathId, source, target);

		// Anchoring from the bottom centre of the source to the top centre of the target matches
		// the layout, which puts heads above ends.
		conn.setSourceAnchor(new BottomCenterAnchor(source));
		conn.setTargetAnchor(new TopCenterAnchor(target));

		conn.setConnectionRouter(new BendpointConnectionRouter());

		conn.setTargetDecoration(new PolygonDecoration());
		conn.setAntialias(ANTIALIAS);

		conn.setCursor(Display.getCurrent().getSystemCursor(SWT.CURSOR_HAND));
		// Clicking a connection selects its path and shows it from the head.
		conn.addMouseListener(new MouseListener.Stub() {
			public void mousePressed(MouseEvent event) {
				AttackVector currShape = (AttackVector) event.getSource();
				selectPath(currShape, true);
			}
		});

		return conn;
	}

	/**
	 * Turns the query's result points into laid-out graphs, one per group of paths that share
	 * nodes, keeping only each path's first and last node.
	 */
	protected List<DirectedGraph> getQueryPathsGraph(ScanResultQuery query) {
		List<DirectedGraph> resultGraphs;

		List<ScanResultPoint> points = query.getQueryResults();
		List<NodePair<ScanResultPathNode>> shortPaths = new ArrayList<NodePair<ScanResultPathNode>>();
		Set<ScanResultPathNode> allNodes = new HashSet<ScanResultPathNode>();
		Set<NodePair<ScanResultPathNode>> allPairs = new TreeSet<NodePair<ScanResultPathNode>>();
		for (ScanResultPoint point : points) {

			ScanResultPath p = point.getPath();
			long pathId = p.getPathId();
			List<ScanResultPathNode> path_nodes = p.getPathNodes();
			// Points whose path has no nodes are skipped and get no edge in any graph.
			if (path_nodes != null && path_nodes.size() > 0) {
				ScanResultPathNode start = path_nodes.get(0);
				ScanResultPathNode end = path_nodes.get(path_nodes.size() - 1);
				if (!allNodes.contains(start)) {
					allNodes.add(start);
				}
				if (!allNodes.contains(end)) {
					allNodes.add(end);
				}

				// The pair's id is the path id, which later becomes the edge data and the
				// AttackVector's path id.
				NodePair<ScanResultPathNode> pair = new NodePair<ScanResultPathNode>(pathId, start, end);
				shortPaths.add(pair);
				if (!allPairs.contains(pair)) {
					allPairs.add(pair);
				}
			}
		}

		List<Set<NodePair<ScanResultPathNode>>> graphSets = brakeOnConnected(shortPaths);
		CxLogger.getLogger().debug("Paths are grouped into " + graphSets.size() + " graph nodes sets");

		// All nodes are collected, create a laid out graph for each group
		resultGraphs = new ArrayList<DirectedGraph>(graphSets.size());

		for (Set<NodePair<ScanResultPathNode>> nodesSet : graphSets) {
			DirectedGraph graph = new DirectedGraph();
			NodeList nodes = new NodeList();
			EdgeList edges = new EdgeList();

			// Heads and ends are kept in separate maps, so a path node that starts one path and
			// ends another becomes two graph nodes. Example: pairs A→B and A→C share one head node
			// A with two outgoing edges.
			HashMap<ScanResultPathNode, Node> passedHeads = new HashMap<ScanResultPathNode, Node>();
			HashMap<ScanResultPathNode, Node> passedEnds = new HashMap<ScanResultPathNode, Node>();

			for (NodePair<ScanResultPathNode> pair : nodesSet) {

				Node head;
				if (passedHeads.containsKey(pair.getHead())) {
					head = passedHeads.get(pair.getHead());
				} else {
					// A shared head keeps the path id of the first pair that created it.
					head = createHeadNode(pair.getHead(), pair.getId());
					passedHeads.put(pair.getHead(), head);
					nodes.add(head);
				}

				Node end;
				if (passedEnds.containsKey(pair.getEnd())) {
					end = passedEnds.get(pair.getEnd());
				} else {
					end = createNode(pair.getEnd(), pair.getId());
					passedEnds.put(pair.getEnd(), end);
					nodes.add(end);
				}

				edges.add(new Edge(pair.getId(), head, end));

				// Insets take top, left, bottom, right; every side constant is 5 except
				// NODE_BOTTOM_SPACING, so only the space below each node differs, at 70.
				graph.setDefaultPadding(new Insets(NODE_LEFT_SPACING, NODE_RIGHT_SPACING, NODE_BOTTOM_SPACING,
						NODE_TOP_SPACING));
			}

			graph.edges = edges;
			graph.nodes = nodes;
			// The layout fills in x, y, width and height for every node, which getGraphPane uses
			// directly as figure bounds.
			new DirectedGraphLayout().visit(graph);
			resultGraphs.add(graph);

		}

		return resultGraphs;
	}

	/**
	 * Splits the pairs into groups of pairs linked through shared nodes; groups appear in the
	 * order of their lowest-indexed pair.
	 */
	private List<Set<NodePair<ScanResultPathNode>>> brakeOnConnected(List<NodePair<ScanResultPathNode>> shortPaths) {
		/*
		 * Brake the set of short paths (only beginning and the end) on the
		 * connected group. Connected redefined like this: Let assume all points
		 * of the attacks are nodes. AttackPath(AP) is connected to AP2, if AP2
		 * is passed through or by at least one node of the AP
		 */

		// 1. for each path check is it connected to any previous one; if yes,
		// add it to the subgraph
		unassignedPairs = new NodePair[shortPaths.size()];
		// unassignedPairs holds the pairs not yet assigned to a group; build() nulls entries as it
		// claims them, so each pair ends up in exactly one group.
		unassignedPairs = shortPaths.toArray(unassignedPairs);

		List<Set<NodePair<ScanResultPathNode>>> graphSets = new ArrayList<Set<NodePair<ScanResultPathNode>>>();

		// A slot may already be null because an earlier group's build claimed it.
		for (int i = 0; i < unassignedPairs.length; i++) {
			if (unassignedPairs[i] != null) {

				Set<NodePair<ScanResultPathNode>> graphNodeSet = new TreeSet<NodePair<ScanResultPathNode>>();
				// The seed pair starts a new group, and build grows the group from it.
				graphNodeSet.add(unassignedPairs[i]);
				graphSets.add(build(graphNodeSet));
			}
		}
		return graphSets;
	}

	private Set<NodePair<ScanResultPathNode>> build(Set<NodePair<ScanResultPathNode>> set) {

		// Recursive closure over unassignedPairs: any remaining pair that shares a node with a member
		// of the set is added, nulled in unassignedPairs so it is claimed only once, and the search
		// restarts on the grown set. The result is the whole connected group, so a pair joined only
		// through a later member is still found.
		K: for (int i = 0; i < unassignedPairs.length; i++) {
			if (unassignedPairs[i] == null) {
				continue K;
			}
			// The iterator is abandoned right after set is modified, because continue K leaves
			// this loop at once.
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				NodePair<ScanResultPathNode> pair = (NodePair<ScanResultPathNode>) iterator.next();
				// Example, if shareNodes counts a common node: with P0 A→B, P1 C→D, P2 B→C and
				// seed P0, P1 is skipped at first, P2 joins through B, and the restart then adds
				// P1 through C.
				if (unassignedPairs[i].shareNodes(pair)) {
					set.add(unassignedPairs[i]);
					unassignedPairs[i] = null;
					// Recursion depth grows by one for each pair added, so a large connected group
					// means a deep call chain.
					set = build(set);
					continue K;
				}
			}
		}
		return set;
	}

	/**
	 * Returns the first drawn edge carrying the path id, or null when no edge of the current query
	 * has it.
	 */
	private AttackVector findConnection(long pathId) {
		for (Iterator iterator = allEdgeShapes.iterator(); iterator.hasNext();) {
			AttackVector edge = (AttackVector) iterator.next();
			if (edge.getPathId() == pathId) {
				return edge;
			}
		}
		return null;
	}

	/**
	 * Linear scan over the edges of all graphs; the list is empty for a shape with no outgoing
	 * edges.
	 */
	private List<AttackVector> findOutgoingConnetions(GraphNodeShape node) {

		List<AttackVector> outgoing = new ArrayList<AttackVector>();

		for (Iterator iterator = allEdgeShapes.iterator(); iterator.hasNext();) {
			AttackVector edge = (AttackVector) iterator.next();
			if (edge.getSource().equals(node)) {
				outgoing.add(edge);
			}
		}

		return outgoing;
	}

	private List<AttackVector> findIncomingConnetions(GraphNodeShape node) {
		List<AttackVector> incoming = new ArrayList<AttackVector>();

		for (Iterator iterator = allEdgeShapes.iterator(); iterator.hasNext();) {
			AttackVector edge = (AttackVector) iterator.next();
			if (edge.getTarget().equals(node)) {
				incoming.add(edge);
			}
		}

		return incoming;
	}

	/**
	 * When several paths share the same start and end node, this returns the first matching edge
	 * in allEdgeShapes.
	 */
	private AttackVector findConnetion(GraphNodeShape head, GraphNodeShape end) {

		for (Iterator iterator = allEdgeShapes.iterator(); iterator.hasNext();) {
			AttackVector edge = (AttackVector) iterator.next();
			if (edge.getSource().equals(head) && edge.getTarget().equals(end)) {
				return edge;
			}
		}
		return null;
	}

	/**
	 * pathID must belong to an edge of the current query's graphs, because the private overload
	 * dereferences the edge found.
	 */
	public void selectPath(long pathID, boolean selectHead) {
		AttackVector edge = findConnection(pathID);
		selectPath(edge, selectHead);
	}

	/**
	 * The old selection is cleared before the new one is set, so only one edge and its two end
	 * shapes are ever marked.
	 */
	private void selectPath(AttackVector edge, boolean selectHead) {
		if (prevSelectedConnection != null) {
			prevSelectedConnection.setSelected(false);
		}
		edge.setSelected(true);
		this.prevSelectedConnection = edge;

		// The same-shape check skips clearing a shape that stays selected, such as a shared head
		// when another of its paths is chosen.
		if (prevSelectedHead != null && prevSelectedHead != edge.getSource()) {
			prevSelectedHead.setSelected(false);
		}
		edge.getSource().setSelected(true);
		this.prevSelectedHead = edge.getSource();

		if (prevSelectedNode != null && prevSelectedNode != edge.getTarget()) {
			prevSelectedNode.setSelected(false);
		}
		edge.getTarget().setSelected(true);
		this.prevSelectedNode = edge.getTarget();

		// The controller is told which scan point to show, and then the view scrolls so the
		// relevant end is visible.
		showPath(edge.getPathId(), selectHead);

		scrollToEdge(edge, selectHead);

	}

	/**
	 * Scrolls to the source shape when selectHead is true, otherwise to the target, and only when
	 * that shape is not fully visible.
	 */
	private void scrollToEdge(AttackVector edge, boolean selectHead) {
		Rectangle scrollToRect;
		if (selectHead) {
			GraphNodeShape source = edge.getSource();
			scrollToRect = source.getBounds();
		} else {
			GraphNodeShape target = edge.getTarget();
			scrollToRect = target.getBounds();
		}

		// The visible area is expressed in contents coordinates, the same space as figure bounds,
		// so the containment test compares like with like.
		Rectangle currViewPortRect = new Rectangle(fc.getViewport().getViewLocation(), fc.getViewport().getSize());

		// scroll only if the node is not fully inside the viewport
		if (!currViewPortRect.contains(scrollToRect)) {

			// Centres the shape in the canvas. Example: a shape centred at (400, 900) in a 600 by
			// 400 canvas scrolls to (100, 700).
			fc.scrollTo(scrollToRect.getCenter().x - fc.getBounds().width / 2, scrollToRect.getCenter().y - fc.getBounds().height
					/ 2);
		}
	}

	/**
	 * Clears every selection mark, resets the three prevSelected fields and tells the controller
	 * to clear the shown scan path point.
	 */
	private void deselectOldGraph() {
		// deslect previously selected graph
		if (prevSelectedNode != null) {
			prevSelectedNode.setSelected(false);
		}

		if (prevSelectedHead != null) {
			prevSelectedHead.setSelected(false);
		}

		if (prevSelectedConnection != null) {
			prevSelectedConnection.setSelected(false);
		}
		prevSelectedHead = null;
		prevSelectedNode = null;
		prevSelectedConnection = null;

		CxViewerPlugin.getDefault().getController().clearScanPathPoint();
	}

	/**
	 * Creates and returns a new head node of a path with a fixed size.
	 */
	private Node createHeadNode(ScanResultPathNode pathNode, long pathId) {
		// The true flag marks the node as a path head; the fixed 80 by 30 size is what the graph
		// layout positions.
		Node head = new Node(new PathInfoNode(pathNode, true, pathId));
		head.setSize(new Dimension(NODE_WIDTH, NODE_HEIGHT));

		return head;
	}

	/**
	 * Same as createHeadNode but with the flag set to false, for end nodes.
	 */
	private Node createNode(ScanResultPathNode pathNode, long pathId) {
		Node node = new Node(new PathInfoNode(pathNode, false, pathId));
		node.setSize(new Dimension(NODE_WIDTH, NODE_HEIGHT));

		return node;
	}

	/**
	 * Moves a figure within its parent pane by the mouse movement; the parent must use a layout
	 * whose constraints are Rectangles, as the XYLayout panes do.
	 */
	static class Dragger extends MouseMotionListener.Stub implements MouseListener {

		/**
		 * Last pointer location seen, reset on each press so the first drag step is measured from
		 * the press point.
		 */
		Point last;

		public Dragger(IFigure figure) {
			figure.addMouseMotionListener(this);
			figure.addMouseListener(this);
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseDoubleClicked(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
			last = e.getLocation();
			e.consume();
		}

		public void mouseDragged(MouseEvent e) {
			Point p = e.getLocation();
			Figure f = (Figure) e.getSource();
			Figure graphPanel = (Figure) f.getParent();

			// A drag that arrives without a recorded press starts with a zero delta instead of
			// failing on null.
			if (last == null) {
				last = p;
			}
			Dimension delta = p.getDifference(last);
			last = p;

			// The current constraint is the figure's position in the XYLayout; translating it by
			// the delta gives the new position.
			Rectangle currBounds = (Rectangle) graphPanel.getLayoutManager().getConstraint(f);

			Rectangle newBounds = currBounds.getTranslated(delta.width, delta.height);
			// Clamping to zero keeps nodes out of negative coordinates. Example: x = 3 dragged by
			// −10 gives −7 and is set to 0.
			if (newBounds.x < 0) {
				newBounds.x = 0;
			}
			if (newBounds.y < 0) {
				newBounds.y = 0;
			}

			// move correct figure to new bounds
			graphPanel.setConstraint(f, newBounds);
			// The parent pane is revalidated too, so its layout and the attached connections are
			// redrawn at the new position.
			f.revalidate();
			// repaint parent panel
			graphPanel.revalidate();

		}
	}

	/**
	 * Cleanup of the UI objects
	 */
	@Override
	public void dispose() {
		// The canvas and its figure tree are disposed before the view part itself.
		fc.dispose();
		super.dispose();
	}
}
