/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the renderer of Boolean cells as
 * check boxes.
 */
package de.kupzog.ktable.renderers;

import de.kupzog.ktable.KTableModel;
import de.kupzog.ktable.SWTX;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Draws {@link #IMAGE_CHECKED} for a true cell and {@link #IMAGE_UNCHECKED} otherwise, centred.
 */
public class CheckableCellRenderer extends DefaultCellRenderer {

	public static final Image IMAGE_CHECKED = createBox(true);
	public static final Image IMAGE_UNCHECKED = createBox(false);

	public CheckableCellRenderer(int style) {
		super(style);
		m_Alignment = SWTX.ALIGN_HORIZONTAL_CENTER | SWTX.ALIGN_VERTICAL_CENTER;
	}

	/**
	 * A 13 by 13 check box, with a tick when checked.
	 */
	private static Image createBox(boolean checked) {
		Image image = new Image(Display.getDefault(), 13, 13);
		GC gc = new GC(image);
		gc.setBackground(COLOR_BACKGROUND);
		gc.fillRectangle(0, 0, 13, 13);
		gc.setForeground(COLOR_LINE_DARKGRAY);
		gc.drawRectangle(0, 0, 12, 12);
		if (checked) {
			gc.setForeground(COLOR_TEXT);
			gc.setLineWidth(2);
			gc.drawPolyline(new int[] { 3, 6, 5, 9, 10, 3 });
		}
		gc.dispose();
		return image;
	}

	public void drawCell(GC gc, Rectangle rect, int col, int row, Object content, boolean focus, boolean fixed,
			boolean clicked, KTableModel model) {
		Color bg = focus && (m_Style & INDICATION_FOCUS) != 0 ? COLOR_FIXEDHIGHLIGHT : getBackground();
		rect = BorderPainter.drawDoubleLineSeperatorBorder(gc, rect, COLOR_LINE_LIGHTGRAY, COLOR_LINE_LIGHTGRAY, bg,
				true, true);
		gc.setBackground(bg);
		gc.fillRectangle(rect);
		Image box = Boolean.TRUE.equals(content) ? IMAGE_CHECKED : IMAGE_UNCHECKED;
		SWTX.drawTextImage(gc, null, 0, box, getAlignment(), rect.x, rect.y, rect.width, rect.height);
	}
}
