package com.cydevan.data.downloader;

import com.cydevan.DI.PerDownloadService;
import com.cydevan.domain.entity.DownloadRequestEntity;
import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

/**
 * One instance per download-service scope; every status event for that scope goes through one
 * subject.
 */
@PerDownloadService
public class DownloaderCore {

    private final DownloadWorker downloadWorker;
    private final PublishSubject<Integer> eventBroadcaster;

    @Inject
    public DownloaderCore(DownloadWorker downloadWorker) {
        this.downloadWorker = downloadWorker;
        eventBroadcaster = PublishSubject.create();
    }


    public void start(DownloadRequestEntity request) {
        // Clears worker state left from the previous request before this one starts.
        downloadWorker.reset();
        OutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        File file = null;
        try {
            file = downloadWorker.createFile(request.getBookIdLong(), request.getTrackName(), request.getSaveToSd());
            outputStream = downloadWorker.getOutputStream(file);
            bufferedInputStream = downloadWorker.getFileDownloadBuffer(request.getSku(), request.getTrackName());
            downloadWorker.startDownload(bufferedInputStream, outputStream);
            // Checked against the request's MD5 after the full transfer; a file that fails is
            // deleted.
            final boolean verified = downloadWorker.verify(request.getMd5(), file);

            if (!verified) {
                file.delete();
            }
            emitEvent(verified);
        } catch (IOException e) {
            Logger.e(e, "");
            // 432: no space left on device
            if("write failed: ENOSPC (No space left on device)".equals(e.getMessage()))
                eventBroadcaster.onNext(432);
            else
                fail(file);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(e, "");
            fail(file);
        } finally {
            try {
                // Runs after failures too; either stream may still be null if an earlier step
                // threw.
                downloadWorker.cleanUp(outputStream, bufferedInputStream);
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
    }

    private void fail(File file) {
        if (file != null)
            file.delete();
        emitEvent(false);
    }

    // 238: download or verification failed, 9283: download completed; nothing is sent after an interrupt
    private void emitEvent(boolean verified) {
        if (!verified && !downloadWorker.isInterrupted())
            eventBroadcaster.onNext(238);
        else if (verified && !downloadWorker.isInterrupted())
            eventBroadcaster.onNext(9283);
    }

    public void stop() {
        downloadWorker.interrupt();
    }

    public Subject<Integer> status() {
        // A PublishSubject: subscribers only see events sent after they subscribe.
        return eventBroadcaster;
    }

    public int progress() {
        return downloadWorker.getProgress();
    }
}
