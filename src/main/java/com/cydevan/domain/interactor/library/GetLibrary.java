/*
 * Streams the book list for one filter value. The repository query runs again whenever the event
 * bus posts LIBRARY_CHANGED, DOWNLOAD_STARTED or DOWNLOAD_COMPLETE. While the repository reports
 * its first refresh, each list also triggers refresh(). A successful refresh posts
 * LIBRARY_CHANGED, which feeds back into the same repeat loop.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.DefaultObserver;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetLibrary extends UseCase<List<BookEntity>, GetLibrary.Params> {

    private final ILibraryRepository bookRepository;

    private final EventBus eventBus;

    @Inject
    public GetLibrary(@Named("ThreadExecutor") Scheduler threadExecutor,
                      PostExecutionThread postExecutionThread,
                      ILibraryRepository bookRepository,
                      EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.bookRepository = bookRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<List<BookEntity>> buildUseCaseObservable(Params params) {
        // doAfterNext sits above the filter, so refresh() runs even for an empty list that the
        // filter drops, and only after the filter has read isFirstRefresh for that list. Example:
        // the first list is empty and isFirstRefresh is true, so the list is dropped, the refresh
        // starts, and its LIBRARY_CHANGED re-runs the query. The repeat handler ignores its
        // completion signals; bus events alone decide when to resubscribe.
        return bookRepository.getLibrary(params.filter)
                .doAfterNext(books -> refresh())
                .filter(books -> books.size() > 0 || !bookRepository.isFirstRefresh())
                .repeatWhen(v -> eventBus.toObservable()
                        .observeOn(threadExecutor)
                        .filter(o -> (o.equals(Events.LIBRARY_CHANGED) ||
                                o.equals(Events.DOWNLOAD_STARTED) ||
                                o.equals(Events.DOWNLOAD_COMPLETE))));
    }

    private void refresh(){
        // Refreshes only during the first refresh. Errors are logged and swallowed, so a failed
        // refresh posts no LIBRARY_CHANGED.
        if(bookRepository.isFirstRefresh()){
            bookRepository.refreshLibrary()
                    .toObservable()
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribeOn(threadExecutor)
                    .doOnComplete(() -> eventBus.post(Events.LIBRARY_CHANGED))
                    .subscribe(new DefaultObserver<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e,"");
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
    }

    public static class Params {
        /**
         * Passed unchanged to getLibrary; only the three factory methods below can set it.
         */
        final int filter;

        private Params(int filter) {
            this.filter = filter;
        }

        public static Params forAudioBooks(){
            return new Params(0);
        }

        public static Params forRentals(){
            return new Params(4);
        }

        public static Params forEbooks(){
            return new Params(5);
        }
    }
}
