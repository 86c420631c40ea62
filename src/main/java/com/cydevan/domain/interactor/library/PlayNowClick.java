/*
 * Handles a play-now request for a book id. The book is loaded as an Option, and a missing book
 * fails the stream with a message naming the id. A found book goes through call(). Expired rentals
 * and pre-orders post a message and complete empty. A downloaded book is made active and then
 * triggers a sync check. Any other book starts a download and is made active once the bus reports
 * that the download has started.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.download.DownloadController;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class PlayNowClick extends UseCase<Integer,PlayNowClick.Params> {

    private final ISync sync;

    private final IActiveBook activeBook;

    private final DownloadController downloader;

    private final EventBus eventBus;

    /**
     * Same values as in LibraryBookClick; here NOT_DOWNLOADED means a download was started.
     */
    public static final int DOWNLOADED = 2;

    public static final int NOT_DOWNLOADED = 3;

    @Inject
    public PlayNowClick(@Named("ThreadExecutor") Scheduler threadExecutor,
                        PostExecutionThread postExecutionThread,
                        ISync sync,
                        IActiveBook activeBook,
                        DownloadController downloader,
                        EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.sync = sync;
        this.activeBook = activeBook;
        this.downloader = downloader;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Integer> buildUseCaseObservable(Params params) {
        // Option.map sends a present book to call(); orDefault builds the error only when the book
        // is absent.
        return activeBook.getBook(params.bookId)
                .toObservable()
                .flatMap(book -> book.map(this::call)
                        .orDefault(() -> Observable.error(new Throwable("The book:" + params.bookId + " could not be found in your library"))));
    }

    private Observable<? extends Integer> call(BookEntity book) {
        // Checks run in order, so an expired book never reaches the pre-order or download
        // branches.
        if(activeBook.isExpired(book)){
            eventBus.post(new MessagingEvent(MessageType.RENTAL_EXPIRED, null));
            return Observable.empty();
        }
        else if(activeBook.isPreOrder(book)){
            MessagingEvent event = new MessagingEvent(MessageType.PREORDER_BOOK, null);
            // Only the pre-order message carries the book; the expired message carries none.
            event.setBook(book);
            eventBus.post(event);
            return Observable.empty();
        }
        else if(activeBook.isDownloaded(book)){
            // doOnComplete sits above map, so checkSync runs when the set-active stream completes,
            // after its DOWNLOADED value has gone downstream. If setting the active book fails, no
            // sync check runs.
            return activeBook.setActiveBook(book.getId())
                    .toObservable()
                    .doOnComplete(sync::checkSync)
                    .map(b -> DOWNLOADED);
        }
        else {
            // mergeWith subscribes to the bus before starting the download, so a DOWNLOAD_STARTED
            // posted while the download starts is still seen. The stream ends when DO_NOT_DOWNLOAD
            // arrives. The first DOWNLOAD_STARTED seen sets the active book, emits NOT_DOWNLOADED
            // and ends the stream.
            return eventBus
                    .toObservable()
                    .mergeWith(downloader
                            .startDownload(book.getId(), 0).toObservable())
                    .takeWhile(event -> event != Events.DO_NOT_DOWNLOAD)
                    .filter(event -> event == Events.DOWNLOAD_STARTED)
                    .take(1)
                    .flatMap(startedEvent -> activeBook.setActiveBook(book.getId())
                            .toObservable())
                    .map(ignored -> NOT_DOWNLOADED);
        }
    }

    public static class Params {
        /**
         * A String id, unlike the Long in LibraryBookClick; it also appears in the not-found error
         * text.
         */
        String bookId;

        private Params(String bookId){
            this.bookId = bookId;
        }

        public static Params forActiveBook(String bookId){
            return new Params(bookId);
        }
    }
}
