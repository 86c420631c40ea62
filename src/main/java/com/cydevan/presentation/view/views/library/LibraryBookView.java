package com.cydevan.presentation.view.views.library;

/**
 * The actions on one library book, driven by LibraryBookPresenter.
 */
public interface LibraryBookView {
    void goToLibraryLongDescription(String bookId);

    void goToNowPlayingView();

    void setupShareIntent(String url, String title);
}
