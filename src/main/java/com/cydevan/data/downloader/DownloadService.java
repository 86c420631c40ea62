/*
 * Android Service that runs download requests on its own background thread. onCreate builds a
 * downloader Dagger graph on top of a newly built session component and injects the
 * DownloaderCore. start creates a HandlerThread on first use and posts each request to it, so
 * requests run one after another off the main thread; stop interrupts the core and quits the
 * thread, and the next start makes a new one. Clients reach it through DownloadBinder, which
 * returns the service as an IDownloaderController.
 */
package com.cydevan.data.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.cydevan.AndroidApplication;
import com.cydevan.DI.components.DaggerAuthComponent;
import com.cydevan.DI.components.DaggerDownloaderComponent;
import com.cydevan.DI.components.SessionComponent;
import com.cydevan.domain.entity.DownloadRequestEntity;
import com.cydevan.domain.repository.IDownloaderController;

import io.reactivex.subjects.Subject;

import javax.inject.Inject;

public class DownloadService extends Service implements IDownloaderController {

    /**
     * Set during onCreate; start, stop, status and progress all need it.
     */
    @Inject
    DownloaderCore downloader;

    /**
     * Created in the constructor and returned by every onBind call.
     */
    IBinder binder;
    private HandlerThread handlerThread;
    /**
     * Only meaningful while handlerThread is non-null; it is recreated together with a new thread.
     */
    private Handler downloaderHandler;

    public DownloadService() {
        binder = new DownloadBinder();
    }

    @Override
    public void onCreate() {
        // Injection must finish here, before any client can bind and call start.
        initializeInjection();
    }

    public void initializeInjection() {
        DaggerDownloaderComponent
                .factory()
                .create(getSessionComponent(), this)
                .inject(this);

    }

    /**
     * Builds a new session component through the auth and user components rather than reading one
     * from the session cache.
     */
    private SessionComponent getSessionComponent() {
        return DaggerAuthComponent
                .factory()
                .create(AndroidApplication.get().getApplicationComponent())
                .providesUserComponentSync()
                .buildSession();
    }

    @Override
    public synchronized void onDestroy() {
        // Quitting stops the looper so the background thread does not outlive the service.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public synchronized void start(DownloadRequestEntity request) {
        // Lazily builds the thread and its handler, also after stop has discarded them.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("Download Handler");
            handlerThread.start();

            downloaderHandler = new Handler(handlerThread.getLooper());
        }

        // A looper handles one message at a time, so a request posted while another is downloading
        // waits for it to return.
        downloaderHandler.post(() -> downloader.start(request));
    }

    @Override
    public void stop() {
        // Interrupts the running download first; quit then ends the looper and drops requests
        // still queued.
        downloader.stop();
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public Subject<Integer> status() {
        return downloader.status();
    }

    @Override
    public int progress() {
        return downloader.progress();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY stops the system from recreating the service after it is killed unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again.
        return true;
    }

    public class DownloadBinder extends Binder {
        /**
         * Hands out the service as the controller interface so binders never see the concrete
         * class.
         */
        IDownloaderController getService() {
            return DownloadService.this;
        }
    }
}
