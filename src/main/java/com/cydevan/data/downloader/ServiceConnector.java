/*
 * Starts one stored download request once the service binds: it takes the service's controller
 * from the binder, gives it to DownloaderController, then starts the request.
 */
package com.cydevan.data.downloader;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cydevan.domain.entity.DownloadRequestEntity;
import com.cydevan.domain.repository.IDownloaderController;

public class ServiceConnector implements ServiceConnection {

    private final DownloaderController downloaderController;
    private final DownloadRequestEntity request;

    public ServiceConnector(DownloaderController downloaderController, DownloadRequestEntity request) {
        this.downloaderController = downloaderController;
        this.request = request;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The binder must be a DownloadService.DownloadBinder, or this cast throws
        // ClassCastException.
        IDownloaderController taskController = ((DownloadService.DownloadBinder) service).getService();
        downloaderController.setDownloadService(taskController);
        // The service is set first, so start runs with it in place.
        downloaderController.start(request);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        downloaderController.setDownloadService(null);
    }
}
