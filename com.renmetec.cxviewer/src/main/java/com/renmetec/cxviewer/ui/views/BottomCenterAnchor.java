package com.renmetec.cxviewer.ui.views;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Connection anchor at the middle of the bottom edge of its figure, where an edge leaves a node.
 */
class BottomCenterAnchor extends AbstractConnectionAnchor {

	public BottomCenterAnchor(IFigure owner) {
		super(owner);
	}

	/**
	 * The anchor stays at the bottom centre wherever the other end of the connection is.
	 */
	@Override
	public Point getLocation(Point reference) {
		// Copied first because translateToAbsolute changes the rectangle in place; without the
		// copy the owner's own bounds would move.
		Rectangle bounds = getOwner().getBounds().getCopy();
		getOwner().translateToAbsolute(bounds);
		return bounds.getBottom();
	}
}
