/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the check box "editor", which flips
 * a Boolean cell when its box is clicked.
 */
package de.kupzog.ktable.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.SWTX;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Flips the cell's Boolean on a single click inside the active area: a box of the given size placed
 * in the cell with the given {@link SWTX} alignments, where the renderer draws the check box.
 */
public class KTableCellEditorCheckbox2 extends KTableCellEditor {

	private final Point m_ActiveArea;
	private final int m_HAlign;
	private final int m_VAlign;

	public KTableCellEditorCheckbox2(Point activeArea, int hAlign, int vAlign) {
		m_ActiveArea = activeArea;
		m_HAlign = hAlign;
		m_VAlign = vAlign;
	}

	@Override
	public boolean isApplicable(int eventType, KTable table, int col, int row, Point clickLocation, String keyInput,
			int stateMask) {
		Rectangle cell = table.getCellRect(col, row);
		if (eventType != SINGLECLICK || cell == null || clickLocation == null) {
			return false;
		}
		Point at = SWTX.align(m_HAlign | m_VAlign, m_ActiveArea.x, m_ActiveArea.y, cell.x, cell.y, cell.width, cell.height);
		return new Rectangle(at.x, at.y, m_ActiveArea.x, m_ActiveArea.y).contains(clickLocation);
	}

	/**
	 * Flips the value at once and closes again.
	 */
	@Override
	public void open(KTable table, int col, int row, Rectangle rect) {
		super.open(table, col, row, rect);
		m_Model.setContentAt(col, row, !Boolean.TRUE.equals(m_Model.getContentAt(col, row)));
		close(false);
	}

	@Override
	protected Control createControl() {
		return null;
	}
}
