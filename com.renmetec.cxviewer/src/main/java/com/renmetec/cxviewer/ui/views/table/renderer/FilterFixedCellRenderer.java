/*
 * Draws a fixed cell as usual, then the image given at construction on top of it. The image is
 * centred horizontally one pixel below the top, or placed at the top-left corner when it is at
 * least as wide as the cell.
 */
package com.renmetec.cxviewer.ui.views.table.renderer;

import de.kupzog.ktable.KTableModel;
import de.kupzog.ktable.renderers.FixedCellRenderer;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

public class FilterFixedCellRenderer extends FixedCellRenderer{

    private Image image;

    public FilterFixedCellRenderer(int style, Image image) {
        super(style);
        this.image = image;
    }

    @Override
    public void drawCell(GC gc, Rectangle rect, int col, int row, Object content,
                         boolean focus, boolean fixed, boolean clicked,
                         KTableModel model){
        super.drawCell(gc,rect,col,row, content, focus, fixed, clicked, model);
        applyFont(gc);
        int margin = rect.width - image.getBounds().width;
        if (margin > 0 ){
            // A 30-pixel cell with a 16-pixel image gives a margin of 14 and an offset of 7. A
            // margin of 1 halves to 0 and is raised to 1.
            int leftMargin = margin/2 == 0 ? 1: margin/2;
            gc.drawImage(image, rect.x + leftMargin, rect.y + 1 );
        }else {
            gc.drawImage(image, rect.x, rect.y);
        }
    }
}
