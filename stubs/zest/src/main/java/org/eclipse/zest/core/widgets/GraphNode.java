/*
 * Stand-in for the Zest graph widget (org.eclipse.zest.core.widgets): a node, drawn as a bordered
 * label in its Graph.
 */
package org.eclipse.zest.core.widgets;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A node of a {@link Graph}: a label with a background and a border, each with a colour of its own
 * while the node is highlighted. It starts at the graph's top left corner until a layout moves it.
 */
public class GraphNode {

	private static final Color DEFAULT_BACKGROUND = new Color(216, 228, 248);
	private static final Color DEFAULT_BORDER = new Color(128, 128, 128);

	private final Graph graph;
	private final Label figure;
	private final Rectangle bounds;
	private Object data;
	private Color backgroundColor = DEFAULT_BACKGROUND;
	private Color highlightColor;
	private Color borderColor = DEFAULT_BORDER;
	private Color borderHighlightColor;
	private int borderWidth = 1;
	private boolean highlighted;

	/**
	 * @param style Zest's node style; this stand-in draws every node alike
	 */
	public GraphNode(Graph graph, int style, String text, Object data) {
		this.graph = graph;
		this.data = data;
		figure = new Label(text);
		figure.setOpaque(true);
		bounds = new Rectangle();
		refresh();
		graph.addNode(this);
		// The label knows its text's size once it has the graph's font.
		setSize(figure.getPreferredSize().width + 10, figure.getPreferredSize().height + 6);
	}

	IFigure getFigure() {
		return figure;
	}

	Rectangle getBounds() {
		return bounds.getCopy();
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * A node lives as long as its graph.
	 */
	public boolean isDisposed() {
		// Unlike Zest, where a node is an SWT widget that can be disposed by itself, a node here
		// is disposed only with its graph.
		return graph.isDisposed();
	}

	public Point getLocation() {
		return bounds.getLocation();
	}

	/**
	 * Moves the node; call it on the display's thread.
	 */
	public void setLocation(double x, double y) {
		bounds.x = (int) x;
		bounds.y = (int) y;
		graph.nodeBoundsChanged(this);
	}

	public Dimension getSize() {
		return bounds.getSize();
	}

	public void setSize(double width, double height) {
		bounds.width = (int) width;
		bounds.height = (int) height;
		graph.nodeBoundsChanged(this);
	}

	public void setTooltip(IFigure tooltip) {
		figure.setToolTip(tooltip);
	}

	public void setBackgroundColor(Color color) {
		backgroundColor = color;
		refresh();
	}

	public void setHighlightColor(Color color) {
		highlightColor = color;
		refresh();
	}

	public void setBorderColor(Color color) {
		borderColor = color;
		refresh();
	}

	public void setBorderHighlightColor(Color color) {
		borderHighlightColor = color;
		refresh();
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
		refresh();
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
		figure.setBackgroundColor(highlighted && highlightColor != null ? highlightColor : backgroundColor);
		figure.setBorder(new LineBorder(highlighted && borderHighlightColor != null ? borderHighlightColor : borderColor,
				borderWidth));
	}
}
