/*
 * State that starts a download when none is running. It records the requested book as the
 * downloading book, announces the active-book change and asks the downloader to start. Only if the
 * start succeeds does it post DOWNLOAD_STARTED, subscribe an observer that forwards each
 * downloader status event to the event strategy with the state controller, and move to
 * StartDownloadDownloadRunning. The observer is kept on the controller and created only when none
 * is stored, so StopDownload clearing it lets the next start subscribe again.
 */
package com.cydevan.domain.interactor.download.core.states;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.construction.EventStrategy;
import com.cydevan.domain.interactor.download.core.interfaces.IState;
import com.cydevan.domain.utilities.EventBus;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import polanski.option.Option;

public class StartDownloadNotRunning implements IState {

    private final DownloadStateController stateController;
    private final Downloader downloader;
    private final EventStrategy eventHandler;
    private final DownloadDAO downloadDao;
    private EventBus eventBus;

    public StartDownloadNotRunning(DownloadStateController stateController, Downloader downloader, EventStrategy eventHandler, DownloadDAO downloadDao, EventBus eventBus) {
        this.stateController = stateController;
        this.downloader = downloader;
        this.eventHandler = eventHandler;
        this.downloadDao = downloadDao;

        this.eventBus = eventBus;
    }

    @Override
    public void run() throws Exception {
        DownloadRequest r = stateController.getCurrentRequest();

        // A save location is assigned only for a book not yet downloaded, so an already downloaded
        // book is not given a new one.
        if (!downloadDao.isBookDownloaded(r.getBookId())) {
            downloadDao.setBookSaveLocation(r.getBookId());
        }
        downloadDao.setDownloadingBook(r.getBookId());

        // This event is posted before the start attempt, so it fires even when the downloader
        // declines to start and the state stays unchanged.
        eventBus.post(Events.ACTIVE_BOOK_CHANGED);

        if (downloader.startDownload(r)) {
            eventBus.post(Events.DOWNLOAD_STARTED);
            setupObserver();
            stateController.setState("StartDownloadDownloadRunning");
        }
    }

    private void setupObserver() {
        if (stateController.getObserver() == null) {

            DisposableObserver newObserver = new DisposableObserver<Downloader.DownloadEvents>() {
                @Override
                public void onNext(Downloader.DownloadEvents downloadEvents) {
                    try {
                        // Exceptions from the strategy are logged here rather than thrown out of
                        // onNext.
                        eventHandler.run(downloadEvents, stateController);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(e, "");
                }

                @Override
                public void onComplete() {
                }
            };
            // The observer is stored before subscribing, so a later call to setupObserver finds it
            // and does not add a second subscriber.
            stateController.setObserver(newObserver);
            downloader.status().subscribe(newObserver);
        }
    }

    @Override
    public Option<TrackEntity> getCurrentTrack() {
        return downloadDao.getDownloadingTrack();
    }

    @Override
    public int getProgress() {
        return downloader.getProgress();
    }

    @Override
    public Option<Long> getCurrentBookId() {
        return downloadDao.getDownloadingBook().map(m -> m.getId());
    }
}
