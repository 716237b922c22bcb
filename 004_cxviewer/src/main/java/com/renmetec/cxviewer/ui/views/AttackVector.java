package com.renmetec.cxviewer.ui.views;

import org.eclipse.draw2d.PolylineConnection;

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
