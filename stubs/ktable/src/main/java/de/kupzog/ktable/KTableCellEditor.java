/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the base of the cell editors a model
 * hands out. KTable asks isApplicable on a click and then opens the editor over the cell.
 */
package de.kupzog.ktable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * An editor for one cell. open() places the control made by {@link #createControl()} over the
 * cell; Enter or leaving the control stores the edited value in the model, Escape drops it.
 */
public abstract class KTableCellEditor {

	/** Event type given to isApplicable for a single click. */
	public static final int SINGLECLICK = 1;

	/** Event type given to isApplicable for a double click. */
	public static final int DOUBLECLICK = 2;

	protected KTable m_Table;
	protected KTableModel m_Model;
	protected int m_Col;
	protected int m_Row;
	protected Rectangle m_Rect;
	protected Control m_Control;

	/**
	 * Whether this editor opens on the given event. By default it opens on a double click.
	 * @param eventType {@link #SINGLECLICK} or {@link #DOUBLECLICK}
	 * @param clickLocation where the table was clicked
	 * @param keyInput typed text, null for a click
	 */
	public boolean isApplicable(int eventType, KTable table, int col, int row, Point clickLocation, String keyInput,
			int stateMask) {
		return eventType == DOUBLECLICK;
	}

	/**
	 * Opens the editor over rect, the cell's area in the table.
	 */
	public void open(KTable table, int col, int row, Rectangle rect) {
		m_Table = table;
		m_Model = table.getModel();
		m_Col = col;
		m_Row = row;
		m_Rect = rect;
		m_Control = createControl();
		if (m_Control == null) {
			return;
		}
		m_Control.setBounds(rect);
		m_Control.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				close(true);
			}
		});
		m_Control.addTraverseListener(e -> {
			if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
				e.doit = false;
				close(e.detail == SWT.TRAVERSE_RETURN);
			}
		});
		m_Control.setFocus();
	}

	/**
	 * Makes the editing control, a child of m_Table, or null for an editor without one.
	 */
	protected abstract Control createControl();

	/**
	 * The value the editor stores in the model when it closes with save, or null to store nothing.
	 */
	protected Object getEditorContent() {
		return null;
	}

	/**
	 * Closes the editor; with save, the edited value goes to the model first. Closing twice does
	 * nothing.
	 */
	public void close(boolean save) {
		KTable table = m_Table;
		if (table == null) {
			return;
		}
		m_Table = null;
		if (save && m_Control != null && !m_Control.isDisposed()) {
			Object value = getEditorContent();
			if (value != null) {
				m_Model.setContentAt(m_Col, m_Row, value);
			}
		}
		if (m_Control != null && !m_Control.isDisposed()) {
			m_Control.dispose();
		}
		table.editorClosed(this);
	}
}
