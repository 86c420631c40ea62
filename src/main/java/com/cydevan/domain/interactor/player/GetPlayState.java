/*
 * Publishes the player's state as a pair of a state code and a track label, and recomputes it
 * whenever a download, book, track or playback event arrives. Each run first reads whether the
 * current track is downloaded. A downloaded track reports playing or paused. Any other track
 * reports downloading only when the running download's book and track match the player's. The
 * label is "Track n" for the current track, or a fixed placeholder when the player has none.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.Pair;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class GetPlayState extends UseCase<Pair<Integer, String>, Void> {

    /**
     * State codes emitted as the first element of the pair.
     */
    public static final int PLAYING = 1;
    public static final int PAUSED = 2;
    public static final int TRACK_DOWNLOADING = 3;
    public static final int TRACK_NOT_DOWNLOADED = 4;

    private final PlayerImp player;
    private final DownloadStateController downloadStateController;
    private EventBus eventBus;

    @Inject
    public GetPlayState(
            @Named("ThreadExecutor") Scheduler threadExecutor,
            PostExecutionThread postExecutionThread,
            PlayerImp player,
            DownloadStateController downloadStateController,
            EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.player = player;
        this.downloadStateController = downloadStateController;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Pair<Integer, String>> buildUseCaseObservable(Void entity) {
        // defer makes the downloaded check run again on every resubscription that repeatWhen
        // causes; a plain just would keep the value read when the observable was built. A player
        // without a current track counts as not downloaded.
        return Observable.defer(() -> Observable.just(player.getCurrentTrack().map(TrackEntity::isDownloaded).orDefault(() -> false)))
                .switchMap(isDownloaded -> {
                    if(isDownloaded) {
                        return Observable.just(player.isPlaying())
                                .map(isPlaying -> {
                                    if(isPlaying) {
                                        return new Pair<>(PLAYING, player.getCurrentTrack().map(GetPlayState.this::getFormattedTrackName).orDefault(() -> "Track list downloading"));
                                    } else {
                                        return new Pair<>(PAUSED, player.getCurrentTrack().map(GetPlayState.this::getFormattedTrackName).orDefault(() -> "Track list downloading"));
                                    }
                                });
                    } else {
                        return Observable.just(downloadStateController.isRunning())
                                .map(isRunning -> {
                                    if(isRunning) {
                                        // Absent values default to -1 on both sides. If the
                                        // running download and the player both lack a current
                                        // track and a book id, they compare equal and
                                        // TRACK_DOWNLOADING is emitted.
                                        long currentDownloadBookId = downloadStateController.getCurrentBookId().orDefault(() -> -1L);
                                        int currentDownloadTrackOrder = downloadStateController.getCurrentTrack().map(TrackEntity::getOrder).orDefault(() -> -1);

                                        // Holds the order of the player's current track, which is
                                        // matched against the download's track order below.
                                        int playerBookId = player.getCurrentTrack().map(TrackEntity::getOrder).orDefault(() -> -1);

                                        if(currentDownloadTrackOrder == playerBookId && currentDownloadBookId == player.getCurrentBookId().orDefault(() -> -1L)) {
                                            return new Pair<>(TRACK_DOWNLOADING, player.getCurrentTrack().map(GetPlayState.this::getFormattedTrackName).orDefault(() -> "Track list downloading"));
                                        } else {
                                            return new Pair<>(TRACK_NOT_DOWNLOADED, player.getCurrentTrack().map(GetPlayState.this::getFormattedTrackName).orDefault(() -> "Track list downloading"));
                                        }
                                    } else {
                                        return new Pair<>(TRACK_NOT_DOWNLOADED, player.getCurrentTrack().map(GetPlayState.this::getFormattedTrackName).orDefault(() -> "Track list downloading"));
                                    }
                                });
                    }
                })
                .repeatWhen(observable -> eventBus
                        .toObservable()
                        .mergeWith(player.getEvents().map(PlayEvent::getEvent))
                        .filter(event ->
                                event == Events.DOWNLOAD_TRACK_COMPLETE ||
                                event == Events.DOWNLOAD_TRACK_STARTED ||
                                event == Events.DOWNLOAD_STARTED ||
                                event == Events.DOWNLOAD_COMPLETE ||
                                event == Events.ACTIVE_BOOK_CHANGED ||
                                event == Events.AUDIO_TRACK_CHANGED ||
                                event == PlayEvent.Events.PLAYBACK_STARTED ||
                                event == PlayEvent.Events.PLAYBACK_PAUSED));
    }

    /**
     * One is added to the order, so order 0 becomes "Track 1".
     */
    private String getFormattedTrackName(TrackEntity track) {
        return String.format(Locale.US, "Track %d", track.getOrder() + 1);
    }

}
