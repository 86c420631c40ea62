/*
 * Starts a track download with no network policy check at all, unlike the cellular strategy. The
 * request is resolved to a track entity through the DAO, passed to the downloader controller, and
 * DOWNLOAD_TRACK_STARTED is posted.
 */
package com.cydevan.domain.interactor.download.core.start.download;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.DownloadRequestEntity;
import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.interfaces.IStartDownload;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.utilities.EventBus;

public class StartDownloadWithWiFi implements IStartDownload {

    private final IDownloaderController downloader;
    private final DownloadDAO downloadDAO;
    private final EventBus eventBus;

    public StartDownloadWithWiFi(IDownloaderController downloader, DownloadDAO downloadDAO, EventBus eventBus) {
        this.downloader = downloader;
        this.downloadDAO = downloadDAO;
        this.eventBus = eventBus;
    }

    @Override
    public boolean startDownload(DownloadRequest downloadRequest) {
        DownloadRequestEntity downloadRequestEntity = downloadDAO.getTrack(downloadRequest);
        downloader.start(downloadRequestEntity);
        // The event is posted only after start returns, so listeners never hear of a start that
        // threw; when no exception occurs, the method returns true.
        eventBus.post(Events.DOWNLOAD_TRACK_STARTED);
        return true;
    }
}
