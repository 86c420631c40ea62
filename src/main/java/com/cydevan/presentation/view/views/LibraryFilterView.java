/*
 * Declares dialogs and label setters for storage, progress and runtime filters. Option lists come
 * back as string lists, and two of the dialogs take a selected index.
 */
package com.cydevan.presentation.view.views;

import java.util.List;

public interface LibraryFilterView {

    void showStorageFilterDialog(int selectedIndex);

    void showRuntimeFilterDialog(float minRuntime, float maxRuntime, String selectedValues);

    void showProgressFilterDialog(int selectedIndex);

    List<String> getProgressFilterArray();

    List<String> getTitleStorageArray();

    void setTitleStorageFilterText(String text);

    void setProgressFilterText(String text);

    void setRuntimeFilterText(String minRuntimeString);
}
