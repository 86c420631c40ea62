/*
 * Deletes books by id. A Params holding a list of ids is passed to the injected IDeleteBooks, and
 * its result is turned into an Observable of Void for the UseCase base class, which also receives
 * the scheduler and post-execution thread from the constructor.
 */
package com.cydevan.domain.interactor.library.book;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DeleteBooks extends UseCase<Void, DeleteBooks.Params> {

    private final IDeleteBooks deleteBooks;

    public static class Params {

        /**
         * The constructor stores the caller's list reference as given; it is not copied, and it is
         * not checked for null or duplicate ids.
         */
        List<Long> ids;

        public Params(List<Long> ids) {
            this.ids = ids;
        }

        public static Params forDeleteBooks(List<Long> ids) {
            return new Params(ids);
        }
        public static Params forDeleteBook(Long id) {
            // Wraps the single id in a new one-element list, so both factory methods feed the same
            // list-based delete call.
            List<Long> ids = new ArrayList<Long>();
            ids.add(id);
            return new Params(ids);
        }
    }

    @Inject
    public DeleteBooks(@Named("ThreadExecutor") Scheduler threadExecutor,
                       PostExecutionThread postExecutionThread,
                       IDeleteBooks deleteBooks) {
        super(threadExecutor, postExecutionThread);

        this.deleteBooks = deleteBooks;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {

        // The ids go to IDeleteBooks exactly as they were stored in Params.
        return deleteBooks.deleteBooks(params.ids)
                .toObservable();
    }
}
