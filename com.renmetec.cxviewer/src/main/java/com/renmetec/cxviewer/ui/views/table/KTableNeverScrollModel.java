/*
 * Keeps columns sized as shares of one total so that together they fill the table's client width.
 * Widths stored in the parent model are weights that add up to FACTOR. initialize turns the
 * initial pixel widths into weights. getColumnWidth turns a weight back into pixels of the current
 * client area. setColumnWidth turns a new pixel width into a weight and rescales the columns to
 * its right so the total stays FACTOR. initialize has to run before widths are read, since until
 * then FACTOR is only the scale and not the weight total.
 */
package com.renmetec.cxviewer.ui.views.table;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableDefaultModel;

/**
 * A k table model that never scrolls and adjusts itself when fields are resized.
 */
public abstract class KTableNeverScrollModel extends KTableDefaultModel {

    protected int FACTOR = 10000;

    protected KTable parentTable;

    public KTableNeverScrollModel(KTable table) {
        this.parentTable = table;
    }

    @Override
    public void initialize() {
        super.initialize();
        // sum up the initial column widths
        int scalingFactor = 1;
        for (int col = 0; col < getColumnCount(); col++) {
            int colWidth = getInitialColumnWidth(col);
            scalingFactor += colWidth;
        }
        // scale existing column Widths relative to the total width using the factor
        for (int col = 0; col < getColumnCount(); col++) {
            super.setColumnWidth(col, (int) (((double) getInitialColumnWidth(col) / scalingFactor) * FACTOR));
        }
        // set the factor from the actual sum of the columns widths
        int sum = 0;
        for (int col = 0; col < getColumnCount(); col++) {
            sum += super.getColumnWidth(col);
        }
        // Truncation leaves the weights a little short of the scale. For example, initial widths
        // 100 and 300 give a divisor of 401 and weights 2493 and 7481, so FACTOR becomes 9974.
        FACTOR = sum;
    }

    @Override
    public int getColumnWidth(int col) {
        // With weight 2493 of 9974 and a 401-pixel client area, the result is (int)(400 * 0.2499)
        // = 99 pixels. Without a live table, the share comes back as a rounded percentage instead.
        double colPercent = (double) super.getColumnWidth(col) / FACTOR;
        if (parentTable != null && !parentTable.isDisposed()) {
            return (int) ((parentTable.getClientArea().width - 1) * colPercent);
        }
        return (int) Math.round(colPercent * 100);
    }

    @Override
    public void setColumnWidth(int col, int value) {
        double widthValue;
        int tableWidth = parentTable.getClientArea().width;

        if (value == 0) {
            // A width of 0 counts as one pixel.
            widthValue = (double) 1 / tableWidth;
        } else {
            widthValue = (double) value / tableWidth;
        }

        if (col != getColumnCount() - 1) {//Not the last column
            int currColIndex = col + 1;
            int colCount = getColumnCount();
            int weightsum = 0;
            for (int i = currColIndex; i < colCount; i++) {
                weightsum += super.getColumnWidth(i);
            }

            // The +1 on both sums keeps the ratio divisor below non-zero even when the right-hand
            // columns have no weight.
            int prevLeftColsSum = weightsum + 1;
            weightsum += super.getColumnWidth(col) + 1;

            int currColPrevSize = super.getColumnWidth(col);
            int currColNewSize = (int) (widthValue * FACTOR);
            if (currColNewSize == currColPrevSize) {//Column size not change
                return;
            }

            super.setColumnWidth(col, currColNewSize);

            // The columns to the right share the remaining weight in their old proportions, and
            // each gets at least 10 pixels' worth. For example, with weights 2493 and 7481, FACTOR
            // 9974 and a 400-pixel table, setting column 0 to 200 pixels gives it 4987 and column
            // 1 gets 4987, so the sum is 9974 and needs no correction.
            int roomForLeftCols = (weightsum - currColNewSize);
            int minColSize = (int) ((double) 10 / tableWidth * FACTOR);//At least 10 pixels
            for (int i = col + 1; i < getColumnCount(); i++) {
                double colPrevSizeRatio = (double) super.getColumnWidth(i) / prevLeftColsSum;
                int colNewSize = (int) (roomForLeftCols * colPrevSizeRatio);

                if (colNewSize < minColSize) {
                    colNewSize = minColSize;
                }
                super.setColumnWidth(i, colNewSize);
            }

            // In some cases roundings can lead to total width != 100%, then
            // adjust the last column
            int sum = 0;
            for (int i = 0; i < colCount; i++) {
                sum += super.getColumnWidth(i);
            }
            if (sum > FACTOR) {
                super.setColumnWidth(colCount - 1, super.getColumnWidth(colCount - 1) - (sum - FACTOR));
            } else if (sum < FACTOR) {
                super.setColumnWidth(colCount - 1, super.getColumnWidth(colCount - 1) + (FACTOR - sum));
            }
        } else {
            // Resizing the last column changes only its own weight, so the total may then differ
            // from FACTOR.
            super.setColumnWidth(col, (int) (widthValue * FACTOR));
        }
    }

}
