/*
 * Lets the presenter hand the categories to a page adapter and ask whether the view already has
 * items.
 */
package com.cydevan.presentation.view.views.store;

import com.cydevan.domain.entity.CategoryEntity;
import com.cydevan.presentation.view.views.LoadCloudDataView;

import java.util.List;

/**
 * The store's category tabs, driven by CategoryActivityPresenter.
 */
public interface BrowsView extends LoadCloudDataView {
    void setupPageAdapter(List<CategoryEntity> categories);

    boolean hasItems();
}
