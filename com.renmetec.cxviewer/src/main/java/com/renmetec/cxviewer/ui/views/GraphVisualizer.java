package com.renmetec.cxviewer.ui.views;

import com.renmetec.cxviewer.CxLogger;
import com.renmetec.cxviewer.data.ScanResultPathNode;
import com.renmetec.cxviewer.data.ScanResultPoint;
import com.renmetec.cxviewer.data.ScanResultQuery;
import com.renmetec.cxviewer.utils.Utils;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSEdge;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSNode;
import com.renmetec.cxviewer.ws.generated.eclipsews.CxWSResponseResultGraph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.zest.core.widgets.Graph;
import org.eclipse.zest.core.widgets.GraphConnection;
import org.eclipse.zest.core.widgets.GraphNode;
import org.eclipse.zest.layouts.LayoutAlgorithm;

/**
 * Utility class for creating an instance of a graph widget.
 */
class GraphVisualizer {

	/**
	 * Default node color.
	 */
	private static final Color COLOR_NODE = new Color(Display.getCurrent(), new RGB(230, 245, 250));
	
	/**
	 * Color of selected node color.
	 */
	private static final Color COLOR_NODE_SELECTED = new Color(Display.getCurrent(), new RGB(120, 250, 140));

	/**
	 * Color of an attack node.
	 */
	private static final Color COLOR_NODE_ATTACK = new Color(Display.getCurrent(), new RGB(250, 80, 80));

	/**
	 * Highlight color of selected connections and node borders.
	 */
	private static final Color COLOR_CONNECTION_SELECTED = new Color(Display.getCurrent(), new RGB(0, 0, 0));

	/**
	 * Reference to running query.
	 */
	private ScanResultQuery query;
	
	/**
	 * Mapping between DOMId of nodes and constructed {@link GraphNode}s.
	 */
	private Map<Long, GraphNode> nodes = new HashMap<Long, GraphNode>();
	
	/**
	 * The raw result graph data sent from the server.
	 */
	private CxWSResponseResultGraph graphData;
	
	/**
	 * Mapping between the result graph nodes sent from the server and their internal DOMId's.
	 */
	private Map<Long, CxWSNode> cxNodes = new HashMap<Long, CxWSNode>();
	
	/**
	 * Constructs the utility class
	 * @param query the query whose results are represented by the graph. 
	 * @param graphData raw result graph data sent from the server.
	 */
	public GraphVisualizer(ScanResultQuery query, CxWSResponseResultGraph graphData) {
		this.query = query;
		this.graphData = graphData;
	}

	/**
	 * Creates a new instance of a graph widget
	 * @param parent the composite to construct the graph widget on
	 * @param selectionAdapter a listener to attach to the widget
	 * @param mouseListener a mouse listener to attach to the widget
	 * @return a newly generated form of the graph
	 */
	public Graph constructGraph(Composite parent, SelectionAdapter selectionAdapter, MouseListener mouseListener) {
		CxLogger.getLogger().debug("Constructing graph.");
		Composite graphContainer = new Composite(parent, SWT.NONE);
		graphContainer.setLayout(new FillLayout());
		Graph graph = new Graph(graphContainer, SWT.NONE);
		// Built once by constructGraph; nodes and cxNodes persist on the instance, so a second
		// call reuses the GraphNodes already created for the first graph.
		graph.setNodeStyle(65792);
		
		//This loop initializes a map for quick access of the nodes by their unique dom Id
		for (CxWSNode node : graphData.getNodes().getCxWSNode()) {
			// Every edge endpoint must appear in this node list, or the lookups below get null.
			cxNodes.put(node.getDOMId(), node);
		}
		
		// Build the path connections 
		for (CxWSEdge edge : graphData.getEdges().getCxWSEdge()) {			
			// Copied into new sets so retainAll does not modify the server lists.
			Set<Long> startNodePaths = new HashSet<Long>(cxNodes.get(edge.getStartNode().getDOMId()).getPathIds().getLong());
			Set<Long> endNodePaths = new HashSet<Long>(cxNodes.get(edge.getEndNode().getDOMId()).getPathIds().getLong());
			
			// After this, the set holds only the path ids shared by both endpoints, which is
			// stored on the connection.
			startNodePaths.retainAll(endNodePaths);
			createZestConnection(
					graph, 
					createZestNode(graph, edge.getStartNode()), 
					createZestNode(graph, edge.getEndNode()), 
					startNodePaths);
		}
		
		LayoutAlgorithm layout = new AsyncTreeLayoutAlgorithm(65793, Display.getCurrent());
		graph.setLayoutAlgorithm(layout, false);
		graph.addMouseListener(mouseListener);
		graph.addSelectionListener(selectionAdapter);
		
		int maxChainLength = 1;
		// Preferred size grows with the result count and the longest path, e.g. 5 results with a
		// longest path of 8 nodes gives 500 by 560.
		for (ScanResultPoint point : query.getQueryResults()) {
			maxChainLength = Math.max(point.getPath().getPathNodes().size(), maxChainLength);
		}
		graph.setPreferredSize(query.getQueryResults().size() * 100, maxChainLength * 70);
		return graph;
	}

	/**
	 * Creates a new node in the graph.
	 * @param graph the {@link Graph} to add the node to
	 * @param pathNode the data that constructs the node
	 * @return the newly constructed node
	 */
	private GraphNode createZestNode(Graph graph, CxWSNode pathNode) {
		GraphNode zNode;
		// Nodes are shared by DOMId, so several edges that touch one server node connect to one
		// GraphNode.
		if (nodes.containsKey(pathNode.getDOMId())) {
			zNode = nodes.get(pathNode.getDOMId());
		}
		else {
			String pathNodeName = pathNode.getName();
			// Names of 13 or more characters become their first 10 plus "...", e.g.
			// "getParameterValue" becomes "getParamet..."; shorter names stay as they are.
			if (pathNodeName != null && pathNodeName.length() >= 13) {
				pathNodeName = pathNodeName.substring(0, 10) + "...";
			}
			zNode = new GraphNode(graph, 65792, pathNodeName, pathNode);

			String tooltiptext = pathNode.getName() + "\n" + pathNode.getFileName() + ": " + pathNode.getLine() + " " + pathNode.getColumn();
			styleNode(zNode, tooltiptext);

			ScanResultPathNode data = new ScanResultPathNode();
			data.setFileName(Utils.fixPathSeparators(pathNode.getFileName()));
			data.setName(pathNode.getName());
			data.setColumn(pathNode.getColumn());
			data.setLine(pathNode.getLine());
			data.setLength(pathNode.getLength());
			// The node id is narrowed to int.
			data.setNodeId((int) pathNode.getNodeId());
			zNode.setData(data);	
			if (pathNode.isIsBFL()) {
				// Attack nodes keep the same border color when highlighted, overriding the border
				// highlight color set in styleNode.
				zNode.setBorderColor(COLOR_NODE_ATTACK);
				zNode.setBorderHighlightColor(COLOR_NODE_ATTACK);
			}
			nodes.put(pathNode.getDOMId(), zNode);
		}
		return zNode;
	}

	/**
	 * Styles the node before adding it to the graph.
	 * @param zNode Node to style
	 * @param tooltiptext Tool tip
	 */
	private void styleNode(GraphNode zNode, String tooltiptext) {
		zNode.setTooltip(new Label(tooltiptext));
		zNode.setSize(80.0, 30.0);
		zNode.setBackgroundColor(COLOR_NODE);
		zNode.setHighlightColor(COLOR_NODE_SELECTED);
		zNode.setBorderWidth(2);
		zNode.setBorderHighlightColor(COLOR_CONNECTION_SELECTED);
	}

	/**
	 * Creates a connection between the source node and the beginning one.
	 * @param graph {@link Graph} in which to add the connection to
	 * @param prevNode The beginning node
	 * @param currNode The source node of the connection
	 * @param pathIds IDs of the paths shared by both nodes
	 */
	private void createZestConnection(Graph graph, GraphNode prevNode, GraphNode currNode, Set<Long> pathIds) {
		GraphConnection conn = new GraphConnection(graph, 65794, prevNode, currNode);
		styleConnection(pathIds, conn);
	}

	/**
	 * Add style to the connection.
	 * @param pathIds IDs of the paths the connection belongs to
	 * @param conn {@link GraphConnection}
	 */
	private void styleConnection(Set<Long> pathIds, GraphConnection conn) {
		conn.setData(pathIds);
		conn.setLineWidth(2);
		conn.setHighlightColor(COLOR_CONNECTION_SELECTED);
		// The tooltip shows the shared path id set as printed by the Set, e.g. "[3, 7]".
		conn.setTooltip(new Label(pathIds + ""));
	}
}
