// Stand-in for the IntelliJ platform: a table model with one item per row.
package com.intellij.util.ui;

import java.util.List;

import javax.swing.SortOrder;
import javax.swing.table.AbstractTableModel;

/**
 * Rows are the items of the list, in list order; a sortable model is shown sorted by the given
 * column first (see TableView). Subclasses say what a cell shows.
 */
public abstract class ListTableModel<Item> extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final ColumnInfo<Item, ?>[] columnInfos;
    private final List<Item> items;
    private final int sortedColumn;
    private final SortOrder sortOrder;

    public ListTableModel(ColumnInfo<Item, ?>[] columnInfos, List<Item> items, int selectedColumn, SortOrder order) {
        this.columnInfos = columnInfos;
        this.items = items;
        this.sortedColumn = selectedColumn;
        this.sortOrder = order;
    }

    public ColumnInfo<Item, ?>[] getColumnInfos() {
        return columnInfos;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getSortedColumn() {
        return sortedColumn;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public boolean isSortable() {
        // Always false here; IntelliJ reports what setSortable set.
        return false;
    }

    @Override
    public int getColumnCount() {
        return columnInfos.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnInfos[column].getName();
    }

    @Override
    public int getRowCount() {
        return items.size();
    }
}
