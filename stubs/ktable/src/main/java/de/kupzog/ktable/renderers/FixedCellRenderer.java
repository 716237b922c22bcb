/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the renderer of fixed (header)
 * cells.
 */
package de.kupzog.ktable.renderers;

import de.kupzog.ktable.KTableModel;
import de.kupzog.ktable.SWTX;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Draws a header cell: centred text on the fixed background (a gradient with
 * {@link #INDICATION_GRADIENT}) with a dark line below and right.
 */
public class FixedCellRenderer extends DefaultCellRenderer {

	public FixedCellRenderer(int style) {
		super(style);
		m_Alignment = SWTX.ALIGN_HORIZONTAL_CENTER | SWTX.ALIGN_VERTICAL_CENTER;
	}

	public void drawCell(GC gc, Rectangle rect, int col, int row, Object content, boolean focus, boolean fixed,
			boolean clicked, KTableModel model) {
		rect = BorderPainter.drawDoubleLineSeperatorBorder(gc, rect, COLOR_LINE_DARKGRAY, COLOR_LINE_DARKGRAY,
				COLOR_LINE_LIGHTGRAY, true, true);
		if ((m_Style & INDICATION_GRADIENT) != 0) {
			gc.setForeground(COLOR_BACKGROUND);
			gc.setBackground(COLOR_FIXEDBACKGROUND);
			gc.fillGradientRectangle(rect.x, rect.y, rect.width, rect.height, true);
		} else {
			gc.setBackground(COLOR_FIXEDBACKGROUND);
			gc.fillRectangle(rect);
		}
		gc.setForeground(getForeground());
		SWTX.drawTextImage(gc, content == null ? "" : content.toString(), getAlignment(), null, 0, rect.x + 2, rect.y,
				rect.width - 4, rect.height);
	}
}
