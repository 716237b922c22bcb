/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the text cell editor.
 */
package de.kupzog.ktable.editors;

import de.kupzog.ktable.KTableCellEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the cell's text in a single-line Text field; the text typed is stored in the model.
 */
public class KTableCellEditorText extends KTableCellEditor {

	@Override
	protected Control createControl() {
		Text text = new Text(m_Table, SWT.SINGLE);
		Object content = m_Model.getContentAt(m_Col, m_Row);
		text.setText(content == null ? "" : content.toString());
		text.selectAll();
		return text;
	}

	@Override
	protected Object getEditorContent() {
		return ((Text) m_Control).getText();
	}
}
