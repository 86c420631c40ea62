/*
 * Starts a track download on a cellular connection only if the user allows cell downloads or the
 * request forces it. Otherwise it posts a START_DOWNLOAD_OVER_CELL_NETWORK message and returns
 * false without touching the downloader.
 */
package com.cydevan.domain.interactor.download.core.start.download;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.DownloadRequestEntity;
import com.cydevan.domain.interactor.download.core.DownloadDAO;
import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.interfaces.IStartDownload;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

public class StartDownloadWithCellNetwork implements IStartDownload {

    private final IDownloaderController downloader;
    private final DownloadDAO downloadDAO;
    private final EventBus eventBus;

    public StartDownloadWithCellNetwork(IDownloaderController downloader, DownloadDAO downloadDAO, EventBus eventBus) {
        this.downloader = downloader;
        this.downloadDAO = downloadDAO;
        this.eventBus = eventBus;
    }

    @Override
    public boolean startDownload(DownloadRequest downloadRequest) {
        // Both checks must fail for the download to be blocked, because either the user setting or
        // a forced request is enough on its own to go ahead.
        if (!downloadDAO.isCellDownloadsAllowedByUser() && !downloadRequest.isForceCellDownload()) {
            eventBus.post(new MessagingEvent(MessageType.START_DOWNLOAD_OVER_CELL_NETWORK, null));
            return false;
        } else {
            // When allowed, the path matches the Wi-Fi strategy: resolve the request to a track
            // entity through the DAO, hand it to the downloader, then announce the track start.
            DownloadRequestEntity downloadRequestEntity = downloadDAO.getTrack(downloadRequest);
            downloader.start(downloadRequestEntity);
            eventBus.post(Events.DOWNLOAD_TRACK_STARTED);
            return true;
        }
    }
}
