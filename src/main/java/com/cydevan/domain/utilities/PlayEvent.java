/*
 * Carries one playback event kind plus an optional position; events built without a position
 * report -1 from getExtra.
 */
package com.cydevan.domain.utilities;

public class PlayEvent {
    public enum Events {
        //user interaction
        PLAYER_PLAY_PAUSE, PLAYER_PAUSE, PLAYER_NEXT_TRACK, PLAYER_PREVIOUS_TRACK, PLAYER_SKIP_BACKWARD_TIME,
        PLAYER_SKIP_FORWARD_TIME, PLAYER_SEEK_TO, BOOKMARK, STOP_AUDIO_PLAYER, TRACK_COMPLETE,

        //actual play state
        PLAYBACK_STARTED, PLAYBACK_PAUSED, PLAYBACK_SEEKED, TRACK_CHANGED, PLAY_SPEED_CHANGED,
        SERVICE_STOPPED, SERVICE_STARTED, LOST_AUDIO_FOCUS, GAINED_AUDIO_FOCUS
    }

    private Events event;
    private final long atPosition;

    public PlayEvent(Events event) {
        this.event = event;
        // -1 marks that no position applies, so callers must check for it before treating getExtra
        // as a position.
        atPosition = -1;
    }

    public PlayEvent(Events event, long atPosition) {
        this.event = event;
        this.atPosition = atPosition;
    }

    /**
     * Returns the position given at construction, or -1 from the single-argument constructor.
     */
    public long getExtra() {
        return atPosition;
    }

    public Events getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "PlayEvent{" +
                "event=" + event +
                ", extra=" + atPosition +
                '}';
    }
}
