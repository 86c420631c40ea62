/*
 * Sort dialog contract: read the labels, build the list with a preselected row, apply a chosen
 * row.
 */
package com.cydevan.presentation.view.dialog;

import java.util.List;

public interface SortDialogView extends DialogView {
    void changeSort(int position);

    List<String> getSortItems();

    void setupListView(List<String> dateTypes, int selectedSort, boolean b);
}
