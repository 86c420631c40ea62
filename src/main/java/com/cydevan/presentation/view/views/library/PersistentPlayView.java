package com.cydevan.presentation.view.views.library;

/**
 * The play bar shown above the bottom navigation, driven by PersistentPlayPresenter.
 */
public interface PersistentPlayView {
    void showPersistentPlayBar();

    void hidePersistentPlayBar();

    void showPlayButton();

    void showPauseButton();

    void hidePlayPauseButtons();

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setImage(String coverImgUrl);

    void goToNowPlayingView();
}
