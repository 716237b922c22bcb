// Stand-in for the IntelliJ platform: a column of a ListTableModel.
package com.intellij.util.ui;

import java.util.Comparator;

/**
 * A named column; its comparator orders the rows' items when the table sorts by it.
 */
public abstract class ColumnInfo<Item, Aspect> {

    private final String name;

    public ColumnInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return null: the column does not sort
     */
    public Comparator<Item> getComparator() {
        return null;
    }
}
