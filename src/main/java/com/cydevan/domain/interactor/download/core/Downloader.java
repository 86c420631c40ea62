/*
 * Starts, stops and reports on track downloads. startDownload hands the request to
 * StartDownloadStrategy and attaches the notification only when a job was submitted. stopDownload
 * stops the download service and detaches the notification. status merges the service's integer
 * codes with STOP_DOWNLOAD actions from the event bus and turns them into DownloadEvents.
 */
package com.cydevan.domain.interactor.download.core;

import com.cydevan.DI.Session;
import com.cydevan.domain.Actions;
import com.cydevan.domain.interactor.download.core.construction.StartDownloadStrategy;
import com.cydevan.domain.repository.IDownloaderController;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@Session()
public class Downloader {
    private final StartDownloadStrategy startDownloadStrategy;
    private final IDownloaderController downloadService;
    private final DownloadNotificationController downloadNotificationController;
    private final EventBus eventBus;

    /**
     * A local code for STOP_DOWNLOAD, merged into the service's integer stream. It must differ
     * from the IDownloaderController codes used in the switch, because Java rejects duplicate case
     * labels.
     */
    private final int STOP_DOWNLOAD = 5;

    @Inject
    public Downloader(StartDownloadStrategy startDownloadStrategy,
                      IDownloaderController downloadService,
                      DownloadNotificationController downloadNotificationController,
                      EventBus eventBus) {

        this.startDownloadStrategy = startDownloadStrategy;
        this.downloadService = downloadService;
        this.downloadNotificationController = downloadNotificationController;
        this.eventBus = eventBus;
    }

    public void stopDownload() {
        downloadService.stop();
        downloadNotificationController.unregister();
    }

    public boolean startDownload(DownloadRequest request) throws Exception {
        boolean isJobSubmitted = startDownloadStrategy.startDownload(request);

        if (isJobSubmitted) {
            // Schedulers.single() drives the notification's 500 ms refresh ticks.
            downloadNotificationController.register(this, Schedulers.single());
        }

        return isJobSubmitted;
    }

    /**
     * Every subscription opens new subscriptions to both the service stream and the event bus.
     */
    public Observable<DownloadEvents> status() {
        return downloadService.status()
                .mergeWith(eventBus.toObservable()
                        .filter(actions -> actions == Actions.STOP_DOWNLOAD)
                        .map(action -> STOP_DOWNLOAD))
                .map(event -> {

                    // Translate download service codes into download events
                    switch (event) {
                        case IDownloaderController.ERROR_NO_STORAGE_SPACE_LEFT:
                            return DownloadEvents.NO_STORAGE_ERROR;
                        case IDownloaderController.TRACK_FINISHED_EVENT:
                            return DownloadEvents.TRACK_FINISHED_EVENT;
                        case IDownloaderController.ERROR_TIME_OUT:
                            return DownloadEvents.TIME_OUT_ERROR;
                        case STOP_DOWNLOAD:
                            return DownloadEvents.STOP_DOWNLOAD;
                        // Any other code maps to null. RxJava 2's map rejects null, so the stream
                        // then ends with a NullPointerException error.
                        default:
                            return null;
                    }
                });
    }

    /**
     * Reads the service's value on every call; nothing is cached.
     */
    public int getProgress() {
        return downloadService.progress();
    }


    /**
     * The values that subscribers of status receive. DownloadNotificationController reacts only to
     * TRACK_FINISHED_EVENT.
     */
    public enum DownloadEvents {
        TRACK_FINISHED_EVENT,
        TIME_OUT_ERROR,
        STOP_DOWNLOAD,
        NO_STORAGE_ERROR
    }
}
