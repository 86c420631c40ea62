/*
 * Handles a finished track: it marks the current request's track downloaded, posts
 * DOWNLOAD_TRACK_COMPLETE, and asks the DAO for the next track index after it. A non-negative
 * index moves the request to that track and restarts the downloader, unless the retry count has
 * reached 3, in which case the controller stops the download. A negative index ends the book's
 * download.
 */
package com.cydevan.domain.interactor.download.core.states.events;

import com.cydevan.domain.Events;
import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.interfaces.IDownloadEventHandler;
import com.cydevan.domain.utilities.EventBus;

public class NextTrack implements IDownloadEventHandler {

    private final DownloadDAO downloadDAO;
    private final DownloadStateController downloadStateController;
    private final Downloader downloader;
    private final EventBus eventBus;

    public NextTrack(DownloadDAO downloadDAO, DownloadStateController downloadStateController, Downloader downloader, EventBus eventBus) {
        this.downloadDAO = downloadDAO;
        this.downloadStateController = downloadStateController;
        this.downloader = downloader;
        this.eventBus = eventBus;
    }

    @Override
    public void run() throws Exception {
        DownloadRequest cr = downloadStateController.getCurrentRequest();

        downloadDAO.setTrackDownloaded(cr.getTrackIndex());

        eventBus.post(Events.DOWNLOAD_TRACK_COMPLETE);

        int nextTrackIndex = downloadDAO.getNextTrackIndex(cr.getBookId(), cr.getTrackIndex());

        // Any index of 0 or more counts as a next track, while -1 or lower means none follows.
        if (nextTrackIndex > -1) {
            if (downloadStateController.getRetryCount() < 3) {
                startNextTrackDownload(cr, nextTrackIndex);
            } else {
                downloadStateController.stopDownload();
            }
        } else {
            downloadComplete(cr);
        }
    }

    private void startNextTrackDownload(DownloadRequest cr, int nextTrackIndex) throws Exception {
        // The request object is changed in place before the restart. The retry count is reset so
        // that each new track starts with a fresh count for the timeout handler.
        cr.setTrackIndex(nextTrackIndex);
        downloadStateController.resetRetryCount();
        downloader.startDownload(cr);
    }

    private void downloadComplete(DownloadRequest cr) {
        downloader.stopDownload();
        // DOWNLOAD_COMPLETE is posted whether or not earlier tracks are still missing; only the
        // book-complete flag depends on the rescan below.
        eventBus.post(Events.DOWNLOAD_COMPLETE);
        // mark the book complete only when no track from the start is left to download
        int dc = downloadDAO.getNextTrackIndex(cr.getBookId(), 0);
        if (dc < 0) {
            downloadDAO.setBookDownloadComplete(cr.getBookId());
        }
    }
}
