/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): border drawing helper of the
 * renderers.
 */
package de.kupzog.ktable.renderers;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Draws cell borders.
 */
public class BorderPainter {

	/**
	 * Draws a separator of two lines along the right edge of rect (when right) and along its bottom
	 * edge (when bottom): the outer line in rightColor or bottomColor, the inner one in innerColor.
	 * @return the part of rect inside the lines
	 */
	public static Rectangle drawDoubleLineSeperatorBorder(GC gc, Rectangle rect, Color rightColor, Color bottomColor,
			Color innerColor, boolean right, boolean bottom) {
		Rectangle inside = new Rectangle(rect.x, rect.y, rect.width, rect.height);
		int x2 = rect.x + rect.width;
		int y2 = rect.y + rect.height;
		if (right) {
			gc.setForeground(rightColor);
			gc.drawLine(x2, rect.y, x2, y2);
			gc.setForeground(innerColor);
			gc.drawLine(x2 - 1, rect.y, x2 - 1, y2 - 1);
			inside.width -= 1;
		}
		if (bottom) {
			gc.setForeground(bottomColor);
			gc.drawLine(rect.x, y2, x2, y2);
			gc.setForeground(innerColor);
			gc.drawLine(rect.x, y2 - 1, x2 - 1, y2 - 1);
			inside.height -= 1;
		}
		return inside;
	}
}
