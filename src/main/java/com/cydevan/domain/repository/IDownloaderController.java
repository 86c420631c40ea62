/*
 * Contract for a downloader that is started with a request, stopped, polled for progress, and
 * observed through an Integer status stream.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.DownloadRequestEntity;

import io.reactivex.Observable;

public interface IDownloaderController {

    /**
     * Fixed int codes kept as interface constants so implementations and callers share the same
     * values.
     */
    int TRACK_FINISHED_EVENT = 9283;
    int ERROR_TIME_OUT = 238;
    int ERROR_NO_STORAGE_SPACE_LEFT = 432;

    void start(DownloadRequestEntity downloadRequest);
    void stop();
    int progress();
    Observable<Integer> status();

}
