/*
 * Offers to move playback to the position last recorded by the sync repository, reading the sync
 * location once for the prompt text and again when the user accepts. Accepting starts the player
 * at that track and elapsed time. Declining writes the player's current play time back as the sync
 * position, replacing the recorded one.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.ISyncRepository;

import io.reactivex.Completable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SyncPlayPosition extends Message {

    private ISyncRepository syncRepository;
    private PlayerImp player;

    public SyncPlayPosition(
            ISyncRepository syncRepository,
            PlayerImp player) {
        this.syncRepository = syncRepository;
        this.player = player;
    }

    @Override
    public MessageEntity getMessage() {
        // Blocks the calling thread until the sync location arrives, and returns null when it is
        // empty, so callers must handle a null message.
        return syncRepository.getSyncLocation()
                .blockingGet()
                .map(syncEntity -> {
                    MessageEntity messageEntity = new MessageEntity();
                    messageEntity.setTitle("Sync");
                    messageEntity.setMessage("You were last listening to Track " + syncEntity.getResumeTrackIndex() +
                            " on " + syncEntity.getDevice() + ". Would you like to sync to " +
                            formatTime(syncEntity.getElapsedTime()) + "?");
                    messageEntity.setPositiveButton("Yes");
                    messageEntity.setNegativedButton("No");
                    return messageEntity;
                }).orDefault(() -> null);
    }

    /**
     * Treats its argument as milliseconds. Under 3,600,000 (one hour) it prints m:ss, and
     * otherwise h:mm:ss, with each part taken as the total minus the larger units. 125000 gives
     * "2:05" and 3725000 gives "1:02:05".
     */
    private String formatTime(long seconds) {
        if (seconds < 3600000) {
            return String.format(Locale.US, "%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(seconds)),
                    TimeUnit.MILLISECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(seconds)));
        } else {
            return String.format(Locale.US, "%01d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(seconds),
                    TimeUnit.MILLISECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(seconds)),
                    TimeUnit.MILLISECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(seconds)));
        }
    }

    @Override
    public Completable positiveAction() {
        // Fetches the location again rather than reusing the prompt's. When it is empty, the
        // Completable completes without starting playback.
        return syncRepository.getSyncLocation()
                .map(option -> option.ifSome(syncEntity -> {
                    // The stored track index is shown to the user as is, but it is passed to the
                    // player reduced by one.
                    player.start(syncEntity.getResumeTrackIndex() - 1, syncEntity.getElapsedTime());
                }))
                .ignoreElement();
    }

    @Override
    public Completable negativeAction() {
        return syncRepository.setSyncPosition(player.getPlayTime());
    }

}
