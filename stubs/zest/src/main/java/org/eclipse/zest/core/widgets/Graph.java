/*
 * Stand-in for the Zest graph widget (org.eclipse.zest.core.widgets): a draw2d FigureCanvas holding
 * the figures of its nodes and connections, with click selection, selection listeners and layout
 * through the LayoutAlgorithm set on it.
 */
package org.eclipse.zest.core.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.zest.layouts.LayoutAlgorithm;

/**
 * A graph of {@link GraphNode}s joined by {@link GraphConnection}s. The nodes sit in the root layer
 * at the places their layout gives them; the connections are drawn beneath them. A click on a node
 * or a connection selects it and tells the selection listeners (event.widget is the graph); a
 * click elsewhere clears the selection.
 */
public class Graph extends FigureCanvas {

	private final List<GraphNode> nodes = new ArrayList<GraphNode>();
	private final List<GraphConnection> connections = new ArrayList<GraphConnection>();
	private final List<Object> selection = new ArrayList<Object>();
	private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();
	private final Dimension preferredSize = new Dimension(-1, -1);
	private final IFigure rootLayer;
	private LayoutAlgorithm layoutAlgorithm;

	public Graph(Composite parent, int style) {
		super(parent, style);
		rootLayer = new Figure() {
			@Override
			public Dimension getPreferredSize(int wHint, int hHint) {
				return super.getPreferredSize(wHint, hHint).getUnioned(preferredSize);
			}
		};
		rootLayer.setLayoutManager(new XYLayout());
		setContents(rootLayer);
		addListener(SWT.MouseDown, e -> select(e));
	}

	/**
	 * Node styles change how Zest draws its nodes; this stand-in draws every node alike.
	 */
	public void setNodeStyle(int nodeStyle) {
	}

	public List<GraphNode> getNodes() {
		return nodes;
	}

	public List<GraphConnection> getConnections() {
		return connections;
	}

	/**
	 * The selected nodes and connections.
	 */
	public List<Object> getSelection() {
		return selection;
	}

	/**
	 * The layer holding the node and connection figures.
	 */
	public IFigure getRootLayer() {
		return rootLayer;
	}

	public void addSelectionListener(SelectionListener listener) {
		selectionListeners.add(listener);
	}

	/**
	 * The least size of the area the graph is drawn in; it grows to hold every node.
	 */
	public void setPreferredSize(int width, int height) {
		preferredSize.width = width;
		preferredSize.height = height;
		rootLayer.revalidate();
	}

	/**
	 * Sets the layout algorithm, and with applyLayout lays the graph out with it at once.
	 */
	public void setLayoutAlgorithm(LayoutAlgorithm algorithm, boolean applyLayout) {
		layoutAlgorithm = algorithm;
		if (applyLayout) {
			applyLayout();
		}
	}

	public LayoutAlgorithm getLayoutAlgorithm() {
		return layoutAlgorithm;
	}

	/**
	 * Lays the graph out with the layout algorithm; callable from any thread, the algorithm does the
	 * figure work on the display's thread.
	 */
	public void applyLayout() {
		if (layoutAlgorithm != null) {
			layoutAlgorithm.applyLayout(this);
		}
	}

	void addNode(GraphNode node) {
		nodes.add(node);
		rootLayer.add(node.getFigure(), node.getBounds());
	}

	/**
	 * Moves or resizes a node's figure to the node's bounds.
	 */
	void nodeBoundsChanged(GraphNode node) {
		rootLayer.setConstraint(node.getFigure(), node.getBounds());
	}

	void addConnection(GraphConnection connection) {
		connections.add(connection);
		rootLayer.add(connection.getFigure(), 0);
	}

	private void select(Event e) {
		IFigure figure = getLightweightSystem().getRootFigure().findFigureAt(e.x, e.y);
		Object item = null;
		for (; figure != null && item == null; figure = figure.getParent()) {
			for (GraphNode node : nodes) {
				item = node.getFigure() == figure ? node : item;
			}
			for (GraphConnection connection : connections) {
				item = connection.getFigure() == figure ? connection : item;
			}
		}
		selection.clear();
		if (item == null) {
			return;
		}
		selection.add(item);
		// event.item stays as the mouse event left it, null, unlike Zest, which sets it to the
		// selected node or connection. Listeners must read the item from getSelection().
		SelectionEvent event = new SelectionEvent(e);
		event.widget = this;
		for (SelectionListener listener : new ArrayList<SelectionListener>(selectionListeners)) {
			listener.widgetSelected(event);
		}
	}
}
