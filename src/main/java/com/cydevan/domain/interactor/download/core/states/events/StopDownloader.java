/*
 * Ends the download by delegating to the state controller's stopDownload; it keeps no state of its
 * own and posts no events itself.
 */
package com.cydevan.domain.interactor.download.core.states.events;

import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.download.core.interfaces.IDownloadEventHandler;

public class StopDownloader implements IDownloadEventHandler {

    private DownloadStateController downloadStateController;

    public StopDownloader(DownloadStateController downloadStateController) {
        this.downloadStateController = downloadStateController;
    }

    @Override
    public void run() throws Exception {
        downloadStateController.stopDownload();

    }
}
