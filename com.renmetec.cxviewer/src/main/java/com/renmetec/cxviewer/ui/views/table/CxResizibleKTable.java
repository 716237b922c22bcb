package com.renmetec.cxviewer.ui.views.table;

import de.kupzog.ktable.KTable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A KTable that repaints all of itself when resized, because its {@link KTableNeverScrollModel}
 * turns the column weights into pixels of the current width, so every column changes width with
 * the table.
 */
public class CxResizibleKTable extends KTable {

	public CxResizibleKTable(Composite parent, int style) {
		super(parent, style);
		// redraw() only marks the whole table for repainting; the paint itself follows later on
		// the UI thread.
		addListener(SWT.Resize, e -> redraw());
	}
}
