/*
 * Asks whether to switch downloads when another title is already downloading. getMessage names the
 * requested book in a Download/Cancel dialog; positiveAction asks the shared
 * DownloadStateController to start a download, and Cancel keeps the inherited no-op, leaving the
 * current download running.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.interactor.download.core.DownloadStateController;

import io.reactivex.Completable;

public class BookAlreadyDownloading extends Message {
    private final BookEntity bookEntity;
    private final DownloadStateController downloadStateController;

    public BookAlreadyDownloading(BookEntity bookEntity, DownloadStateController downloadStateController) {
        this.bookEntity = bookEntity;
        this.downloadStateController = downloadStateController;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Another title is downloading");
        messageEntity.setMessage(String.format("If you'd like to download %s click download. " +
                "This will pause your current download, or you may click cancel to continue " +
                "downloading.", bookEntity.getTitle()));
        messageEntity.setPositiveButton("Download");
        messageEntity.setNegativedButton("Cancel");

        return messageEntity;
    }

    @Override
    public Completable positiveAction() {
        // Runs startDownload(false) only when the Completable is subscribed. An exception goes to
        // onError; the onComplete that follows is then ignored, because an RxJava emitter delivers
        // just one terminal signal.
        return Completable.create(emitter -> {
            try {
                downloadStateController.startDownload(false);
            } catch (Exception e) {
                emitter.onError(e);

            }

            emitter.onComplete();
        });
    }
}
