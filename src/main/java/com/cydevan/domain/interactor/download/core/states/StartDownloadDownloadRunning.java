/*
 * State used when a start request arrives while a download is already running. When
 * isDownloadBookIdEquivalent or isForceNewDownload holds, it switches to the stop state and runs
 * the controller's current state twice. Otherwise it posts BOOK_ALREADY_DOWNLOADING with the first
 * request's book id under the key bookId. The track and book queries read the DAO's downloading
 * track and book, and the progress query reads the downloader.
 */
package com.cydevan.domain.interactor.download.core.states;

import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.interfaces.IState;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import java.util.HashMap;

import polanski.option.Option;

public class StartDownloadDownloadRunning implements IState {

    private final DownloadStateController stateController;
    private final EventBus eventBus;
    private final Downloader downloader;
    private final DownloadDAO downloadDAO;

    public StartDownloadDownloadRunning(DownloadStateController stateController, EventBus eventBus, Downloader downloader, DownloadDAO downloadDAO) {
        this.stateController = stateController;
        this.eventBus = eventBus;
        this.downloader = downloader;
        this.downloadDAO = downloadDAO;
    }

    @Override
    public void run() throws Exception {
        if (stateController.isDownloadBookIdEquivalent() || stateController.isForceNewDownload()) {
            // stop the running download, then start the new one from the not-running state
            stateController.setState("StopDownload");
            // The first run executes StopDownload, which ends by setting the controller's state to
            // StartDownloadNotRunning, so the second run executes that state. Dropping either call
            // would leave the old download running or the new request unstarted.
            stateController.getState().run();
            stateController.getState().run();
        } else {
            HashMap<String, Object> metaData = new HashMap();
            metaData.put("bookId", stateController.getFirstRequest().getBookId());

            eventBus.post(new MessagingEvent(MessageType.BOOK_ALREADY_DOWNLOADING, metaData));
        }
    }

    @Override
    public Option<TrackEntity> getCurrentTrack() {
        return downloadDAO.getDownloadingTrack();
    }

    @Override
    public int getProgress() {
        return downloader.getProgress();
    }

    @Override
    public Option<Long> getCurrentBookId() {
        return downloadDAO.getDownloadingBook().map(m -> m.getId());
    }
}
