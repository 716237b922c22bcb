/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): listener told of every mouse click
 * on a cell before the table handles it.
 */
package de.kupzog.ktable;

import org.eclipse.swt.graphics.Rectangle;

/**
 * Told of a click on a cell before the table selects the cell or opens its editor.
 */
public interface KTableClickInterceptionListener {

	/**
	 * @param cellRect the cell's area in the table
	 * @param x the click position in the table
	 * @param button the mouse button, 1 for the left one
	 * @return true when the click is consumed: the table then does nothing more with it
	 */
	boolean cellClicked(int col, int row, Rectangle cellRect, int x, int y, int button, KTable table);
}
