/*
 * Reacts to a download timeout by restarting the controller's current request and counting the
 * retry, until the count passes MAX_RETRY_COUNT. At that point it posts NETWORK_TIMEOUT and has
 * the controller stop the download.
 */
package com.cydevan.domain.interactor.download.core.states.events;

import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.Downloader;
import com.cydevan.domain.interactor.download.core.interfaces.IDownloadEventHandler;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

public class TimeOutError implements IDownloadEventHandler {

    private static final int MAX_RETRY_COUNT = 3;

    private final DownloadStateController downloadStateController;
    private final Downloader downloader;
    private final EventBus eventBus;

    public TimeOutError(DownloadStateController downloadStateController, Downloader downloader, EventBus eventBus) {
        this.downloadStateController = downloadStateController;
        this.downloader = downloader;
        this.eventBus = eventBus;
    }

    @Override
    public void run() throws Exception {

        // The check uses <=, so a count of 3 still retries: that restart raises the count to 4,
        // and the next timeout gives up.
        if (downloadStateController.getRetryCount() <= MAX_RETRY_COUNT) {
            DownloadRequest currentRequest = downloadStateController.getCurrentRequest();
            downloader.startDownload(currentRequest);
            // The count is incremented after the restart call, so if startDownload throws, the
            // count stays unchanged.
            downloadStateController.incrementRetryCount();
        } else {
            eventBus.post(new MessagingEvent(MessageType.NETWORK_TIMEOUT, null));
            downloadStateController.stopDownload();
        }
    }
}
