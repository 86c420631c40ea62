/*
 * Runs one download request from start to end and reports the outcome on a status subject. start
 * resets the shared worker, creates the target file, opens the output and network streams, copies
 * data, then checks the MD5 and deletes the file if it fails. Success or failure goes out through
 * emitEvent, which sends nothing once the worker is interrupted; a full disk is reported
 * separately. stop interrupts the worker and progress reads its counter, so those calls can run
 * while start is busy on another thread.
 */
package com.cydevan.data.downloader;

import com.cydevan.DI.PerDownloadService;
import com.cydevan.domain.entity.DownloadRequestEntity;
import com.cydevan.domain.repository.IDownloaderController;
import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

@PerDownloadService
public class DownloaderCore {

    private final DownloadWorker downloadWorker;
    /**
     * A PublishSubject, so subscribers only get events sent after they subscribe.
     */
    private final PublishSubject<Integer> eventBroadcaster;

    @Inject
    public DownloaderCore(DownloadWorker downloadWorker) {
        this.downloadWorker = downloadWorker;
        eventBroadcaster = PublishSubject.create();
    }


    public void start(DownloadRequestEntity request) {
        // The one worker serves every request this core runs, so its state is reset first.
        downloadWorker.reset();
        OutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        File file = null;
        try {
            // Each step needs the previous one: the file is created, then its output stream, then
            // the remote buffer, then the copy.
            file = downloadWorker.createFile(request.getBookIdLong(), request.getTrackName(), request.getSaveToSd());
            outputStream = downloadWorker.getOutputStream(file);
            bufferedInputStream = downloadWorker.getFileDownloadBuffer(request.getSku(), request.getTrackName());
            downloadWorker.startDownload(bufferedInputStream, outputStream);
            // A file whose checksum does not match is deleted before the result goes out.
            final boolean verified = downloadWorker.verify(request.getMd5(), file);

            if (!verified) {
                file.delete();
            }
            emitEvent(verified);
        } catch (IOException e) {
            Logger.e(e, "");
            // Matches the device's no-space error message exactly; here the partial file is kept
            // and the event goes out even after an interrupt.
            if("write failed: ENOSPC (No space left on device)".equals(e.getMessage()))
                eventBroadcaster.onNext(IDownloaderController.ERROR_NO_STORAGE_SPACE_LEFT);
            else
                fail(file);
        } catch (NoSuchAlgorithmException e) {
            // Raised when the digest algorithm is missing; handled like any other failed download.
            Logger.e(e, "");
            fail(file);
        } finally {
            try {
                // Runs on every outcome and may receive null streams when an earlier step threw
                // before opening them.
                downloadWorker.cleanUp(outputStream, bufferedInputStream);
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
    }

    /**
     * A null file means creation itself failed, so there is nothing to delete.
     */
    private void fail(File file) {
        if (file != null)
            file.delete();
        emitEvent(false);
    }

    // ERROR_TIME_OUT: download or verification failed, TRACK_FINISHED_EVENT: download completed;
    // nothing is sent after an interrupt
    private void emitEvent(boolean verified) {
        if (!verified && !downloadWorker.isInterrupted())
            eventBroadcaster.onNext(IDownloaderController.ERROR_TIME_OUT);
        else if (verified && !downloadWorker.isInterrupted())
            eventBroadcaster.onNext(IDownloaderController.TRACK_FINISHED_EVENT);
    }

    /**
     * Only flags the worker; the running start call notices this and emitEvent then stays silent.
     */
    public void stop() {
        downloadWorker.interrupt();
    }

    public Subject<Integer> status() {
        return eventBroadcaster;
    }

    public int progress() {
        return downloadWorker.getProgress();
    }
}
