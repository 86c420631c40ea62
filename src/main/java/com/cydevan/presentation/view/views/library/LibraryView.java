package com.cydevan.presentation.view.views.library;

import com.cydevan.presentation.model.LibraryBookModel;
import com.cydevan.presentation.view.views.GridView;
import com.cydevan.presentation.view.views.LoadCloudDataView;
import com.cydevan.presentation.view.views.RefreshView;
import com.cydevan.presentation.view.views.toolbar.CabMenu;
import com.cydevan.presentation.view.views.toolbar.LibraryToolbarView;

import java.util.List;

/**
 * The library grid, driven by LibraryPresenter; it is also the book view, the refresh view and
 * the contextual action bar of its screen.
 */
public interface LibraryView extends LoadCloudDataView, GridView, RefreshView, CabMenu, LibraryBookView, LibraryToolbarView {
    void renderBooks(List<LibraryBookModel> books);

    void showMessage(String message);

    void hideMessage();

    void goToFilterView();

    void setupScrollListener();

    void setGaScreenName();
}
