package com.renmetec.cxviewer.ui.views.table.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

/**
 * Drop-down filter editor that opens on a single click. It offers "All", which the table model
 * shows for an unset filter and reads as no filter, then the given items; choosing one stores it
 * and closes the editor.
 */
public class SingleClickComboCellEditor extends KTableCellEditor {

    /**
     * Added first, so it sits at index 0 ahead of the given items.
     */
    private static final String ALL = "All";

    private String[] items;

    public SingleClickComboCellEditor(String[] items) {
        this.items = items;
    }

    @Override
    public boolean isApplicable(int eventType, KTable table, int col, int row, Point clickLocation, String keyInput,
            int stateMask) {
        // Only a single click opens the editor; any other event type does not.
        return eventType == SINGLECLICK;
    }

    @Override
    protected Control createControl() {
        final CCombo combo = new CCombo(m_Table, SWT.READ_ONLY);
        combo.add(ALL);
        for (String item : items) {
            combo.add(item);
        }
        // The current filter text is selected; a value not in the list leaves the combo empty.
        combo.select(combo.indexOf(String.valueOf(m_Model.getContentAt(m_Col, m_Row))));
        combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // close(true) stores the selected text as the cell's new content.
                close(true);
            }
        });
        // The list drops down at once, so one click is enough to choose.
        combo.getDisplay().asyncExec(() -> {
            // The editor may be closed and the combo disposed before this queued call runs.
            if (!combo.isDisposed()) {
                combo.setListVisible(true);
            }
        });
        return combo;
    }

    @Override
    protected Object getEditorContent() {
        // As the combo is read-only, the text is "All", one of the items, or empty when nothing is
        // selected.
        return ((CCombo) m_Control).getText();
    }
}
