/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): an SWT Canvas that paints the cells
 * of its KTableModel through the model's renderers, keeps the fixed rows and columns in place while
 * the rest scrolls, lets the user drag column borders in the fixed rows (widths go through the
 * model), and on a click tells the KTableClickInterceptionListeners, then focuses the row and opens
 * the cell editor the model returns for the cell.
 */
package de.kupzog.ktable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * A table widget drawn cell by cell from a {@link KTableModel}. With SWT.FULL_SELECTION the whole
 * row of the focused cell is drawn with focus.
 */
public class KTable extends Canvas {

	/** How near a column border, in pixels, a drag in a fixed row resizes the column. */
	private static final int RESIZE_MARGIN = 3;

	protected KTableModel m_Model;

	/** First scrollable row and column shown below and right of the fixed ones. */
	protected int m_TopRow;
	protected int m_LeftColumn;

	protected int m_FocusCol = -1;
	protected int m_FocusRow = -1;

	/** The editor that is open, or null. */
	protected KTableCellEditor m_CellEditor;

	private final boolean m_RowSelection;
	private final List<KTableClickInterceptionListener> m_ClickListeners = new ArrayList<KTableClickInterceptionListener>();

	/** Column being resized by a drag, -1 when none, with the drag's start. */
	private int m_ResizeColumn = -1;
	private int m_ResizeStartX;
	private int m_ResizeStartWidth;

	/** Cell whose tooltip is shown. */
	private Point m_TooltipCell;

	/**
	 * The table repaints only what a resize uncovers (SWT.NO_REDRAW_RESIZE): the cells keep their
	 * pixel widths.
	 * @param style SWT.V_SCROLL, SWT.H_SCROLL, SWT.FULL_SELECTION and the Canvas styles
	 */
	public KTable(Composite parent, int style) {
		super(parent, (style & ~SWT.FULL_SELECTION) | SWT.DOUBLE_BUFFERED | SWT.NO_REDRAW_RESIZE);
		m_RowSelection = (style & SWT.FULL_SELECTION) != 0;
		addPaintListener(e -> paint(e.gc));
		addListener(SWT.Resize, e -> {
			closeEditor(true);
			updateScrollBars();
		});
		// This stub listens to the mouse only, unlike KTable, which also moves the focus with the
		// arrow keys and opens cell editors on typed keys.
		addListener(SWT.MouseDown, e -> onMouseDown(new MouseEvent(e)));
		addListener(SWT.MouseDoubleClick, e -> onMouseDoubleClick(new MouseEvent(e)));
		addListener(SWT.MouseMove, e -> onMouseMove(new MouseEvent(e)));
		addListener(SWT.MouseUp, e -> m_ResizeColumn = -1);
		if (getVerticalBar() != null) {
			getVerticalBar().addListener(SWT.Selection, e -> {
				closeEditor(true);
				m_TopRow = fixedRows() + getVerticalBar().getSelection();
				redraw();
			});
		}
		if (getHorizontalBar() != null) {
			getHorizontalBar().addListener(SWT.Selection, e -> {
				closeEditor(true);
				m_LeftColumn = fixedColumns() + getHorizontalBar().getSelection();
				redraw();
			});
		}
	}

	/**
	 * Shows the given model, scrolled to its start; null empties the table.
	 */
	public void setModel(KTableModel model) {
		closeEditor(false);
		m_Model = model;
		m_TopRow = fixedRows();
		m_LeftColumn = fixedColumns();
		m_FocusCol = -1;
		m_FocusRow = -1;
		updateScrollBars();
		redraw();
	}

	public KTableModel getModel() {
		return m_Model;
	}

	public void addClickInterceptionListener(KTableClickInterceptionListener listener) {
		m_ClickListeners.add(listener);
	}

	/**
	 * The area of a cell in the table, or null when the cell is scrolled out of sight.
	 */
	public Rectangle getCellRect(int col, int row) {
		int x = position(col, true);
		int y = position(row, false);
		if (x < 0 || y < 0) {
			return null;
		}
		return new Rectangle(x, y, m_Model.getColumnWidth(col), m_Model.getRowHeight(row));
	}

	private int fixedRows() {
		return m_Model == null ? 0 : Math.min(m_Model.getFixedRowCount(), m_Model.getRowCount());
	}

	private int fixedColumns() {
		return m_Model == null ? 0 : Math.min(m_Model.getFixedColumnCount(), m_Model.getColumnCount());
	}

	/**
	 * The row or column shown at the given place: the fixed ones first, then the scrolled ones.
	 * Returns -1 past the last one.
	 */
	private int shownAt(int index, boolean column) {
		int fixed = column ? fixedColumns() : fixedRows();
		int count = m_Model == null ? 0 : column ? m_Model.getColumnCount() : m_Model.getRowCount();
		int shown = index < fixed ? index : (column ? m_LeftColumn : m_TopRow) + index - fixed;
		return shown < count ? shown : -1;
	}

	private int size(int index, boolean column) {
		return column ? m_Model.getColumnWidth(index) : m_Model.getRowHeight(index);
	}

	/**
	 * Pixel position of a row or column in the table, -1 when it is not shown.
	 */
	private int position(int wanted, boolean column) {
		int limit = column ? getClientArea().width : getClientArea().height;
		int pos = 0;
		for (int i = 0, shown; pos < limit && (shown = shownAt(i, column)) >= 0; i++) {
			if (shown == wanted) {
				return pos;
			}
			pos += size(shown, column);
		}
		return -1;
	}

	/**
	 * The row or column at a pixel position, -1 when there is none.
	 */
	private int indexAt(int pixel, boolean column) {
		int pos = 0;
		for (int i = 0, shown; (shown = shownAt(i, column)) >= 0; i++) {
			pos += size(shown, column);
			if (pixel < pos) {
				return shown;
			}
		}
		return -1;
	}

	/**
	 * How many scrollable rows or columns fit after the fixed ones from the current scroll place.
	 */
	private int fitting(boolean column) {
		int room = column ? getClientArea().width : getClientArea().height;
		int fixed = column ? fixedColumns() : fixedRows();
		for (int i = 0; i < fixed; i++) {
			room -= size(i, column);
		}
		int count = column ? m_Model.getColumnCount() : m_Model.getRowCount();
		int fit = 0;
		for (int i = column ? m_LeftColumn : m_TopRow; i < count && room >= size(i, column); i++) {
			room -= size(i, column);
			fit++;
		}
		return Math.max(1, fit);
	}

	/**
	 * Fits the scroll bars to the model and the client area; a bar is hidden while everything fits.
	 */
	private void updateScrollBars() {
		updateScrollBar(getVerticalBar(), false);
		updateScrollBar(getHorizontalBar(), true);
	}

	private void updateScrollBar(ScrollBar bar, boolean column) {
		if (bar == null) {
			return;
		}
		if (m_Model == null) {
			bar.setVisible(false);
			return;
		}
		int fixed = column ? fixedColumns() : fixedRows();
		int scrollable = (column ? m_Model.getColumnCount() : m_Model.getRowCount()) - fixed;
		int first = Math.max(0, Math.min((column ? m_LeftColumn : m_TopRow) - fixed, scrollable - 1));
		if (column) {
			m_LeftColumn = fixed + first;
		} else {
			m_TopRow = fixed + first;
		}
		int thumb = Math.min(fitting(column), Math.max(1, scrollable));
		bar.setValues(first, 0, Math.max(1, scrollable), thumb, 1, thumb);
		bar.setVisible(first > 0 || thumb < scrollable);
	}

	private void paint(GC gc) {
		Rectangle area = getClientArea();
		gc.setBackground(getBackground());
		gc.fillRectangle(area);
		if (m_Model == null) {
			return;
		}
		updateScrollBars();
		int y = 0;
		for (int r = 0, row; y < area.height && (row = shownAt(r, false)) >= 0; r++) {
			int height = m_Model.getRowHeight(row);
			int x = 0;
			for (int c = 0, col; x < area.width && (col = shownAt(c, true)) >= 0; c++) {
				int width = m_Model.getColumnWidth(col);
				KTableCellRenderer renderer = m_Model.getCellRenderer(col, row);
				if (renderer != null && width > 1 && height > 1) {
					boolean fixed = row < fixedRows() || col < fixedColumns();
					boolean focus = row == m_FocusRow && (m_RowSelection || col == m_FocusCol);
					gc.setFont(getFont());
					gc.setClipping(x, y, width, height);
					// clicked is always false in this stub, unlike KTable, which passes true while
					// a fixed cell is held down.
					renderer.drawCell(gc, new Rectangle(x, y, width - 1, height - 1), col, row,
							m_Model.getContentAt(col, row), focus, fixed, false, m_Model);
				}
				x += width;
			}
			y += height;
		}
		gc.setClipping((Rectangle) null);
	}

	/**
	 * The column whose right border lies near x in a fixed row, or -1.
	 */
	private int resizableBorderAt(int x, int y) {
		int row = indexAt(y, false);
		if (row < 0 || row >= fixedRows()) {
			return -1;
		}
		int col = indexAt(x - RESIZE_MARGIN, true);
		if (col < 0 || !m_Model.isColumnResizable(col)) {
			return -1;
		}
		int right = position(col, true) + m_Model.getColumnWidth(col);
		return Math.abs(x - right) <= RESIZE_MARGIN ? col : -1;
	}

	private void onMouseMove(MouseEvent e) {
		if (m_Model == null) {
			return;
		}
		if (m_ResizeColumn >= 0) {
			m_Model.setColumnWidth(m_ResizeColumn, Math.max(RESIZE_MARGIN * 2, m_ResizeStartWidth + e.x - m_ResizeStartX));
			redraw();
			return;
		}
		setCursor(resizableBorderAt(e.x, e.y) >= 0 ? getDisplay().getSystemCursor(SWT.CURSOR_SIZEWE) : null);
		Point cell = new Point(indexAt(e.x, true), indexAt(e.y, false));
		if (!cell.equals(m_TooltipCell)) {
			m_TooltipCell = cell;
			setToolTipText(cell.x < 0 || cell.y < 0 ? null : m_Model.getTooltipAt(cell.x, cell.y));
		}
	}

	private void onMouseDown(MouseEvent e) {
		if (m_Model == null) {
			return;
		}
		closeEditor(true);
		int border = e.button == 1 ? resizableBorderAt(e.x, e.y) : -1;
		if (border >= 0) {
			m_ResizeColumn = border;
			m_ResizeStartX = e.x;
			m_ResizeStartWidth = m_Model.getColumnWidth(border);
			return;
		}
		Point cell = cellAt(e.x, e.y);
		if (cell == null) {
			return;
		}
		Rectangle rect = getCellRect(cell.x, cell.y);
		for (KTableClickInterceptionListener listener : new ArrayList<KTableClickInterceptionListener>(m_ClickListeners)) {
			if (listener.cellClicked(cell.x, cell.y, rect, e.x, e.y, e.button, this)) {
				return;
			}
		}
		if (isDisposed() || m_Model == null) {
			return;
		}
		if (cell.x >= fixedColumns() && cell.y >= fixedRows()) {
			m_FocusCol = cell.x;
			m_FocusRow = cell.y;
			redraw();
		}
		if (e.button == 1) {
			openEditor(KTableCellEditor.SINGLECLICK, cell, e);
		}
	}

	private void onMouseDoubleClick(MouseEvent e) {
		Point cell = m_Model == null || e.button != 1 ? null : cellAt(e.x, e.y);
		if (cell != null && m_CellEditor == null) {
			openEditor(KTableCellEditor.DOUBLECLICK, cell, e);
		}
	}

	/**
	 * The cell at a pixel position, the owner cell when the model joins cells, or null.
	 */
	private Point cellAt(int x, int y) {
		int col = indexAt(x, true);
		int row = indexAt(y, false);
		if (col < 0 || row < 0) {
			return null;
		}
		Point owner = m_Model.belongsToCell(col, row);
		return owner != null ? owner : new Point(col, row);
	}

	private void openEditor(int eventType, Point cell, MouseEvent e) {
		KTableCellEditor editor = m_Model.getCellEditor(cell.x, cell.y);
		Rectangle rect = getCellRect(cell.x, cell.y);
		if (editor != null && rect != null
				&& editor.isApplicable(eventType, this, cell.x, cell.y, new Point(e.x, e.y), null, e.stateMask)) {
			m_CellEditor = editor;
			editor.open(this, cell.x, cell.y, rect);
		}
	}

	private void closeEditor(boolean save) {
		if (m_CellEditor != null) {
			m_CellEditor.close(save);
		}
	}

	/**
	 * Called by an editor as it closes.
	 */
	void editorClosed(KTableCellEditor editor) {
		if (m_CellEditor == editor) {
			m_CellEditor = null;
		}
		if (!isDisposed()) {
			redraw();
		}
	}
}
