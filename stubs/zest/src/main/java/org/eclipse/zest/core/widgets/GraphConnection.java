/*
 * Stand-in for the Zest graph widget (org.eclipse.zest.core.widgets): a connection between two
 * nodes, drawn as a draw2d polyline between their figures.
 */
package org.eclipse.zest.core.widgets;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.swt.graphics.Color;

/**
 * A line from a source node to a destination node, in the highlight colour while highlighted.
 */
public class GraphConnection {

	/** Style bit of a directed connection: it gets an arrow head at the destination. */
	public static final int DIRECTED = 2;

	private static final Color DEFAULT_LINE = new Color(120, 120, 120);

	private final PolylineConnection figure = new PolylineConnection();
	private final GraphNode source;
	private final GraphNode destination;
	private Object data;
	private Color highlightColor;
	private boolean highlighted;

	/**
	 * @param style {@link #DIRECTED} for an arrow head at the destination
	 */
	public GraphConnection(Graph graph, int style, GraphNode source, GraphNode destination) {
		this.source = source;
		this.destination = destination;
		figure.setSourceAnchor(new ChopboxAnchor(source.getFigure()));
		figure.setTargetAnchor(new ChopboxAnchor(destination.getFigure()));
		if ((style & DIRECTED) != 0) {
			figure.setTargetDecoration(new PolygonDecoration());
		}
		refresh();
		graph.addConnection(this);
	}

	IFigure getFigure() {
		return figure;
	}

	public GraphNode getSource() {
		return source;
	}

	public GraphNode getDestination() {
		return destination;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setLineWidth(int width) {
		figure.setLineWidth(width);
	}

	public void setHighlightColor(Color color) {
		highlightColor = color;
		refresh();
	}

	public void setTooltip(IFigure tooltip) {
		figure.setToolTip(tooltip);
	}

	public void highlight() {
		highlighted = true;
		refresh();
	}

	public void unhighlight() {
		highlighted = false;
		refresh();
	}

	private void refresh() {
		Color color = highlighted && highlightColor != null ? highlightColor : DEFAULT_LINE;
		figure.setForegroundColor(color);
		figure.setBackgroundColor(color);
	}
}
