/*
 * Emits TRACK_PLAYING once on subscription and again each time a qualifying event arrives from the
 * event bus or the player's event stream. Each emission re-runs isCurrentPlayingTrackDownloaded.
 * Its result is discarded, but it records the downloader's current track order in
 * lastDownloadingTrackIndex. The DOWNLOAD_TRACK_COMPLETE filter later compares the playing track
 * against that stored value, so it sees the downloading track as of the previous emission.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * GetCurrentPlayingOrDownloading emits TRACK_PLAYING and emits it again whenever the playing track
 * changes, or when the track being downloaded completes and it is the playing track of the
 * playing book.
 */
public class GetCurrentPlayingOrDownloading extends UseCase<Integer, Void> {

  public static final int TRACK_PLAYING = 1;

  public static final int TRACK_DOWNLOADING = 1;
  private final IPlayer player;
  private final DownloadStateController downloader;
  private final EventBus eventBus;
  /**
   * Order of the downloader's track at the last emission, or -1 when the downloader had no current
   * track. It is written on each emission and read by the repeat filter.
   */
  private int lastDownloadingTrackIndex;

  @Inject
  public GetCurrentPlayingOrDownloading(
      @Named("ThreadExecutor") Scheduler threadExecutor,
      PostExecutionThread postExecutionThread,
      IPlayer player,
      DownloadStateController downloader,
      EventBus eventBus) {
    super(threadExecutor, postExecutionThread);

    this.player = player;
    this.downloader = downloader;
    this.eventBus = eventBus;
  }

  @Override
  protected Observable<Integer> buildUseCaseObservable(Void aVoid) {
    // defer makes the check run anew on every resubscription rather than once when the observable
    // is built, and map discards the boolean so only TRACK_PLAYING is emitted. repeatWhen
    // resubscribes each time the filtered event stream emits. Events from the bus and the player
    // are compared by reference with ==.
    return Observable
        .defer(() -> Observable.just(isCurrentPlayingTrackDownloaded())
            .map(aBoolean -> TRACK_PLAYING))
        .repeatWhen(observable -> eventBus
            .toObservable()
            .mergeWith(player.getEvents()
                .map(PlayEvent::getEvent))
            .filter(event -> (event == Events.DOWNLOAD_TRACK_COMPLETE
                && isPlayingTrackTheSameAsDownloadingTrack()
                && isPlayingBookTheSameAsDownloadingBook()
            ) || event == PlayEvent.Events.TRACK_CHANGED));
  }

  private boolean isCurrentPlayingTrackDownloaded() {
    lastDownloadingTrackIndex = downloader
        .getCurrentTrack()
        .map(TrackEntity::getOrder)
        .orDefault(() -> -1);

    return player.getCurrentTrack()
        .map(TrackEntity::isDownloaded)
        .orDefault(() -> false);
  }

  /**
   * The player falls back to 0 and the downloader to -1, so with neither track present the check
   * is false. A missing playing track still matches a downloading track whose order is 0.
   */
  private boolean isPlayingTrackTheSameAsDownloadingTrack() {
    return player.getCurrentTrack()
        .map(TrackEntity::getOrder)
        .orDefault(() -> 0) == lastDownloadingTrackIndex;
  }

  /**
   * Both sides fall back to -1L, so when neither the player nor the downloader has a book id the
   * books count as the same. equals compares the boxed values.
   */
  private boolean isPlayingBookTheSameAsDownloadingBook() {
    return player
        .getCurrentBookId()
        .orDefault(() -> -1L)
        .equals(downloader.getCurrentBookId().orDefault(() -> -1L));
  }
}
