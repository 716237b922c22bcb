/*
 * A text cell editor that never activates, because isApplicable returns false for every event, so
 * cells given it cannot be edited.
 */
package com.renmetec.cxviewer.ui.views.table;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.editors.KTableCellEditorText;

import org.eclipse.swt.graphics.Point;

public class ConstantCellEditor extends KTableCellEditorText
{
	public boolean isApplicable(int eventType, KTable table, int col, int row, Point clickLocation, String keyInput, int stateMask)
	{
		return false;
	}
}
