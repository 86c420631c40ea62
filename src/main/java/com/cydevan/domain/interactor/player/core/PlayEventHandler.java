/*
 * Maps user control PlayEvents onto calls on an IPlayer; kinds not listed in the switch are
 * ignored.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.utilities.PlayEvent;

import javax.inject.Inject;

public class PlayEventHandler {
    @Inject
    public PlayEventHandler() {
    }

    public void handelEvent(PlayEvent event, IPlayer player){
        switch (event.getEvent()){
            // Pause goes through the toggle, guarded by isPlaying, so a pause request on a player
            // that is not playing does not start playback.
            case PLAYER_PAUSE:
                if (player.isPlaying())
                    player.playPause();
                break;
            case PLAYER_PLAY_PAUSE:
                player.playPause();
                break;
            case PLAYER_NEXT_TRACK:
                player.nextTrack();
                break;
            case PLAYER_PREVIOUS_TRACK:
                player.previousTrack();
                break;
            case PLAYER_SKIP_BACKWARD_TIME:
                player.skipBackTime();
                break;
            case PLAYER_SKIP_FORWARD_TIME:
                player.skipForwardTime();
                break;
            case PLAYER_SEEK_TO:
                // The seek target travels in the event's extra value.
                player.seekTo(event.getExtra());
                break;
        }
    }
}
