/*
 * State that tears down the running download and returns the controller to
 * StartDownloadNotRunning. StartDownloadDownloadRunning relies on this hand-off, running the
 * controller's state again right after this one.
 */
package com.cydevan.domain.interactor.download.core.states;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.interfaces.IState;
import com.cydevan.domain.utilities.EventBus;

import polanski.option.Option;

public class StopDownload implements IState {

    private final DownloadStateController stateController;
    private final Downloader downloader;
    private DownloadDAO dao;
    private EventBus eventBus;

    public StopDownload(DownloadStateController stateController, Downloader downloader, DownloadDAO dao, EventBus eventBus) {
        this.stateController = stateController;
        this.downloader = downloader;
        this.dao = dao;

        this.eventBus = eventBus;
    }

    @Override
    public void run() throws Exception {
        downloader.stopDownload();
        dao.setCanceledDownloadingBook();
        dao.reset();

        eventBus.post(Events.DOWNLOAD_COMPLETE);

        stateController.resetRetryCount();
        // Clearing the stored observer lets StartDownloadNotRunning subscribe a fresh one on the
        // next successful start, since it subscribes only when none is stored.
        stateController.setObserver(null);
        stateController.setForceNewDownload(false);

        stateController.pop();

        // This is set last, after the pop and the resets, so the not-running state runs with
        // cleared retry count, observer and force flag.
        stateController.setState("StartDownloadNotRunning");
    }

    @Override
    public Option<TrackEntity> getCurrentTrack() {
        return dao.getDownloadingTrack();
    }

    @Override
    public int getProgress() {
        return downloader.getProgress();
    }

    @Override
    public Option<Long> getCurrentBookId() {
        return dao.getDownloadingBook().map(m -> m.getId());
    }
}
