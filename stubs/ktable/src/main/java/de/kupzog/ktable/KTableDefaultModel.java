/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the base model whose template
 * methods (doGet..., getFixed..., getInitial...) a concrete model overrides.
 */
package de.kupzog.ktable;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Point;

/**
 * Base model: keeps the column widths and turns the public model calls into the template methods.
 * A subclass calls {@link #initialize()} once it is set up.
 */
public abstract class KTableDefaultModel implements KTableModel {

	/** Column widths set so far; a column not in the map has its initial width. */
	private final Map<Integer, Integer> m_ColumnWidths = new HashMap<Integer, Integer>();

	/**
	 * Sets every column to its initial width.
	 */
	public void initialize() {
		m_ColumnWidths.clear();
		for (int col = 0; col < getColumnCount(); col++) {
			m_ColumnWidths.put(col, getInitialColumnWidth(col));
		}
	}

	public int getColumnWidth(int col) {
		Integer width = m_ColumnWidths.get(col);
		return width != null ? width : getInitialColumnWidth(col);
	}

	public void setColumnWidth(int col, int width) {
		m_ColumnWidths.put(col, width);
	}

	public int getRowHeight(int row) {
		return Math.max(getRowHeightMinimum(), getInitialRowHeight(row));
	}

	public int getColumnCount() {
		return doGetColumnCount();
	}

	public int getRowCount() {
		return doGetRowCount();
	}

	public int getFixedColumnCount() {
		return getFixedHeaderColumnCount() + getFixedSelectableColumnCount();
	}

	public int getFixedRowCount() {
		return getFixedHeaderRowCount() + getFixedSelectableRowCount();
	}

	/**
	 * Whether the cell lies in the fixed columns or the fixed rows.
	 */
	public boolean isFixedCell(int col, int row) {
		return col < getFixedColumnCount() || row < getFixedRowCount();
	}

	public Object getContentAt(int col, int row) {
		return doGetContentAt(col, row);
	}

	public void setContentAt(int col, int row, Object value) {
		doSetContentAt(col, row, value);
	}

	public KTableCellEditor getCellEditor(int col, int row) {
		return doGetCellEditor(col, row);
	}

	public KTableCellRenderer getCellRenderer(int col, int row) {
		return doGetCellRenderer(col, row);
	}

	public Point belongsToCell(int col, int row) {
		return doBelongsToCell(col, row);
	}

	public abstract Object doGetContentAt(int col, int row);

	public abstract void doSetContentAt(int col, int row, Object value);

	public abstract KTableCellEditor doGetCellEditor(int col, int row);

	public abstract KTableCellRenderer doGetCellRenderer(int col, int row);

	public abstract Point doBelongsToCell(int col, int row);

	public abstract int doGetRowCount();

	public abstract int doGetColumnCount();

	public abstract int getFixedHeaderRowCount();

	public abstract int getFixedHeaderColumnCount();

	public abstract int getFixedSelectableRowCount();

	public abstract int getFixedSelectableColumnCount();

	public abstract boolean isRowResizable(int row);

	public abstract int getRowHeightMinimum();

	public abstract int getInitialColumnWidth(int col);

	public abstract int getInitialRowHeight(int row);
}
