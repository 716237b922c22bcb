/*
 * Draws a filter-row cell as text inside a double-line separator border. Under INDICATION_FOCUS a
 * focused cell uses the fixed highlight colour, and under INDICATION_FOCUS_ROW it uses the
 * row-focus colours. Any other cell is drawn as an inset entry box holding its text, with a
 * drop-down image in columns 10 and 11. The font applied at the start is reset at the end, so
 * later cells are unaffected.
 */
package com.renmetec.cxviewer.ui.views.table.renderer;

import com.renmetec.cxviewer.CxResources;

import de.kupzog.ktable.KTableModel;
import de.kupzog.ktable.SWTX;
import de.kupzog.ktable.renderers.BorderPainter;
import de.kupzog.ktable.renderers.TextCellRenderer;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

public class FilterCellRenderer extends TextCellRenderer {
    public FilterCellRenderer(int style) {
        super(style);
    }

    @Override
    public void drawCell(GC gc, Rectangle rect, int col, int row, Object content,
                         boolean focus, boolean fixed, boolean clicked,
                         KTableModel model) {

        applyFont(gc);

        // INDICATION_FOCUS is a focus style: the cell gets a highlighted border, highlighted content
        // and a focus rectangle.
        if (focus && (m_Style & INDICATION_FOCUS) != 0) {
            rect = BorderPainter.drawDoubleLineSeperatorBorder(gc, rect, COLOR_FIXEDHIGHLIGHT,
                    COLOR_FIXEDHIGHLIGHT, COLOR_FIXEDHIGHLIGHT, false, true);
            drawCellContent(gc, rect, content.toString(), null, getForeground(), COLOR_FIXEDHIGHLIGHT);
            gc.drawFocus(rect.x, rect.y, rect.width, rect.height);
        }

        else if (focus && (m_Style & INDICATION_FOCUS_ROW) != 0) {
            rect = BorderPainter.drawDoubleLineSeperatorBorder(gc, rect, COLOR_FIXEDHIGHLIGHT,
                    COLOR_FIXEDHIGHLIGHT, COLOR_FIXEDHIGHLIGHT, false, true);
            drawCellContent(gc, rect, content.toString(), null, COLOR_FGROWFOCUS, COLOR_BGROWFOCUS);
        }

        else {
            rect = BorderPainter.drawDoubleLineSeperatorBorder(gc, rect, COLOR_LINE_LIGHTGRAY,
                    COLOR_LINE_LIGHTGRAY, COLOR_LINE_LIGHTGRAY, false, true);
            drawCellContent(gc, rect, content.toString(), null, getForeground(), COLOR_LINE_LIGHTGRAY);
            // The two fills overlap. What stays visible is a one-pixel dark gray line along the
            // top and left at offset 1, with the background colour filling everything from offset
            // 2, painted over the content drawn just above.
            Rectangle sunken = new Rectangle(rect.x+1, rect.y+1, rect.width - 1, rect.height - 1);
            gc.setBackground(COLOR_LINE_DARKGRAY);
            gc.setForeground(getForeground());
            gc.fillRectangle(sunken);
            sunken.x++; sunken.y++;
            sunken.width--; sunken.height--;
            gc.setBackground(COLOR_LINE_LIGHTGRAY);
            gc.setForeground(getForeground());
            gc.fillRectangle(sunken);
            Rectangle filterRect = new Rectangle(rect.x + 2, rect.y + 2, rect.width - 2, rect.height - 2);
            gc.setBackground(COLOR_BACKGROUND);
            gc.fillRectangle(filterRect);
            Image img = null;
            if (col == 10 || col == 11) {
                img = CxResources.getImageDropDown();
            }
            // The text follows the renderer's own alignment, and the image is right-aligned and
            // vertically centred. Both sit inside the box inset 3 pixels on each side and 4 from
            // the top.
            SWTX.drawTextImage(gc, content.toString(), getAlignment(), img, SWTX.ALIGN_HORIZONTAL_RIGHT | SWTX.ALIGN_VERTICAL_CENTER, rect.x + 3, rect.y + 4, rect.width - 6, rect.height - 4);
        }

        // INDICATION_COMMENT adds a comment marker on top of whatever was drawn.
        if ((m_Style & INDICATION_COMMENT) != 0){
            drawCommentSign(gc, rect);
        }

        resetFont(gc);

    }
}
