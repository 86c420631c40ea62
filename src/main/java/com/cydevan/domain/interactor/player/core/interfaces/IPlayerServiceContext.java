/*
 * Holds the service-side state shared by ServiceStarted, GainedAudioFocus and LostAudioFocus: a
 * pending play request and the running flag.
 */
package com.cydevan.domain.interactor.player.core.interfaces;

public interface IPlayerServiceContext {


    boolean isShouldPlayWhenReady();

    void setPlayRequest(boolean playRequest);

    boolean isRunning();

    void setState(IPlayerState.States state);

    void seekTo(long trackSeekPos);

    void playPause();

}
