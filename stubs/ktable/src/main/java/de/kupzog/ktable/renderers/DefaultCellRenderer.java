/*
 * Stand-in for the KTable SWT table widget (de.kupzog.ktable): the base the stand-in's renderers
 * share (style bits, colours, font, alignment, content and comment-sign drawing).
 */
package de.kupzog.ktable.renderers;

import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.SWTX;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Style bits: {@link #INDICATION_FOCUS} draws a focused cell highlighted with a focus frame,
 * {@link #INDICATION_FOCUS_ROW} draws a focused row in the selection colours,
 * {@link #INDICATION_COMMENT} adds a comment sign in the corner, {@link #INDICATION_GRADIENT} fills
 * fixed cells with a gradient.
 */
public abstract class DefaultCellRenderer implements KTableCellRenderer {

	public static final int INDICATION_FOCUS = 0x10;
	public static final int INDICATION_FOCUS_ROW = 0x20;
	public static final int INDICATION_COMMENT = 0x80;
	public static final int INDICATION_GRADIENT = 0x100;

	public static final Color COLOR_BACKGROUND = new Color(255, 255, 255);
	public static final Color COLOR_TEXT = new Color(0, 0, 0);
	public static final Color COLOR_FIXEDBACKGROUND = new Color(236, 236, 236);
	public static final Color COLOR_FIXEDHIGHLIGHT = new Color(210, 222, 240);
	public static final Color COLOR_FGROWFOCUS = new Color(255, 255, 255);
	public static final Color COLOR_BGROWFOCUS = new Color(52, 101, 164);
	public static final Color COLOR_LINE_LIGHTGRAY = new Color(220, 220, 220);
	public static final Color COLOR_LINE_DARKGRAY = new Color(150, 150, 150);
	public static final Color COLOR_COMMENTSIGN = new Color(200, 0, 0);

	protected int m_Style;
	protected int m_Alignment = SWTX.ALIGN_HORIZONTAL_LEFT | SWTX.ALIGN_VERTICAL_CENTER;
	private Color m_Foreground;
	private Color m_Background;
	private Font m_Font;
	/** The GC's font before applyFont, put back by resetFont. */
	private Font m_GCFont;

	protected DefaultCellRenderer(int style) {
		m_Style = style;
	}

	public Color getForeground() {
		return m_Foreground != null ? m_Foreground : COLOR_TEXT;
	}

	public void setForeground(Color color) {
		m_Foreground = color;
	}

	public Color getBackground() {
		return m_Background != null ? m_Background : COLOR_BACKGROUND;
	}

	public void setBackground(Color color) {
		m_Background = color;
	}

	/**
	 * The font {@link #applyFont(GC)} puts on the GC. The cells are drawn in the GC's font otherwise.
	 */
	public void setFont(Font font) {
		m_Font = font;
	}

	public int getAlignment() {
		return m_Alignment;
	}

	/**
	 * Puts the renderer's font, if one was set, on the GC; {@link #resetFont(GC)} takes it off again.
	 */
	protected void applyFont(GC gc) {
		m_GCFont = gc.getFont();
		if (m_Font != null && !m_Font.isDisposed()) {
			gc.setFont(m_Font);
		}
	}

	protected void resetFont(GC gc) {
		if (m_GCFont != null && !m_GCFont.isDisposed()) {
			gc.setFont(m_GCFont);
		}
		m_GCFont = null;
	}

	/**
	 * Fills rect with bg and draws the text and the image (right, vertically centred) in fg.
	 */
	protected void drawCellContent(GC gc, Rectangle rect, String text, Image img, Color fg, Color bg) {
		gc.setBackground(bg);
		gc.fillRectangle(rect);
		gc.setForeground(fg);
		SWTX.drawTextImage(gc, text, getAlignment(), img, SWTX.ALIGN_HORIZONTAL_RIGHT | SWTX.ALIGN_VERTICAL_CENTER,
				rect.x + 3, rect.y, rect.width - 6, rect.height);
	}

	/**
	 * Draws a small triangle in the top right corner of rect.
	 */
	protected void drawCommentSign(GC gc, Rectangle rect) {
		int right = rect.x + rect.width;
		gc.setBackground(COLOR_COMMENTSIGN);
		gc.fillPolygon(new int[] { right - 6, rect.y, right, rect.y, right, rect.y + 6 });
	}
}
