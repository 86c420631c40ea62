/*
 * Decides what a click on a library book leads to. It loads the book by id and checks it in a
 * fixed order. An expired rental posts a RENTAL_EXPIRED message, and a pre-order posts a
 * PREORDER_BOOK message carrying the book; in both cases the stream completes with no value. A
 * downloaded book is made the active book and yields DOWNLOADED. Any other book yields
 * NOT_DOWNLOADED without changing the active book.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class LibraryBookClick extends UseCase<Integer,LibraryBookClick.Params>{

    private final IActiveBook activeBook;

    private final EventBus eventBus;

    /**
     * Result codes the subscriber compares against; PlayNowClick declares the same two values.
     */
    public static final int DOWNLOADED = 2;

    public static final int NOT_DOWNLOADED = 3;

    @Inject
    public LibraryBookClick(@Named("ThreadExecutor") Scheduler threadExecutor,
                            PostExecutionThread postExecutionThread,
                            IActiveBook activeBook,
                            EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.activeBook = activeBook;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Integer> buildUseCaseObservable(Params params) {
        return activeBook.getBook(params.bookId)
                .toObservable()
                .flatMap(book -> {
                    // Expiry is checked before pre-order, so an expired pre-order only gets the
                    // RENTAL_EXPIRED message.
                    if(activeBook.isExpired(book)){
                        eventBus.post(new MessagingEvent(MessageType.RENTAL_EXPIRED, null));
                        return Observable.empty();
                    }
                    else if(activeBook.isPreOrder(book)){
                        MessagingEvent event = new MessagingEvent(MessageType.PREORDER_BOOK, null);
                        event.setBook(book);
                        eventBus.post(event);
                        return Observable.empty();
                    }
                    else if(activeBook.isDownloaded(book)){
                        // DOWNLOADED is emitted once for each value the set-active stream emits.
                        return activeBook.setActiveBook(book.getId())
                                .toObservable().map(b -> DOWNLOADED);
                    }
                    else return Observable.just(NOT_DOWNLOADED);
                });
    }

    public static class Params {
        /**
         * Passed unchanged to getBook; only forActiveBook can set it.
         */
        Long bookId;

        private Params(Long bookId){
            this.bookId = bookId;
        }

        public static Params forActiveBook(Long bookId){
            return new Params(bookId);
        }
    }
}
