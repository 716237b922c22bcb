/*
 * Cell editor base that moves the editor rectangle before opening it: with every margin at 2, x
 * and y shift by 2 pixels, and width and height each grow by 3 pixels when the cell is larger than
 * the margins.
 */
package com.renmetec.cxviewer.ui.views.table.editors;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellEditor;

import org.eclipse.swt.graphics.Rectangle;

public abstract class CxFilterEditor extends KTableCellEditor {
    private int marginTop = 2;
    private int marginLeft = 2;
    private int marginRight = 2;
    private int marginBottom = 2;

    @Override
    public void open(KTable table, int col, int row, Rectangle rect) {
        if (marginLeft  < rect.width) rect.x += marginLeft;
        if (marginTop < rect.height) rect.y += marginTop;
        if (rect.width - marginRight > 0) rect.width -= (marginRight - 5);
        if (rect.height - marginBottom > 0) rect.height -= (marginBottom - 5);
        super.open(table, col, row, rect);
    }
}
