package com.renmetec.cxviewer.ui.views.table.renderer;

import com.renmetec.cxviewer.CxResources;

import de.kupzog.ktable.KTableModel;
import de.kupzog.ktable.renderers.FixedCellRenderer;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Header renderer: a fixed cell with its title; a header without a title, such as the one above
 * the check box column, shows the filter image instead, centred like FilterFixedCellRenderer does.
 */
public class CxFixedCellRenderer extends FixedCellRenderer {

    public CxFixedCellRenderer(int style) {
        super(style);
    }

    @Override
    public void drawCell(GC gc, Rectangle rect, int col, int row, Object content,
                         boolean focus, boolean fixed, boolean clicked,
                         KTableModel model) {
        // The normal header is drawn first, so the image lands on top of it.
        super.drawCell(gc, rect, col, row, content, focus, fixed, clicked, model);
        Image image = CxResources.getImageFilter();
        if ((content != null && !content.toString().isEmpty()) || image == null) {
            return;
        }
        Rectangle bounds = image.getBounds();
        // Example: a 30 pixel wide cell and a 16 pixel image give an x inset of 7. An image wider
        // than the cell still starts 1 pixel in.
        gc.drawImage(image, rect.x + Math.max(1, (rect.width - bounds.width) / 2),
                rect.y + Math.max(0, (rect.height - bounds.height) / 2));
    }
}
