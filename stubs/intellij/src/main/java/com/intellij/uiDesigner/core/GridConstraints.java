// Stand-in for the IntelliJ platform: where a component sits in a GridLayoutManager grid.
package com.intellij.uiDesigner.core;

import java.awt.Dimension;

/**
 * Cell, span, anchor, fill, size policies, and sizes replacing the component's own (a -1 width or
 * height, or a null size, keeps the component's own).
 */
public class GridConstraints {

    public static final int ANCHOR_CENTER = 0;
    public static final int ANCHOR_NORTH = 1;
    public static final int ANCHOR_SOUTH = 2;
    public static final int ANCHOR_EAST = 4;
    public static final int ANCHOR_WEST = 8;
    public static final int ANCHOR_NORTHWEST = ANCHOR_NORTH | ANCHOR_WEST;
    public static final int ANCHOR_SOUTHWEST = ANCHOR_SOUTH | ANCHOR_WEST;

    public static final int FILL_NONE = 0;
    public static final int FILL_HORIZONTAL = 1;
    public static final int FILL_VERTICAL = 2;
    public static final int FILL_BOTH = FILL_HORIZONTAL | FILL_VERTICAL;

    /** Keeps its preferred size. */
    public static final int SIZEPOLICY_FIXED = 0;
    /** May get down to its minimum size. */
    public static final int SIZEPOLICY_CAN_SHRINK = 1;
    /** May get more than its preferred size. */
    public static final int SIZEPOLICY_CAN_GROW = 2;
    /** Gets extra space before the cells that only can grow. */
    public static final int SIZEPOLICY_WANT_GROW = 4;

    /**
     * These are fixed once built; the platform's GridConstraints has setters for them, such as
     * setRow and setAnchor.
     */
    final int row;
    final int column;
    final int rowSpan;
    final int colSpan;
    final int anchor;
    final int fill;
    final int hSizePolicy;
    final int vSizePolicy;
    final Dimension minimumSize;
    final Dimension preferredSize;
    final Dimension maximumSize;
    /** Indent from the cell's left edge, in steps of 10 pixels. */
    final int indent;

    public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy,
            int vSizePolicy, Dimension minimumSize, Dimension preferredSize, Dimension maximumSize) {
        this(row, column, rowSpan, colSpan, anchor, fill, hSizePolicy, vSizePolicy, minimumSize, preferredSize,
                maximumSize, 0, false);
    }

    /**
     * @param useParentLayout the host lays every component out on its own cell; unused
     */
    public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy,
            int vSizePolicy, Dimension minimumSize, Dimension preferredSize, Dimension maximumSize, int indent,
            boolean useParentLayout) {
        this.row = row;
        this.column = column;
        this.rowSpan = rowSpan;
        this.colSpan = colSpan;
        this.anchor = anchor;
        this.fill = fill;
        this.hSizePolicy = hSizePolicy;
        this.vSizePolicy = vSizePolicy;
        this.minimumSize = minimumSize;
        this.preferredSize = preferredSize;
        this.maximumSize = maximumSize;
        this.indent = indent;
    }
}
