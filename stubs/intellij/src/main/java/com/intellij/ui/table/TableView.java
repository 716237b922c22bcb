// Stand-in for the IntelliJ platform: a JTable over a ListTableModel that selects and sorts by item.
package com.intellij.ui.table;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultRowSorter;
import javax.swing.JTable;
import javax.swing.RowSorter;

import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

/**
 * A sortable model gets a row sorter that orders the rows' items with the columns' comparators,
 * first by the model's sorted column; the model's item list keeps its order.
 */
public class TableView<Item> extends JTable {

    private static final long serialVersionUID = 1L;

    private final ListTableModel<Item> listModel;

    public TableView(ListTableModel<Item> model) {
        super(model);
        this.listModel = model;
        if (model.isSortable()) {
            setRowSorter(new ItemSorter<>(model));
        }
    }

    /**
     * Selects the rows of the given items.
     */
    public void setSelection(Collection<Item> selection) {
        clearSelection();
        List<Item> items = listModel.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (selection.contains(items.get(i))) {
                int row = convertRowIndexToView(i);
                addRowSelectionInterval(row, row);
            }
        }
    }

    /**
     * @return the item of the selected row, null when none is selected
     */
    public Item getSelectedObject() {
        int row = getSelectedRow();
        return row < 0 ? null : listModel.getItems().get(convertRowIndexToModel(row));
    }

    private static class ItemSorter<Item> extends DefaultRowSorter<ListTableModel<Item>, Integer> {

        ItemSorter(ListTableModel<Item> model) {
            setModelWrapper(new ModelWrapper<ListTableModel<Item>, Integer>() {
                @Override
                public ListTableModel<Item> getModel() {
                    return model;
                }

                @Override
                public int getColumnCount() {
                    return model.getColumnCount();
                }

                @Override
                public int getRowCount() {
                    return model.getRowCount();
                }

                @Override
                public Object getValueAt(int row, int column) {
                    return model.getItems().get(row);
                }

                @Override
                public Integer getIdentifier(int row) {
                    return row;
                }
            });
            ColumnInfo<Item, ?>[] columns = model.getColumnInfos();
            for (int i = 0; i < columns.length; i++) {
                Comparator<Item> comparator = columns[i].getComparator();
                if (comparator == null) {
                    setSortable(i, false);
                } else {
                    setComparator(i, comparator);
                }
            }
            setSortKeys(List.of(new RowSorter.SortKey(model.getSortedColumn(), model.getSortOrder())));
        }
    }
}
