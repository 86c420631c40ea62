/*
 * Streams ProgressEntity values for playback, for the downloader, or for whichever of the two
 * applies to the playing track, chosen by Params.type. Each mode starts from a seed value merged
 * with filtered event-bus and player events, mapped to a boolean. switchMap turns each boolean
 * into either an interval that polls progress on the injected scheduler or a single snapshot,
 * dropping the previous timer whenever a new value arrives. Play progress is expressed in
 * thousandths of the track duration, and download progress as the downloader reports it.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.ProgressEntity;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

public class GetPlayDownloadProgress extends UseCase<ProgressEntity, GetPlayDownloadProgress.Params> {

    public static final int FOR_PLAYING = 1;

    public static final int FOR_DOWNLOAD = 2;

    public static final int FOR_BOTH = 3;

    private final IPlayer player;
    private final DownloadStateController downloaderService;
    private final EventBus eventBus;
    private final Scheduler scheduler;

    public GetPlayDownloadProgress(@Named("ThreadExecutor") Scheduler threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   IPlayer player,
                                   DownloadStateController downloaderService,
                                   EventBus eventBus,
                                   Scheduler scheduler) {
        // The post-execution thread's scheduler fills the UseCase scheduler argument. The
        // scheduler field is used only for the interval timers below.
        super(postExecutionThread.getScheduler(), postExecutionThread);

        this.player = player;
        this.downloaderService = downloaderService;
        this.eventBus = eventBus;
        this.scheduler = scheduler;
    }

    @Override
    protected Observable<ProgressEntity> buildUseCaseObservable(Params params) {
        // Any type other than FOR_DOWNLOAD or FOR_PLAYING takes the combined path, FOR_BOTH
        // included.
        if (params.type == FOR_DOWNLOAD) {
            return getDownloadProgressObservable();
        } else if (params.type == FOR_PLAYING) {
            return getPlayProgressObservable();
        } else {
            return getPlayDownloadProgressObservable();
        }
    }

    private Observable<ProgressEntity> getPlayProgressObservable() {
        // The listed player events map to false, so after a track change, seek or pause the
        // switchMap decides from player.isPlaying() alone. Values from getPlayState are used as
        // given.
        return player.getPlayState()
                .mergeWith(player.getEvents()
                        .map(PlayEvent::getEvent)
                        .filter(events -> events == PlayEvent.Events.TRACK_CHANGED
                                || events == PlayEvent.Events.PLAYBACK_SEEKED
                                || events == PlayEvent.Events.PLAYBACK_PAUSED)
                        .map(events -> false))
                .switchMap(aBoolean -> {
                    // The interval starts at 0, so the first value appears at once and then every
                    // 500 ms until the next upstream value replaces it.
                    if (aBoolean || player.isPlaying()) {
                        return Observable
                                .interval(0, 500, TimeUnit.MILLISECONDS, scheduler)
                                .map(aLong -> getPlayProgress());
                    } else {
                        return Observable.just(getPlayProgress());
                    }
                });
    }

    private Observable<ProgressEntity> getPlayDownloadProgressObservable() {
        // The seed is computed once when the observable is built and then acts as the flag for
        // getPlayProgressObservable(Boolean). Of the merged bus and player events, only
        // PLAYBACK_STARTED maps to true; every other listed event maps to false.
        return Observable.just(
                player.getCurrentTrack().map(TrackEntity::isDownloaded).orDefault(() -> false)
        ).mergeWith(eventBus
                .toObservable()
                .filter(event ->
                        event == Events.DOWNLOAD_COMPLETE
                                || event == Events.DOWNLOAD_STARTED
                                || event == Events.ACTIVE_BOOK_CHANGED
                                || event == Events.DOWNLOAD_TRACK_COMPLETE)
                .mergeWith(player.getEvents()
                        .map(PlayEvent::getEvent)
                        .filter(events -> events == PlayEvent.Events.TRACK_CHANGED
                                || events == PlayEvent.Events.PLAYBACK_SEEKED
                                || events == PlayEvent.Events.PLAYBACK_PAUSED
                                || events == PlayEvent.Events.PLAYBACK_STARTED)
                ).map(event -> event == PlayEvent.Events.PLAYBACK_STARTED))
                .switchMap(aBoolean -> {
                    // Track state is read again for every value, so the choice below follows the
                    // player and downloader at event time rather than at build time.
                    boolean isDownloaded = player.getCurrentTrack().map(TrackEntity::isDownloaded).orDefault(() -> false);

                    // The defaults -2 and -1 differ so that a missing playing track never equals a
                    // missing downloading track. Only track order is compared here, not book id.
                    int playingTrack = player.getCurrentTrack()
                            .map(TrackEntity::getOrder)
                            .orDefault(() -> -2);

                    int downloadingTrack = downloaderService.getCurrentTrack()
                            .map(TrackEntity::getOrder)
                            .orDefault(() -> -1);

                    if (isDownloaded) {
                        return getPlayProgressObservable(aBoolean);
                    } else {
                        if (downloadingTrack == playingTrack) {
                            // Polls the downloader every 500 ms after a 1 ms initial delay.
                            return Observable.interval(1, 500, TimeUnit.MILLISECONDS, scheduler)
                                    .map(aLong -> getDownloadProgress());
                        } else {
                            // The playing track is neither downloaded nor the one being
                            // downloaded, so a single DOWNLOAD entity with progress 0 and no track
                            // index is emitted.
                            return Observable.just(getDownloadProgress(0));
                        }
                    }
                });
    }


    private ObservableSource<? extends ProgressEntity> getPlayProgressObservable(Boolean aBoolean) {
        // Unlike the play-only path, ticking requires both the flag and player.isPlaying(). With a
        // false flag, one snapshot is emitted even during playback.
        if (aBoolean && player.isPlaying()) {
            return Observable
                    .interval(0, 500, TimeUnit.MILLISECONDS, scheduler)
                    .map(aLong -> getPlayProgress());
        } else {
            return Observable.just(getPlayProgress());
        }
    }

    private Observable<ProgressEntity> getDownloadProgressObservable() {
        // The seed is downloaderService.isRunning() at build time. DOWNLOAD_COMPLETE and
        // ACTIVE_BOOK_CHANGED map to false, while DOWNLOAD_STARTED and DOWNLOAD_TRACK_COMPLETE map
        // to the downloader's running state at that moment.
        return Observable.just(downloaderService.isRunning())
                .mergeWith(eventBus
                        .toObservable()
                        .filter(event ->
                                event == Events.DOWNLOAD_COMPLETE
                                        || event == Events.DOWNLOAD_STARTED
                                        || event == Events.ACTIVE_BOOK_CHANGED
                                        || event == Events.DOWNLOAD_TRACK_COMPLETE)
                        .map(events -> events != Events.DOWNLOAD_COMPLETE
                                && events != Events.ACTIVE_BOOK_CHANGED
                                && downloaderService.isRunning()))
                .switchMap(aBoolean -> {
                    // Polls once per second, starting at once, only while a download runs for the
                    // playing book. Otherwise one entity with progress -1 and no track index is
                    // emitted.
                    if (aBoolean && isPlayingBookSameAsDownloadingBook()) {
                        return Observable
                                .interval(0, 1000, TimeUnit.MILLISECONDS, scheduler)
                                .map(aLong -> getDownloadProgress());
                    } else {
                        return Observable.just(getDownloadProgress(-1));
                    }
                });
    }

    private ProgressEntity getPlayProgress() {
        // Without a current track, an empty ProgressEntity with no progress type is returned.
        return player.getCurrentTrack().map(track -> {
            ProgressEntity trackProgress = new ProgressEntity();
            // For example, a play time of 30000 over a duration of 120000 gives 0.25, stored as
            // 250. Dividing by a zero duration gives NaN for a zero play time, which the int cast
            // turns into 0, or Infinity for a positive one, which becomes Integer.MAX_VALUE.
            float percent = (float) player.getPlayTime() / (float) player.getTrackDuration();
            trackProgress.setProgress((int) (percent * 1000));
            trackProgress.setProgressType(ProgressEntity.ProgressType.PLAY);
            trackProgress.setTrackIndex(track.getOrder());
            trackProgress.setTrackName(track.getLabel());
            trackProgress.setTrackDuration(player.getTrackDuration());
            trackProgress.setPlayTime(player.getPlayTime());

            return trackProgress;
        }).orDefault(ProgressEntity::new);
    }

    private boolean isPlayingBookSameAsDownloadingBook() {
        long playingBookId = player.getCurrentBookId().orDefault(() -> -1L);
        long downloadingBookId = downloaderService.getCurrentBookId().orDefault(() -> -1L);

        // No playing book (-1) counts as a match, so download progress still polls when nothing is
        // playing. With playing book 7 and downloading book 9 it does not.
        return (playingBookId == -1) || (playingBookId == downloadingBookId);
    }

    private ProgressEntity getDownloadProgress() {
        // When the downloader has no current track, the entity takes the playing track's order, or
        // 0 without one, and still reads the downloader's progress.
        return downloaderService.getCurrentTrack()
                .map(track -> {
                    ProgressEntity downloadProgress = new ProgressEntity();
                    downloadProgress.setTrackIndex(track.getOrder());
                    downloadProgress.setProgressType(ProgressEntity.ProgressType.DOWNLOAD);
                    downloadProgress.setProgress(downloaderService.getProgress());

                    return downloadProgress;
                })
                .orDefault(() -> {
                    ProgressEntity downloadProgress = new ProgressEntity();
                    downloadProgress.setTrackIndex(
                            player.getCurrentTrack()
                                    .map(TrackEntity::getOrder)
                                    .orDefault(() -> 0));
                    downloadProgress.setProgressType(ProgressEntity.ProgressType.DOWNLOAD);
                    downloadProgress.setProgress(downloaderService.getProgress());

                    return downloadProgress;
                });
    }


    /**
     * Builds a DOWNLOAD entity with a fixed progress value and no track index; callers pass 0 or
     * -1.
     */
    private ProgressEntity getDownloadProgress(int progress) {
        ProgressEntity downloadProgress = new ProgressEntity();
        downloadProgress.setProgressType(ProgressEntity.ProgressType.DOWNLOAD);
        downloadProgress.setProgress(progress);

        return downloadProgress;
    }

    /**
     * Instances come only from the three factory methods, so type is always one of FOR_PLAYING,
     * FOR_DOWNLOAD or FOR_BOTH.
     */
    public static class Params {
        public final int type;

        private Params(int type) {
            this.type = type;
        }

        public static Params forDownloading() {
            return new Params(FOR_DOWNLOAD);
        }

        public static Params forPlaying() {
            return new Params(FOR_PLAYING);
        }

        public static Params forBoth() {
            return new Params(FOR_BOTH);
        }
    }
}
