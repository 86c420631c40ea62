/*
 * Lists what the presenter sets on the now-playing screen: the book image and title, the track
 * text, times and progress, the skip intervals, the playing and downloading states, and the
 * overall time remaining, plus dialogs, navigation and analytics calls. Paired methods switch each
 * state both ways, such as setPlaying and setPaused, or setDownloading and setNotDownloading.
 */
package com.cydevan.presentation.view.views.nowplaying;

import java.util.List;

/**
 * The now-playing screen, driven by NowPlayingPresenter.
 */
public interface NowPlayingView {
    void loadBookImage(String url);

    void setToolbarBookTitle(String title);

    void setTrackText(String text);

    void setTrackDuration(String text);

    void setTrackElapsedTime(String text);

    void setPlayProgress(int progress);

    void setDownloadProgress(int progress);

    void setTrackSkipTime(String seekBack, String seekForward);

    /**
     * The only method here that returns data to the presenter; every other method returns void.
     */
    List<String> getSkipTimeText();

    void setupPlayProgressBar();

    void setDownloading();

    void setNotDownloading();

    void setPaused();

    void setPlaying();

    void showOverallTimeRemaining(String overallProgressDisplay, String overallTimeRemaining);

    void hideOverallTimeRemaining();

    void createBookmarkToast();

    void showAddNoteDialog();

    void createSleepTimerDialog();

    void createPlaySpeedDialog();

    void goToBookLongDescriptionView(String bookId);

    void goToTrackListBookmarkView();

    void setGaScreenName();

    void sendGaButtonPressEvent(String label);
}
