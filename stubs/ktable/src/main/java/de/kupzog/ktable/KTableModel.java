/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the model interface KTable reads its
 * cells, sizes, renderers and editors from. Members the plug-in and the stand-in's KTable use only.
 */
package de.kupzog.ktable;

import org.eclipse.swt.graphics.Point;

/**
 * The data and layout of a {@link KTable}: columns 0..getColumnCount()-1, rows 0..getRowCount()-1,
 * the first getFixedColumnCount() columns and getFixedRowCount() rows stay in place when the table
 * scrolls.
 */
public interface KTableModel {

	int getColumnCount();

	int getRowCount();

	int getFixedColumnCount();

	int getFixedRowCount();

	/** Width of a column in pixels. */
	int getColumnWidth(int col);

	/** A new width in pixels, as the user dragged it. */
	void setColumnWidth(int col, int width);

	/** Height of a row in pixels. */
	int getRowHeight(int row);

	boolean isColumnResizable(int col);

	Object getContentAt(int col, int row);

	void setContentAt(int col, int row, Object value);

	String getTooltipAt(int col, int row);

	/** The editor to open on the cell, or null when the cell cannot be edited. */
	KTableCellEditor getCellEditor(int col, int row);

	KTableCellRenderer getCellRenderer(int col, int row);

	/** The cell that (col, row) is part of, or null for the cell itself. */
	Point belongsToCell(int col, int row);
}
