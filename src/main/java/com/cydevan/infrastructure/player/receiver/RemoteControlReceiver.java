/*
 * Links the AudioPlayer to a MediaSessionCompat in both directions. Outgoing, updateMeta and
 * updateState copy a PlayInfo and the player's live state onto the session. Incoming, the session
 * calls the overridden callbacks, which never touch the player but post PlayEvents on the shared
 * PublishSubject for its listeners to act on. register must run before any button press can
 * arrive, and unregister detaches the receiver again.
 */
package com.cydevan.infrastructure.player.receiver;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.cydevan.DI.PerAudioService;
import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Class RemoteControlReceiver shows the playing track on the media session (lock screen, headsets,
 * car) and turns the session's buttons into player commands on the event bus.
 */
@PerAudioService
public class RemoteControlReceiver extends MediaSessionCompat.Callback implements Receiver {

    /**
     * Bit mask of the transport actions the session advertises in every playback state; a callback
     * whose flag is missing here may not be offered by media controllers.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_FAST_FORWARD | PlaybackStateCompat.ACTION_REWIND
            | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;

    private final MediaSessionCompat mediaSession;
    private final AudioPlayer player;
    private final PublishSubject<PlayEvent> eventBus;
    private final Context context;

    @Inject
    public RemoteControlReceiver(MediaSessionCompat mediaSession,
                                 AudioPlayer player,
                                 @Named("PlayerEventBus") PublishSubject<PlayEvent> eventBus,
                                 Context context) {
        this.mediaSession = mediaSession;
        this.player = player;
        this.eventBus = eventBus;
        this.context = context;
    }

    @Override
    public void register() {
        // The callback is set before the session goes active, and unregister reverses the order,
        // so the session is never active without a receiver for its buttons.
        mediaSession.setCallback(this);
        mediaSession.setActive(true);
    }

    @Override
    public void unregister() {
        mediaSession.setActive(false);
        mediaSession.setCallback(null);
    }

    public void updateMeta(PlayInfo playInfo) {
        // Rebuilds the whole metadata on each call; the track number is trackIndex + 1, so an
        // index of 0 shows as track 1 of numberOfTracks.
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, playInfo.trackName)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, playInfo.bookTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, playInfo.author)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, playInfo.bookImageUri)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, playInfo.trackDuration)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, playInfo.trackIndex + 1)
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playInfo.numberOfTracks)
                .build());
    }

    public void updateState(PlayInfo playInfo) {
        // Uses the player's play-when-ready flag, so a track that is buffering while set to play
        // still shows as playing; every other case reports paused.
        int state = player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        // A speed of 0 or below falls back to 1: 0 gives normal speed, while 1.5 stays 1.5.
        float speed = playInfo.playSpeed > 0 ? playInfo.playSpeed : 1f;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, player.position(), speed)
                .build());
    }

    @Override
    public void onPlay() {
        // PLAY_PAUSE is sent only while the player is not playing, so a play press during playback
        // sends nothing.
        if (!player.isPlaying()) send(PlayEvent.Events.PLAYER_PLAY_PAUSE);
    }

    @Override
    public void onPause() {
        send(PlayEvent.Events.PLAYER_PAUSE);
    }

    @Override
    public void onSkipToNext() {
        send(PlayEvent.Events.PLAYER_NEXT_TRACK);
    }

    @Override
    public void onSkipToPrevious() {
        send(PlayEvent.Events.PLAYER_PREVIOUS_TRACK);
    }

    @Override
    public void onFastForward() {
        send(PlayEvent.Events.PLAYER_SKIP_FORWARD_TIME);
    }

    @Override
    public void onRewind() {
        send(PlayEvent.Events.PLAYER_SKIP_BACKWARD_TIME);
    }

    @Override
    public void onSeekTo(long pos) {
        // Unlike the other callbacks, this event carries a value: the target position from the
        // session.
        eventBus.onNext(new PlayEvent(PlayEvent.Events.PLAYER_SEEK_TO, pos));
    }

    @Override
    public void onStop() {
        send(PlayEvent.Events.STOP_AUDIO_PLAYER);
    }

    /**
     * Posts a command event that carries no value.
     */
    private void send(PlayEvent.Events command) {
        eventBus.onNext(new PlayEvent(command));
    }
}
