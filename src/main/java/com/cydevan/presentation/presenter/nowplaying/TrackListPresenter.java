/*
 * Drives the track list screen: it loads a book's tracks into TrackModel rows and updates single
 * rows as download and playback progress arrive. viewResumed starts three subscriptions: the track
 * list, plus two streams from one GetPlayDownloadProgress use case, one for downloading and one
 * for playing. Each progress handler keeps the last ProgressEntity it received and writes it into
 * the matching row through updateDownloadProgress or updatePlayProgress, where the values -1 and
 * -2 select the row state. All view calls go through viewOption, so callbacks arriving after
 * viewDetached change state but reach no view.
 */
package com.cydevan.presentation.presenter.nowplaying;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.ProgressEntity;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.entity.TrackHolderEntity;
import com.cydevan.domain.interactor.download.DownloadControl;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.track.GetTrackList;
import com.cydevan.domain.interactor.track.TrackClick;
import com.cydevan.presentation.mapper.TrackModelDataMapper;
import com.cydevan.presentation.model.TrackModel;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.LoadDataView;
import com.cydevan.presentation.view.views.nowplaying.TrackListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class TrackListPresenter implements ViewPresenter<TrackListView> {

    private final GetTrackList getTrackList;
    private TrackClick trackClick;
    private GetPlayDownloadProgress getPlayDownloadProgress;
    private final DownloadControl downloadControl;
    private final TrackModelDataMapper mapper;
    /**
     * Empty whenever no view is attached; every view call is wrapped in ifSome, so it becomes a
     * no-op then.
     */
    private Option<TrackListView> viewOption = Option.none();
    /**
     * Cleared by the first scroll and never set again in this class, so the list auto-scrolls at
     * most once per presenter.
     */
    private boolean firstLoad = true;
    /**
     * The same list object is refilled on each track list emission and handed to renderTrackList.
     * The progress handlers change its rows in place.
     */
    List<TrackModel> trackModels = new ArrayList<>();
    /**
     * Last download emission; the handler may overwrite its progress with -1 or -2 in place
     * instead of replacing it.
     */
    ProgressEntity downloadProgress;
    ProgressEntity playProgress;
    Option<Integer> bookDownloadState = Option.none();
    Option<Long> bookIdOption = Option.none();

    @Inject
    public TrackListPresenter(GetTrackList getTrackList, TrackClick trackClick, GetPlayDownloadProgress getPlayDownloadProgress, DownloadControl downloadControl, TrackModelDataMapper mapper) {
        this.getTrackList = getTrackList;
        this.trackClick = trackClick;
        this.getPlayDownloadProgress = getPlayDownloadProgress;
        this.downloadControl = downloadControl;
        this.mapper = mapper;
    }

    @Override
    public void viewCreated(TrackListView view) {
        viewOption = Option.ofObj(view);

        viewOption.ifSome(TrackListView::initializeUI);
        viewOption.ifSome(TrackListView::setGaScreenName);
        viewOption.ifSome(LoadDataView::showLoading);
    }

    @Override
    public void viewResumed(TrackListView view) {
        // Each resume starts new subscriptions, but the list, the progress entities and firstLoad
        // kept from earlier resumes are reused.
        viewOption = Option.ofObj(view);

        getTrackList.execute(new DefaultDisposable<TrackHolderEntity>() {
            @Override
            public void onNext(TrackHolderEntity entity) {
                // Rows are rebuilt from scratch, so any state set on the old models is lost until
                // the two calls below reapply it.
                trackModels.clear();
                bookDownloadState = Option.ofObj(entity.bookDownloadStatus);
                bookIdOption = Option.ofObj(entity.bookId);

                for (TrackEntity track : entity.tracks) {
                    trackModels.add(mapper.transform(track));
                }

                // Reapplies progress that arrived before this list, so the fresh rows show the
                // current downloading and playing tracks.
                updateDownloadProgress();
                updatePlayProgress();

                viewOption.ifSome(listView -> {
                    listView.setTrackDetails(createTrackDetailsString(entity));
                    listView.hideLoading();
                    listView.renderTrackList(trackModels);
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewOption.ifSome(LoadDataView::hideLoading);
            }
        }, null);

        getPlayDownloadProgress.execute(new DefaultDisposable<ProgressEntity>() {
            @Override
            public void onNext(ProgressEntity downloadProgress) {
                // The first download emission is only stored. Its state reaches a row when
                // updateDownloadProgress next runs, such as on the next track list emission.
                if (TrackListPresenter.this.downloadProgress != null) {
                    if (downloadProgress.getProgress() > -1) {
                        // Download moved on to another track: mark the previous one as finished (-2)
                        if (downloadProgress.getTrackIndex() != TrackListPresenter.this.downloadProgress.getTrackIndex()
                                && TrackListPresenter.this.downloadProgress.getProgress() > -1) {
                            // For example, with stored {index 2, progress 80} and new {index 3,
                            // progress 5}, row 2 is marked DOWNLOADED here. The stored entity is
                            // then replaced, and row 3 becomes DOWNLOADING at 5.
                            TrackListPresenter.this.downloadProgress.setProgress(-2);

                            viewOption.ifSome(trackListView -> {
                                trackListView.updateTrack(updateDownloadProgress());
                            });
                        }

                        scrollOnFirstLoad(downloadProgress);

                        TrackListPresenter.this.downloadProgress = downloadProgress;

                        viewOption.ifSome(trackListView -> {
                            trackListView.updateTrack(updateDownloadProgress());
                        });
                    } else {
                        // A negative progress resets the row last reported as downloading. The
                        // stored entity is not replaced, so its track index is kept.
                        TrackListPresenter.this.downloadProgress.setProgress(-1);

                        viewOption.ifSome(trackListView -> {
                            trackListView.updateTrack(updateDownloadProgress());
                        });
                    }
                } else {
                    TrackListPresenter.this.downloadProgress = downloadProgress;
                }

            }
        }, GetPlayDownloadProgress.Params.forDownloading());

        getPlayDownloadProgress.execute(new DefaultDisposable<ProgressEntity>() {
            @Override
            public void onNext(ProgressEntity playProgress) {
                if (TrackListPresenter.this.playProgress != null) {
                    // When playback moves to another track, the old row is first set to -1, which
                    // updatePlayProgress turns from PLAYING back to DOWNLOADED.
                    if (TrackListPresenter.this.playProgress.getTrackIndex() != playProgress.getTrackIndex()) {
                        TrackListPresenter.this.playProgress.setProgress(-1);

                        viewOption.ifSome(trackListView -> {
                            trackListView.updateTrack(updatePlayProgress());
                        });
                    }
                }

                TrackListPresenter.this.playProgress = playProgress;

                viewOption.ifSome(trackListView -> {
                    trackListView.updateTrack(updatePlayProgress());
                });

                scrollOnFirstLoad(playProgress);
            }
        }, GetPlayDownloadProgress.Params.forPlaying());
    }

    /**
     * For example, numberDownloaded 3, ten tracks and totalFileSize 45.67 give 3/10 Tracks •
     * 45.7MB. Locale.US keeps the decimal point a dot, and %.1f needs totalFileSize to be a
     * floating-point or BigDecimal value, or String.format throws.
     */
    private String createTrackDetailsString(TrackHolderEntity entity) {
        int totalTracks = entity.tracks.size();
        return String.format(Locale.US, "%s/%s Tracks \u2022 %.1fMB",
                entity.numberDownloaded,
                totalTracks,
                entity.totalFileSize
        );
    }

    /**
     * Returns null when no download progress is stored or its track index is not below the list
     * size, and callers pass that null straight to updateTrack. Otherwise the row is changed in
     * place and returned: -2 marks it DOWNLOADED whatever its state, and any value other than -1,
     * say 40, makes it DOWNLOADING with progress 40.
     */
    private TrackModel updateDownloadProgress() {
        TrackModel trackModel = null;
        if (downloadProgress != null && trackModels.size() > downloadProgress.getTrackIndex()) {
            trackModel = trackModels.get(downloadProgress.getTrackIndex());

            // -1 resets the track to NOT_DOWNLOADED with progress 0, but DOWNLOADED or PLAYING
            // tracks keep their state.
            if (downloadProgress.getProgress() == -1) {
                if (trackModel.getTrackState() != TrackModel.DOWNLOADED
                        && trackModel.getTrackState() != TrackModel.PLAYING) {
                    trackModel.setTrackState(TrackModel.NOT_DOWNLOADED);
                    trackModel.setProgress(0);
                }
            } else if (downloadProgress.getProgress() == -2) {
                trackModel.setTrackState(TrackModel.DOWNLOADED);
            } else {
                trackModel.setTrackState(TrackModel.DOWNLOADING);
                trackModel.setProgress(downloadProgress.getProgress());
            }
        }
        return trackModel;
    }

    /**
     * Only DOWNLOADED or PLAYING tracks are changed. Any other track at the index is returned
     * unchanged.
     */
    private TrackModel updatePlayProgress() {
        TrackModel trackModel = null;

        // As with download progress, null is returned when nothing is stored or the index is out
        // of range.
        if (playProgress != null && trackModels.size() > playProgress.getTrackIndex()) {
            trackModel = trackModels.get(playProgress.getTrackIndex());

            if (trackModel.getTrackState() == TrackModel.DOWNLOADED
                    || trackModel.getTrackState() == TrackModel.PLAYING) {

                // A progress above -1 marks the row PLAYING and sets its runtime to what remains;
                // for example, duration 300 minus play time 120 gives 180. A progress of -1 or
                // lower returns the row to DOWNLOADED.
                if (playProgress.getProgress() > -1) {
                    trackModel.setTrackState(TrackModel.PLAYING);
                    trackModel.setRuntime(playProgress.getTrackDuration() - playProgress.getPlayTime());
                } else {
                    trackModel.setTrackState(TrackModel.DOWNLOADED);
                }
            }
        }
        return trackModel;
    }

    /**
     * Scrolls to the entity's track the first time either stream delivers a progress other than
     * -1. firstLoad is cleared even when no view is attached, in which case that scroll is skipped
     * for good.
     */
    private void scrollOnFirstLoad(ProgressEntity entity) {
        if (firstLoad && entity.getProgress() != -1) {
            viewOption.ifSome(view -> view.scrollToIndex(entity.getTrackIndex()));

            firstLoad = false;
        }
    }

    @Override
    public void viewDetached() {
        // Disposes the use cases that viewResumed and onTrackClick executed, then drops the view
        // so any later callback is ignored by ifSome.
        getTrackList.dispose();
        trackClick.dispose();
        getPlayDownloadProgress.dispose();

        this.viewOption = Option.none();
    }

    /**
     * Sends the row's track order rather than its list index, and opens the now-playing screen
     * only when the click use case completes.
     */
    public void onTrackClick(TrackModel trackModel) {
        trackClick.execute(new DefaultDisposable<Boolean>() {
            @Override
            public void onComplete() {
                viewOption.ifSome(TrackListView::goToNowPlaying);
            }
        }, TrackClick.Params.onTrackClick(trackModel.getTrackOrder()));
    }

    public void onTrackOverflowButtonClick() {
        bookDownloadState.ifSome(downloadState -> viewOption.ifSome(view -> view.createPopupMenu(downloadState)));
    }

    public void startDownload() {
        // Does nothing until the track list has delivered a non-null book id.
        bookIdOption.ifSome(bookId ->
                downloadControl.execute(new DefaultDisposable<Void>() {}, DownloadControl.Params.forBookDownload(bookId))
        );
    }

    public void stopDownload() {
        downloadControl.execute(new DefaultDisposable<Void>() {}, DownloadControl.Params.stopDownload());
    }
}
