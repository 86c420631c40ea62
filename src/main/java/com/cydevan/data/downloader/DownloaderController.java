/*
 * Client-side controller that runs downloads through DownloadService. start starts and binds the
 * service the first time, handing the request to a ServiceConnector built for that binding; after
 * setDownloadService records the bound service, later calls go straight to it. status exposes one
 * stream that follows whichever service is bound, and stop halts the service, unbinds and forgets
 * both the service and the connector.
 */
package com.cydevan.data.downloader;

import android.content.Context;
import android.content.Intent;

import com.cydevan.domain.entity.DownloadRequestEntity;
import com.cydevan.domain.repository.IDownloaderController;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import polanski.option.Option;

import static polanski.option.Option.none;
import static polanski.option.Option.ofObj;

public class DownloaderController implements IDownloaderController {

    /**
     * Pushed on events by setDownloadService; status resubscribes when it sees this value.
     */
    private static final int DOWNLOAD_SERVICE_ADDED = 1;

    private final PublishSubject<Integer> events;
    private final Context context;
    private final ServiceConnectionFactory factory;

    /**
     * Empty until setDownloadService runs and again after stop; start, status and progress branch
     * on it.
     */
    private Option<IDownloaderController> downloadService = none();
    /**
     * Kept so the connection can be unbound before a new bind or on stop.
     */
    private Option<ServiceConnector> serviceConnectorOption = none();

    @Inject
    public DownloaderController(Context context, ServiceConnectionFactory factory) {
        this.context = context;
        this.factory = factory;
        events = PublishSubject.create();
    }

    /**
     * Records the bound service and signals status subscribers to switch to its stream.
     */
    public void setDownloadService(IDownloaderController downloadService) {
        this.downloadService = ofObj(downloadService);
        events.onNext(DOWNLOAD_SERVICE_ADDED);
    }

    @Override
    public void start(DownloadRequestEntity entity) {

        // Without a bound service the request cannot be sent yet, so it travels with the connector
        // instead.
        downloadService.ifNone(() -> {
            final Intent intent = new Intent(context, DownloadService.class);
            // The service is started as well as bound, so it keeps running when the binding ends.
            context.startService(intent);
            final ServiceConnector connector = factory.create(this, entity);

            // Drops any earlier connection before replacing it, so only one binding is held.
            serviceConnectorOption.ifSome(context::unbindService);
            serviceConnectorOption = ofObj(connector);

            context.bindService(intent, connector, Context.BIND_AUTO_CREATE);
        }).ifSome(service -> service.start(entity));
    }

    @Override
    public void stop() {
        downloadService.ifSome(IDownloaderController::stop);

        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered, e.g. one already unbound; that case is logged and ignored.
            serviceConnectorOption.ifSome(context::unbindService);
        } catch (IllegalArgumentException e) {
            Logger.e(e,"");
        }

        // Both are cleared, so the next start binds anew.
        downloadService = none();
        serviceConnectorOption = none();
    }

    @Override
    public Observable<Integer> status() {

        // The defer re-reads downloadService on each subscription. Before binding it yields an
        // empty stream that completes at once; each later DOWNLOAD_SERVICE_ADDED event
        // resubscribes, and the lookup then picks up the bound service's status subject.
        return Observable.defer(() ->
                downloadService
                        .map(IDownloaderController::status)
                        .orDefault(Observable::empty))
                .repeatWhen(observable ->
                        events.filter(integer ->
                                integer == DOWNLOAD_SERVICE_ADDED
                        ));
    }

    @Override
    public int progress() {
        // Reports 0 while no service is bound.
        return downloadService.map(IDownloaderController::progress).orDefault(() -> 0);
    }
}
