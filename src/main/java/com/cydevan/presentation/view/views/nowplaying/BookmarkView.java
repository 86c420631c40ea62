/*
 * Declares what the presenters may ask of the bookmark list: set it up, render bookmarks, show or
 * hide the empty-list message, open the edit-note dialog, show messages, return to now playing and
 * report the screen name. The loading and contextual-action-bar calls come from LoadDataView and
 * CabMenu.
 */
package com.cydevan.presentation.view.views.nowplaying;

import com.cydevan.presentation.model.BookmarkModel;
import com.cydevan.presentation.view.views.LoadDataView;
import com.cydevan.presentation.view.views.toolbar.CabMenu;

import java.util.List;

/**
 * The bookmark list, driven by BookmarkPresenter and BookmarkCabPresenter.
 */
public interface BookmarkView extends LoadDataView, CabMenu {
    void initializeView();

    void renderBookmarks(List<BookmarkModel> bookmarks);

    void showNoBookmarksMessage();

    void hideNoBookmarksMessage();

    void createEditNoteDialog(String bookmarkNote);

    void showMessage(String message);

    void goToNowPlaying();

    void setGaScreenName();
}
