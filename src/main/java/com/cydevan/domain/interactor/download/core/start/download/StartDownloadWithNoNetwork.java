/*
 * Refuses every download request: it posts a NO_NETWORK_CONNECTION message with no metadata and
 * always returns false, so nothing reaches the downloader or the DAO.
 */
package com.cydevan.domain.interactor.download.core.start.download;

import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.interfaces.IStartDownload;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

public class StartDownloadWithNoNetwork implements IStartDownload {

    private final EventBus eventBus;

    public StartDownloadWithNoNetwork(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public boolean startDownload(DownloadRequest downloadRequest) {
        eventBus.post(new MessagingEvent(MessageType.NO_NETWORK_CONNECTION, null));
        return false;
    }
}
