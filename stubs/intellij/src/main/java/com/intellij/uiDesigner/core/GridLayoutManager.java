// Stand-in for the IntelliJ platform: the GUI designer's grid layout.
package com.intellij.uiDesigner.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out on a grid of rows and columns. A column is as wide as its widest
 * one-column component (spanning components widen the last column they span when they need
 * more); space left over goes to the columns of components that want to grow, or else to those
 * that can grow; when space is short, components that can shrink go down toward their minimum.
 * Rows likewise. Within its cells a component fills or keeps its preferred size, placed by its
 * anchor. Invisible components take no space.
 */
public class GridLayoutManager implements LayoutManager2 {

    private static final int DEFAULT_H_GAP = 10;
    private static final int DEFAULT_V_GAP = 5;

    private final int rowCount;
    private final int columnCount;
    private final Insets margin;
    private final int hGap;
    private final int vGap;
    private final Map<Component, GridConstraints> constraints = new HashMap<>();

    /**
     * @param hGap gap between columns, -1 for the default
     * @param vGap gap between rows, -1 for the default
     * @param sameSizeHorizontally unused: columns are sized by their components
     * @param sameSizeVertically unused: rows are sized by their components
     */
    public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap,
            boolean sameSizeHorizontally, boolean sameSizeVertically) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.margin = margin;
        this.hGap = hGap < 0 ? DEFAULT_H_GAP : hGap;
        this.vGap = vGap < 0 ? DEFAULT_V_GAP : vGap;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, (GridConstraints) constraint);
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return total(parent, false);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return total(parent, true);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int left = in.left + margin.left;
        int top = in.top + margin.top;
        int width = parent.getWidth() - left - in.right - margin.right;
        int height = parent.getHeight() - top - in.bottom - margin.bottom;
        int[] columns = distribute(parent, true, width);
        int[] rows = distribute(parent, false, height);
        int[] x = offsets(columns, true, left);
        int[] y = offsets(rows, false, top);
        for (Component comp : parent.getComponents()) {
            GridConstraints c = constraints.get(comp);
            if (c == null || !comp.isVisible()) {
                continue;
            }
            int indent = c.indent * 10;
            int cellX = x[c.column] + indent;
            int lastColumn = c.column + c.colSpan - 1;
            int cellW = x[lastColumn] + columns[lastColumn] - cellX;
            int cellY = y[c.row];
            int lastRow = c.row + c.rowSpan - 1;
            int cellH = y[lastRow] + rows[lastRow] - cellY;
            int w = Math.min(cellW, (c.fill & GridConstraints.FILL_HORIZONTAL) != 0
                    ? size(comp.getMaximumSize(), c.maximumSize, true) : size(comp, c, true, true) - indent);
            int h = Math.min(cellH, (c.fill & GridConstraints.FILL_VERTICAL) != 0
                    ? size(comp.getMaximumSize(), c.maximumSize, false) : size(comp, c, false, true));
            int cx = (c.anchor & GridConstraints.ANCHOR_WEST) != 0 ? cellX
                    : (c.anchor & GridConstraints.ANCHOR_EAST) != 0 ? cellX + cellW - w : cellX + (cellW - w) / 2;
            int cy = (c.anchor & GridConstraints.ANCHOR_NORTH) != 0 ? cellY
                    : (c.anchor & GridConstraints.ANCHOR_SOUTH) != 0 ? cellY + cellH - h : cellY + (cellH - h) / 2;
            comp.setBounds(cx, cy, Math.max(w, 0), Math.max(h, 0));
        }
    }

    private Dimension total(Container parent, boolean preferred) {
        Insets in = parent.getInsets();
        int[] x = offsets(sizes(parent, true, preferred), true, 0);
        int[] y = offsets(sizes(parent, false, preferred), false, 0);
        return new Dimension(x[columnCount] + in.left + in.right + margin.left + margin.right,
                y[rowCount] + in.top + in.bottom + margin.top + margin.bottom);
    }

    /**
     * @return the start of each column (row) and, last, the end of the grid, each followed by the
     *         gap when the column has a size
     */
    private int[] offsets(int[] sizes, boolean horizontal, int start) {
        int[] offsets = new int[sizes.length + 1];
        offsets[0] = start;
        for (int i = 0; i < sizes.length; i++) {
            int gap = sizes[i] > 0 && i + 1 < sizes.length ? (horizontal ? hGap : vGap) : 0;
            offsets[i + 1] = offsets[i] + sizes[i] + gap;
        }
        return offsets;
    }

    /**
     * @return the preferred (or minimum) size of each column (row)
     */
    private int[] sizes(Container parent, boolean horizontal, boolean preferred) {
        int[] sizes = new int[horizontal ? columnCount : rowCount];
        for (int pass = 1; pass <= 2; pass++) {
            for (Component comp : parent.getComponents()) {
                GridConstraints c = constraints.get(comp);
                if (c == null || !comp.isVisible()) {
                    continue;
                }
                int start = horizontal ? c.column : c.row;
                int span = horizontal ? c.colSpan : c.rowSpan;
                int size = size(comp, c, horizontal, preferred);
                if (span == 1 && pass == 1) {
                    sizes[start] = Math.max(sizes[start], size);
                } else if (span > 1 && pass == 2) {
                    int have = (span - 1) * (horizontal ? hGap : vGap);
                    for (int i = start; i < start + span; i++) {
                        have += sizes[i];
                    }
                    sizes[start + span - 1] += Math.max(0, size - have);
                }
            }
        }
        return sizes;
    }

    /**
     * @return the column (row) sizes for the available space
     */
    private int[] distribute(Container parent, boolean horizontal, int available) {
        int[] sizes = sizes(parent, horizontal, true);
        int gaps = offsets(sizes, horizontal, 0)[sizes.length] - sum(sizes);
        int extra = available - gaps - sum(sizes);
        if (extra < 0) {
            int[] min = sizes(parent, horizontal, false);
            int room = sum(sizes) - sum(min);
            for (int i = 0; i < sizes.length && room > 0; i++) {
                sizes[i] -= (int) ((long) (sizes[i] - min[i]) * Math.min(-extra, room) / room);
            }
            return sizes;
        }
        boolean[] grow = growing(parent, horizontal, GridConstraints.SIZEPOLICY_WANT_GROW);
        if (count(grow) == 0) {
            grow = growing(parent, horizontal, GridConstraints.SIZEPOLICY_CAN_GROW);
        }
        int growCount = count(grow);
        for (int i = 0, given = 0; i < sizes.length && growCount > 0; i++) {
            if (grow[i]) {
                int share = ++given == growCount ? extra - (growCount - 1) * (extra / growCount) : extra / growCount;
                sizes[i] += share;
            }
        }
        return sizes;
    }

    private boolean[] growing(Container parent, boolean horizontal, int policy) {
        boolean[] grow = new boolean[horizontal ? columnCount : rowCount];
        for (Component comp : parent.getComponents()) {
            GridConstraints c = constraints.get(comp);
            if (c != null && comp.isVisible() && ((horizontal ? c.hSizePolicy : c.vSizePolicy) & policy) != 0) {
                int start = horizontal ? c.column : c.row;
                for (int i = start; i < start + (horizontal ? c.colSpan : c.rowSpan); i++) {
                    grow[i] = true;
                }
            }
        }
        return grow;
    }

    /**
     * The component's preferred (or, when it may shrink, minimum) width or height: the constraint's
     * size where given, not above the constraint's maximum nor below the minimum, plus the indent.
     */
    private static int size(Component comp, GridConstraints c, boolean horizontal, boolean preferred) {
        int min = size(comp.getMinimumSize(), c.minimumSize, horizontal);
        int max = size(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE), c.maximumSize, horizontal);
        int pref = Math.max(min, Math.min(max, size(comp.getPreferredSize(), c.preferredSize, horizontal)));
        int policy = horizontal ? c.hSizePolicy : c.vSizePolicy;
        int size = preferred || (policy & GridConstraints.SIZEPOLICY_CAN_SHRINK) == 0 ? pref : min;
        return horizontal ? size + c.indent * 10 : size;
    }

    private static int size(Dimension own, Dimension given, boolean horizontal) {
        int value = given == null ? -1 : horizontal ? given.width : given.height;
        return value >= 0 ? value : horizontal ? own.width : own.height;
    }

    private static int sum(int[] values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum;
    }

    private static int count(boolean[] flags) {
        int count = 0;
        for (boolean flag : flags) {
            count += flag ? 1 : 0;
        }
        return count;
    }
}
