/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): alignment constants and the
 * text-and-image drawing helper the renderers share.
 */
package de.kupzog.ktable;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Alignments are a horizontal part (low four bits: left, right or centre) or-ed with a vertical
 * part (next four bits: top, bottom or centre); 0x34 is right and vertically centred.
 */
public class SWTX {

	public static final int ALIGN_HORIZONTAL_MASK = 0x0F;
	public static final int ALIGN_HORIZONTAL_LEFT = 0x01;
	public static final int ALIGN_HORIZONTAL_RIGHT = 0x04;
	public static final int ALIGN_HORIZONTAL_CENTER = 0x07;
	public static final int ALIGN_VERTICAL_MASK = 0xF0;
	public static final int ALIGN_VERTICAL_TOP = 0x10;
	public static final int ALIGN_VERTICAL_BOTTOM = 0x20;
	public static final int ALIGN_VERTICAL_CENTER = 0x30;

	/**
	 * Where an item of the given size goes inside the box (x, y, w, h) under the alignment.
	 */
	public static Point align(int alignment, int width, int height, int x, int y, int w, int h) {
		int horizontal = alignment & ALIGN_HORIZONTAL_MASK;
		int vertical = alignment & ALIGN_VERTICAL_MASK;
		int ax = horizontal == ALIGN_HORIZONTAL_RIGHT ? x + w - width
				: horizontal == ALIGN_HORIZONTAL_CENTER ? x + (w - width) / 2 : x;
		int ay = vertical == ALIGN_VERTICAL_TOP ? y
				: vertical == ALIGN_VERTICAL_BOTTOM ? y + h - height : y + (h - height) / 2;
		return new Point(ax, ay);
	}

	/**
	 * Draws the image and the text inside the box (x, y, w, h), clipped to it. A left or right
	 * aligned image keeps its side of the box to itself, so the text does not run over it.
	 */
	public static void drawTextImage(GC gc, String text, int textAlign, Image image, int imageAlign, int x, int y,
			int w, int h) {
		Rectangle oldClip = gc.getClipping();
		gc.setClipping(oldClip.intersection(new Rectangle(x, y, w, h)));
		int textX = x;
		int textW = w;
		if (image != null) {
			Rectangle bounds = image.getBounds();
			Point at = align(imageAlign, bounds.width, bounds.height, x, y, w, h);
			gc.drawImage(image, at.x, at.y);
			int horizontal = imageAlign & ALIGN_HORIZONTAL_MASK;
			if (horizontal == ALIGN_HORIZONTAL_RIGHT) {
				textW -= bounds.width + 2;
			} else if (horizontal != ALIGN_HORIZONTAL_CENTER) {
				textX += bounds.width + 2;
				textW -= bounds.width + 2;
			}
		}
		if (text != null && !text.isEmpty()) {
			Point extent = gc.textExtent(text);
			Point at = align(textAlign, extent.x, extent.y, textX, y, textW, h);
			gc.drawText(text, at.x, at.y, true);
		}
		gc.setClipping(oldClip);
	}
}
