/*
 * Two-state playing or paused contract that offers a toggle and a query.
 */
package com.cydevan.domain.interactor.player.core.interfaces;

public interface IPlayingState {
    enum State {PLAYING, PAUSED}

    boolean isPlaying();

    void playPause();

}
