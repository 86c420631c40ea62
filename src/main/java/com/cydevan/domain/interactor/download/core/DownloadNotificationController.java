/*
 * Ties the download notification to a running download. register listens for the notification's
 * cancel event, which posts STOP_DOWNLOAD on the event bus and stops progress updates. It also
 * starts a stream that refreshes the notification every 500 ms and on each finished track. The
 * notification text uses the downloader's progress, plus the book and track cached in DownloadDAO.
 * unregister disposes both subscriptions and closes the notification.
 */
package com.cydevan.domain.interactor.download.core;

import com.cydevan.DI.Session;
import com.cydevan.domain.Actions;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.service.IDownloadNotificationController;
import com.cydevan.domain.utilities.EventBus;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Session
public class DownloadNotificationController {

    private final IDownloadNotificationController downloadNotification;
    private DownloadDAO downloadDAO;
    private EventBus eventBus;

    /**
     * The progress subscription. It stays alive across register calls and ends through the cancel
     * handler, unregister or a stream error.
     */
    private DisposableObserver observer;
    /**
     * The one-shot cancel subscription, replaced on every register call.
     */
    private Disposable cancelDisposable;

    @Inject
    public DownloadNotificationController(IDownloadNotificationController downloadNotification, DownloadDAO downloadDAO, EventBus eventBus) {
        this.downloadNotification = downloadNotification;
        this.downloadDAO = downloadDAO;
        this.eventBus = eventBus;
    }

    /**
     * Each call replaces the cancel subscription. The progress subscription is created only when
     * none is live.
     */
    public void register(Downloader downloader, Scheduler observeOn) {

        // Disposing the old subscription first keeps at most one cancel listener active.
        if (cancelDisposable != null) cancelDisposable.dispose();
        cancelDisposable = downloadNotification
                .wasCanceled()
                .filter(cancelEvent -> cancelEvent == IDownloadNotificationController.NOTIFICATION_CANCELED)
                .first(IDownloadNotificationController.NOTIFICATION_CANCELED)
                .subscribe(__ -> {
                    // first(NOTIFICATION_CANCELED) also yields it when the cancel stream completes without a match,
                    // so completion stops the download too.
                    eventBus.post(Actions.STOP_DOWNLOAD);
                    // Stops the periodic updates. The next register call sees the observer
                    // disposed and builds a new one.
                    observer.dispose();
                });

        // Creating the observer only when none is live means repeated register calls do not stack
        // extra refresh timers.
        if (observer == null || observer.isDisposed()) {

            observer = new DisposableObserver(){
                @Override
                public void onError(Throwable e) {
                    // An error in either merged stream is logged and ends the subscription. The
                    // next register call then recreates it.
                    Logger.e(e, "");
                }

                @Override
                public void onComplete() {
                }
                @Override public void onNext(Object o) {
                }
            };

            // From the status stream only TRACK_FINISHED events pass. Interval ticks at 0, 500,
            // 1000 ms and so on become the same value, so the notification refreshes at once,
            // twice a second, and on each finished track. The map runs only for its side effect.
            // ignoreElements drops every value, and since the interval never completes, the
            // subscription lasts until disposed.
            downloader.status()
                    .filter(downloadEvent -> downloadEvent == Downloader.DownloadEvents.TRACK_FINISHED_EVENT)
                    .mergeWith(Observable.interval(0, 500,TimeUnit.MILLISECONDS, observeOn).map(__ -> Downloader.DownloadEvents.TRACK_FINISHED_EVENT))
                    .map(downloadEvent -> {
                        // The update is made only when both the book and the track are known.
                        // Orders are 0-based, so order 2 is shown as "Track: 3".
                        downloadDAO.getDownloadingBook().ifSome(bookEntity -> downloadDAO.getDownloadingTrack().map(TrackEntity::getOrder)
                                .ifSome(order -> downloadNotification.update(downloader.getProgress(), "Downloading", bookEntity.getTitle() + " Track: " + (order + 1))));
                        return downloadEvent;
                    })
                    .ignoreElements()
                    .toObservable()
                    .subscribe(observer);
        }
    }

    /**
     * The null checks allow unregister before any register. The notification is closed either way.
     */
    public void unregister() {
        if (observer != null) observer.dispose();
        if (cancelDisposable != null) cancelDisposable.dispose();
        downloadNotification.close();
    }
}
