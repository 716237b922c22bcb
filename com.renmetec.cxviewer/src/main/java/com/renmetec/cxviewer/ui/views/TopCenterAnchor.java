package com.renmetec.cxviewer.ui.views;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Connection anchor at the middle of the top edge of its figure, where an edge enters a node.
 */
class TopCenterAnchor extends AbstractConnectionAnchor {

	public TopCenterAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * The anchor stays at the top centre wherever the other end of the connection is.
	 */
	@Override
	public Point getLocation(Point reference) {
		// getCopy is needed because translateToAbsolute changes its argument in place. Translating
		// getBounds() directly would move the figure's own bounds.
		Rectangle bounds = getOwner().getBounds().getCopy();
		getOwner().translateToAbsolute(bounds);
		return bounds.getTop();
	}
}
