/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the interface of a cell painter.
 */
package de.kupzog.ktable;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Paints one cell of a {@link KTable}.
 */
public interface KTableCellRenderer {

	/**
	 * Paints the cell into rect; the table keeps the pixel right of and below rect for its grid.
	 * @param focus whether the cell (or, with SWT.FULL_SELECTION, its row) has the focus
	 * @param fixed whether the cell is a fixed (header) cell
	 * @param clicked whether the mouse button is held down on the cell
	 */
	void drawCell(GC gc, Rectangle rect, int col, int row, Object content, boolean focus, boolean fixed,
			boolean clicked, KTableModel model);
}
