/*
 * Draws a text cell through the library's text renderer. For rows the model marks as disabled, it
 * first switches to dark gray text on a gray background in an italic font. The renderer's own
 * foreground and background are saved before the call and restored after it, because they are
 * renderer state and would otherwise carry over into later cells it draws.
 */
package com.renmetec.cxviewer.ui.views.table.renderer;

import com.renmetec.cxviewer.ui.views.table.CxViewerTableModel;

import de.kupzog.ktable.KTableModel;
import de.kupzog.ktable.renderers.TextCellRenderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Overrides text cell renderer to support row disabling
 */
public class TextAdvancedRenderer  extends TextCellRenderer {

	private Font fontItalic = null;
	 
	public TextAdvancedRenderer(int style) {
		super(style);
	}	

	@Override
	public void drawCell(GC gc, Rectangle rect, int col, int row, Object content,
			boolean focus, boolean fixed, boolean clicked, KTableModel model) {

		// The model has to be a CxViewerTableModel, or this cast throws.
		CxViewerTableModel myModel  = (CxViewerTableModel) model;

		boolean isRowDisabled = myModel.isRowDisabed(row);
		
		Color fr = getForeground();
		Color bg = getBackground();
		Font font = gc.getFont();
		
		if (isRowDisabled) {
			setForeground(Display.getDefault().getSystemColor(SWT.COLOR_DARK_GRAY));
			setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
			setFontItallic(gc);
		}
		
		super.drawCell(gc, rect, col, row, content, focus, fixed, clicked, model);
		
		setForeground(fr);
		setBackground(bg);
		// The GC's font is put back too, so the italic font of a disabled row stays on that row.
		gc.setFont(font);
		
	}
	
	/**
	 * Builds the italic font once from the first GC font seen and keeps it for later disabled
	 * rows.
	 */
	private void setFontItallic(GC gc){
		if (fontItalic == null) {
			FontData fontData[] = gc.getFont().getFontData();
	        for (FontData fd:fontData) {
	            fd.setStyle(SWT.ITALIC);
	        }
	        fontItalic = new Font(gc.getFont().getDevice(), fontData);			
		}
		gc.setFont(fontItalic); 
	}
	

}
