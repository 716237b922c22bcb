package com.renmetec.cxviewer.ui.views;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.swt.SWT;

/**
 * Draw2D representation of the node in the graph. 
 */
class GraphNodeShape extends RoundedRectangle {

	/**
	 * Reference to the {@link Node}
	 */
	private Node node;

	/**
	 * Antialias mode of this shape (SWT.ON, SWT.OFF or SWT.DEFAULT); the draw2d on the classpath has
	 * no Shape.setAntialias, so the shape applies it itself.
	 */
	private int antialias = SWT.DEFAULT;
	
	/**
	 * Draw2D representation of the node in the graph. 
	 * @param node reference to the {@link Node} with data for this node. 
	 */
	public GraphNodeShape(Node node) {
		super();
		this.node = node;
		initNode();
	}

	/**
	 * Initializes this node.
	 */
	private void initNode() {
		// Takes the size from the node's width and height at construction; a later setNode does
		// not resize or relabel the shape.
		setSize(node.width, node.height);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		setLayoutManager(gridLayout);

		Label lb = new Label();
		Label toolTip = new Label();
		// node.data must hold a PathInfoNode; any other value fails this cast.
		PathInfoNode data = (PathInfoNode) node.data;
		lb.setText(data.getPathNode().getName());
		// Tooltip layout is name, full name, then line:column, for example "x\nFoo.bar\n12:5".
		toolTip.setText(data.getPathNode().getName() + "\n" + data.getPathNode().getFullName() + "\n" + data.getPathNode().getLine() + ":" + data.getPathNode().getColumn());

		add(lb);
		
		setToolTip(toolTip);

		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.CENTER;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridLayout.setConstraint(lb, gridData);
		
		setAntialias(CxViewerGraph.ANTIALIAS);
	}

	/**
	 * Changes the background color depending on if this node is considered part of the head
	 * and if it is selected. 
	 * @param isSelected whether the node is selected. 
	 */
	public void setSelected(boolean isSelected) {
		// Head nodes change color with selection, while other nodes always keep COLOR_NODE; for
		// both, a selected border is 3 wide instead of 1.
		if (isGraphHead()) {
			if (isSelected) {
				setBackgroundColor(CxViewerGraph.COLOR_HEAD_SELECTED);
				setLineWidth(3);
			}
			else {
				setBackgroundColor(CxViewerGraph.COLOR_HEAD);	
				setLineWidth(1);
			}
		}
		else {
			setBackgroundColor(CxViewerGraph.COLOR_NODE);	
			if (isSelected) {
				setLineWidth(3);
			}
			else {
				setLineWidth(1);
			}		
		}
	}

	public void setAntialias(int value) {
		antialias = value;
		repaint();
	}

	@Override
	public void paintFigure(Graphics graphics) {
		graphics.setAntialias(antialias);
		super.paintFigure(graphics);
	}

	/**
	 * Set a new {@link Node} to this node.
	 * @param node A new {@link Node} to assign to this node. 
	 */
	public void setNode(Node node) {
		this.node = node;
	}

	/**
	 * Returns {@code true} if this node is considered part of the head of the graph. 
	 * @return {@code true} if this node is considered part of the head of the graph. 
	 */
	public boolean isGraphHead() {
		// Uses the current node, so the result follows setNode.
		return ((PathInfoNode) node.data).isHead();
	}	
	
	/**
	 * Returns the {@link Node} representing this node in the graph
	 * @return the {@link Node} representing this node in the graph
	 */
	public Node getNode() {
		return node;
	}

}
