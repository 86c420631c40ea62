package com.cydevan.presentation.view.views.store;

import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.view.views.GridView;
import com.cydevan.presentation.view.views.LoadCloudDataView;

import java.util.ArrayList;

/**
 * A paged grid of store books, driven by the BaseBrowsPresenter family.
 */
public interface CategoryView extends LoadCloudDataView, GridView {
    void render(ArrayList<CategoryBookModel> books, int pageIndex);

    void goToLongDescriptionView(String bookId);

    void setupShareIntent(String url, String title);
}
