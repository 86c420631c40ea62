package com.cydevan.presentation.view.views.toolbar;

/**
 * A list that opens a contextual action bar while items are selected; driven by CabPresenter.
 */
public interface CabMenu {
    void startActionMode();

    void stopActionMode();

    void notifyDataSetChanged();

    void updateTitle(String title);

    boolean isCabMenuVisible();
}
