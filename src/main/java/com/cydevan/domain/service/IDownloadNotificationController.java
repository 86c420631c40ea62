package com.cydevan.domain.service;

import io.reactivex.Observable;

public interface IDownloadNotificationController {

    /**
     * Emitted by wasCanceled() when the user taps Cancel on the download notification.
     */
    int NOTIFICATION_CANCELED = 55;

    /**
     * Update the download notification
     * @param progress percent complete
     * @param title download title
     * @param text additional state text
     */
    void update(int progress, String title, String text);

    /**
     * Stop and remove download notification
     */
    void close();

    /**
     * Notify if download has been canceled by user
     *
     * @return Observable value of cancel argument
     */
    Observable<Integer> wasCanceled();
}
