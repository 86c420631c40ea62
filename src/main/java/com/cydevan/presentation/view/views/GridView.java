/*
 * Declares setup and change of a grid's column count, and a check for page items.
 */
package com.cydevan.presentation.view.views;

public interface GridView {

    void setupGrid(int columnCount);

    int getColumnCount();

    void updateColumnCount(int columnChange);

    boolean hasPageItems();
}
