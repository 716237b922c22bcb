/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the renderer of plain text cells.
 */
package de.kupzog.ktable.renderers;

import de.kupzog.ktable.KTableModel;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Draws the content's text on the renderer's background, with a light grid line below and right.
 */
public class TextCellRenderer extends DefaultCellRenderer {

	public TextCellRenderer(int style) {
		super(style);
	}

	public void drawCell(GC gc, Rectangle rect, int col, int row, Object content, boolean focus, boolean fixed,
			boolean clicked, KTableModel model) {
		Color fg = getForeground();
		Color bg = getBackground();
		boolean focusFrame = focus && (m_Style & INDICATION_FOCUS) != 0;
		if (focusFrame) {
			bg = COLOR_FIXEDHIGHLIGHT;
		} else if (focus && (m_Style & INDICATION_FOCUS_ROW) != 0) {
			fg = COLOR_FGROWFOCUS;
			bg = COLOR_BGROWFOCUS;
		}
		rect = BorderPainter.drawDoubleLineSeperatorBorder(gc, rect, COLOR_LINE_LIGHTGRAY, COLOR_LINE_LIGHTGRAY, bg,
				true, true);
		drawCellContent(gc, rect, content == null ? "" : content.toString(), null, fg, bg);
		if (focusFrame) {
			gc.drawFocus(rect.x, rect.y, rect.width, rect.height);
		}
		if ((m_Style & INDICATION_COMMENT) != 0) {
			drawCommentSign(gc, rect);
		}
	}
}
