package com.renmetec.cxviewer.ui.views.table.editors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Free text filter editor: a text field inset in the filter cell, holding the current filter. Enter
 * or leaving the field stores the text as the column's filter, Escape keeps the old one.
 */
public class CxFilterTextEditor extends CxFilterEditor {

    @Override
    protected Control createControl() {
        Text text = new Text(m_Table, SWT.SINGLE | SWT.BORDER);
        Object content = m_Model.getContentAt(m_Col, m_Row);
        // A null filter shows an empty field rather than the text null.
        text.setText(content == null ? "" : content.toString());
        // Everything is selected, so typing replaces the old filter.
        text.selectAll();
        return text;
    }

    @Override
    protected Object getEditorContent() {
        return ((Text) m_Control).getText();
    }
}
