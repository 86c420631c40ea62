/*
 * Changes the library sort through the repository and posts LIBRARY_CHANGED on the event bus when
 * that call completes. Params bundles the sort value and its direction.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class SetLibrarySort extends UseCase<Void, SetLibrarySort.Params>  {

    private final ILibraryRepository repository;
    private final EventBus eventBus;

    @Inject
    public SetLibrarySort(@Named("ThreadExecutor") Scheduler threadExecutor,
                          PostExecutionThread postExecutionThread,
                          ILibraryRepository repository,
                          EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // Both fields are passed through unchecked, so the repository decides which sort values
        // are valid; a failing call ends without the event.
        return repository.setLibrarySort(params.sort, params.sortAscending).doOnComplete(() -> eventBus.post(Events.LIBRARY_CHANGED)).toObservable();
    }


    public static class Params {
        /**
         * Stored as given; its meaning is defined by the repository, not here.
         */
        int sort;
        boolean sortAscending;

        private Params(int sort, boolean sortAscending) {
            this.sort = sort;
            this.sortAscending = sortAscending;
        }

        /**
         * Only way to build Params from outside, as the constructor is private.
         */
        public static SetLibrarySort.Params forSort(int sort, boolean sortAscending) {
            return new SetLibrarySort.Params(sort, sortAscending);
        }
    }
}
