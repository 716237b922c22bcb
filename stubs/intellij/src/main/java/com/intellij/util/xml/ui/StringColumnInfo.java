// Stand-in for the IntelliJ platform: a column showing text.
package com.intellij.util.xml.ui;

import com.intellij.util.ui.ColumnInfo;

public class StringColumnInfo<T> extends ColumnInfo<T, String> {

    public StringColumnInfo(String name) {
        super(name);
    }
}
