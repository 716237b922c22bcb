/*
 * Paints the remark column: the text on one row, cut with an ellipsis when it is too long, and the
 * renderer's image in the rightmost 20 pixels. Cut texts are cached by their first line and the
 * cell width, so repainting a cell of the same width skips measuring character by character.
 * System colours are fetched on first use and kept in fields. Rows the model reports as disabled
 * get gray colours and an italic font, and drawCell puts the GC's previous font back at the end.
 * Cells outside REMARK_COL get only the bottom border line.
 */
package com.renmetec.cxviewer.ui.views.table.renderer;

import com.renmetec.cxviewer.ui.views.table.CxViewerTableModel;

import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.KTableModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class RemarkRenderer implements KTableCellRenderer {
    protected Display m_Display;
    protected Image image;

    /**
     * Cache of cut texts; this class only ever adds entries to it.
     */
    ContentElementMap contentElementMap = new ContentElementMap();
    private Font fontItalic = null;
    private Color colorSelectionTxt = null;
    private Color colorSelection = null;
    private Color colorGray = null;
    private Color colorDarkGray = null;
    private Color colorForground = null;
    private Color colorBackground = null;
    private Color borderColor = null;

    /**
     * One cached result: the part of a text that fits a cell of a given width.
     */
    private class ContentElement {
        private String content;
        private int rect_width;
        private String contnetPartToPresentInCell;

        public ContentElement(String content, Rectangle rect, String part) {
            this.content = content;
            this.rect_width = rect.width;
            this.contnetPartToPresentInCell = part;
        }

        /**
         * Only the width is compared, so cells of equal width at different positions share one
         * entry.
         */
        boolean isSimilarRect(Rectangle rect) {
            if (this.rect_width == rect.width) {
                return true;
            }
            return false;
        }

        private String getContentPartToPresentInCell() {
            return contnetPartToPresentInCell;
        }

    }

    private class ContentElementMap {
        private Map<String, List<ContentElement>> calculatedContentList = new HashMap<String, List<ContentElement>>();

        /**
         * Finds the list for the text's first line, then scans it for an entry of the same width;
         * returns null when there is none.
         */
        private String get(String contentStr, Rectangle rect) {
            String content = getLine(contentStr);
            if (calculatedContentList.containsKey(content)) {
                List<ContentElement> listContentElement = calculatedContentList.get(content);
                Iterator<ContentElement> iterator = listContentElement.iterator();
                while (iterator.hasNext()) {
                    ContentElement contentElement = iterator.next();
                    if (contentElement.isSimilarRect(rect)) {
                        return contentElement.getContentPartToPresentInCell();
                    }
                }
            }
            return null;
        }


        public boolean exists(String content, Rectangle rect) {
            if (get(content, rect) != null) {
                return true;
            }
            return false;
        }

        /**
         * The key is the first line, while the element keeps the full text; several widths for the
         * same line build up in one list.
         */
        public void put(String contentStr, Rectangle rect, String part) {
            String content = getLine(contentStr);
            if (calculatedContentList.containsKey(content)) {
                List<ContentElement> list = calculatedContentList.get(content);
                list.add(new ContentElement(contentStr, rect, part));
            } else {
                List<ContentElement> list = new LinkedList<>();
                list.add(new ContentElement(contentStr, rect, part));
                calculatedContentList.put(content, list);
            }

        }

    }

    /**
     * Takes the display of the calling thread, so the renderer has to be built on the UI thread.
     */
    public RemarkRenderer(Image image) {
        this.m_Display = Display.getCurrent();
        this.image = image;
    }


    /**
     * The width is the text width plus 22 pixels for the icon, and at least 120: an 80-pixel text
     * gives 120, a 150-pixel text gives 172.
     */
    public int getOptimalWidth(GC gc, int col, int row, Object content, boolean fixed, KTableModel model) {
        int iconWidth = 22;
        int minWidth = 120;
        return Math.max((gc.stringExtent(content.toString()).x + iconWidth), minWidth);
    }

    public void drawCell(GC gc, Rectangle rect, int col, int row, Object content, boolean focus, boolean fixed, boolean clicked, KTableModel model) {

        // The text is trimmed, then interned so that equal remarks share one string instance.
        final String contentStr = content.toString().trim().intern();

        // The model has to be a CxViewerTableModel, since only it tells whether a row is disabled.
        boolean isRowDisabled = ((CxViewerTableModel) model).isRowDisabed(row);

        Color backColor;
        Color textColor;
        Font font = gc.getFont();

        // Alocate needed colors and fonts
        if (focus) {
            if (isRowDisabled) {
                setFontItallic(gc);
                backColor = getColorSelection();
                textColor = getColorSelectionText();
            } else {
                backColor = getColorSelection();
                textColor = getColorSelectionText();
            }
        } else {
            if (isRowDisabled) {
                setFontItallic(gc);
                backColor = getColorGray();
                textColor = getColorDarkGray();
            } else {
                textColor = getColorForground();
                backColor = getColorBackground();
            }
        }

        Color borderColor = getBorderColor();

        // Draw border
        gc.setForeground(borderColor);
        gc.drawLine(rect.x, rect.y + rect.height, rect.x + rect.width, rect.y + rect.height);

        if (focus) {
            // The extra pixel lets the later fill in the remark column cover the border line just
            // drawn, so a focused cell shows no bottom separator.
            rect.height++;          // Make cell higher
        }

        // Paint
        if (col == CxViewerTableModel.REMARK_COL) {
            gc.setBackground(backColor);
            gc.setForeground(textColor);

            int dotSize = gc.stringExtent("...").x;
            // 22 pixels are kept for the image and spacing. For example, in a 200-pixel cell with
            // an ellipsis 12 pixels wide, the text is cut once it measures more than 166 pixels.
            if (getStringExtent(gc, contentStr) + dotSize + 22 > rect.width) {
                String part = getCalculatedPart(gc, rect, contentStr, dotSize);

                gc.fillRectangle(rect);
                gc.drawText(part + "...", rect.x + 2, rect.y + 2);
                // rect is changed in place to the last 20 pixels of the cell, where the image
                // goes.
                rect.x += rect.width - 20;
                rect.width = 20;
                gc.drawImage(this.image, rect.x, rect.y);
            } else {
                gc.fillRectangle(rect);
                gc.drawText(contentStr, rect.x + 2, rect.y + 2);
                rect.x += rect.width - 20;
                rect.width = 20;
                gc.drawImage(this.image, rect.x, rect.y);
                gc.setFont(gc.getFont());

            }
        }
        // The italic font of a disabled row is taken off the GC again for the cells drawn next.
        gc.setFont(font);
    }

    private Color getBorderColor() {
        if (borderColor == null) {
            borderColor = m_Display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
        }
        return borderColor;
    }

    private Color getColorDarkGray() {
        if (colorDarkGray == null) {
            colorDarkGray = m_Display.getSystemColor(SWT.COLOR_DARK_GRAY);
        }
        return colorDarkGray;
    }

    private Color getColorGray() {
        if (colorGray == null) {
            colorGray = m_Display.getSystemColor(SWT.COLOR_GRAY);
        }
        return colorGray;
    }

    private Color getColorForground() {
        if (colorForground == null) {
            colorForground = m_Display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
        }
        return colorForground;
    }

    private Color getColorBackground() {
        if (colorBackground == null) {
            colorBackground = m_Display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
        }
        return colorBackground;
    }

    private Color getColorSelectionText() {
        if (colorSelectionTxt == null) {
            colorSelectionTxt = m_Display.getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT);
        }
        return colorSelectionTxt;
    }

    private Color getColorSelection() {
        if (colorSelection == null) {
            colorSelection = m_Display.getSystemColor(SWT.COLOR_LIST_SELECTION);
        }
        return colorSelection;
    }

    private void setFontItallic(GC gc) {
        if (fontItalic == null) {
            // The italic font is derived once, from the GC's font at first use, and reused
            // afterwards even if later GCs carry another font.
            FontData fontData[] = gc.getFont().getFontData();
            for (FontData fd : fontData) {
                fd.setStyle(SWT.ITALIC);
            }
            fontItalic = new Font(gc.getFont().getDevice(), fontData);
        }
        gc.setFont(fontItalic);
    }

    /**
     * Returns the cached part for this text and width, or measures it and stores the result.
     */
    private String getCalculatedPart(GC gc, Rectangle rect, String contentStr, int dotSize) {
        String caculatedPart = contentElementMap.get(contentStr, rect);
        if (caculatedPart != null) {
            return caculatedPart;
        }
        caculatedPart = calculatePart(gc, rect, getLine(contentStr), dotSize);
        contentElementMap.put(contentStr, rect, caculatedPart);
        return caculatedPart;

    }

    /**
     * Drops characters from the end one at a time, starting with one, until the part plus the
     * ellipsis and 22 pixels fits or the part is empty. An empty text gives an empty part.
     */
    private String calculatePart(GC gc, Rectangle rect, String contentStr, int dotSize) {
        String part = "";
        int charOffset = 1;
        if (charOffset <= contentStr.length()) {
            part = contentStr.substring(0, contentStr.length() - charOffset);
            while ((getStringExtent(gc, part) + dotSize + 22 > rect.width) && part.length() > 0) {
                charOffset++;
                part = contentStr.substring(0, contentStr.length() - charOffset);
            }
        }
        return part;
    }

    private int getStringExtent(GC gc, String part) {
        return gc.stringExtent(part).x;
    }

    /**
     * Cuts at the first '\r' when the text has one, otherwise at the first '\n': "ab\r\ncd" gives
     * "ab", and "a\nb\rc" gives "a\nb".
     */
    private String getLine(String content) {
        if (content.contains("\r")) {
            return content.substring(0, content.indexOf('\r'));
        } else if (content.contains("\n")) {
            return content.substring(0, content.indexOf('\n'));
        }
        return content;
    }

}
