package com.renmetec.cxviewer.ui.views;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.swt.SWT;

/**
 * Attack vector shape on graph.
 *
 */
class AttackVector extends PolylineConnection {
	
	/**
	 * Id of the scan path this edge belongs to; stored as given, never validated against the
	 * graph.
	 */
	private int pathId;
	
	private GraphNodeShape source;
	private GraphNodeShape target;

	/**
	 * Antialias mode of this edge and its decorations (SWT.ON, SWT.OFF or SWT.DEFAULT); the draw2d on
	 * the classpath has no Shape.setAntialias, so the edge applies it itself.
	 */
	private int antialias = SWT.DEFAULT;
		
	public AttackVector(int pathId, GraphNodeShape source, GraphNodeShape target) {
		this.pathId = pathId;
		this.source = source;
		this.target = target;
	}
	
	/**
	 * Selected edges are drawn black-ish and twice as wide, so toggling restores width 1 and the
	 * normal connection color.
	 */
	public void setSelected(boolean isSelected) {
		if (isSelected) {
			setForegroundColor(CxViewerGraph.COLOR_CONNECTION_SELECTED);
			setLineWidth(2);
		} else {
			setForegroundColor(CxViewerGraph.COLOR_CONNECTION);
			setLineWidth(1);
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

	public int getPathId() {
		return pathId;
	}
	
	public GraphNodeShape getSource() {
		return source;
	}
	
	public GraphNodeShape getTarget() {
		return target;
	}
}
