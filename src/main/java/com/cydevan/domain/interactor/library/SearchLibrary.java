/*
 * Runs a library search or clears it through the repository, then posts LIBRARY_CHANGED on the
 * event bus when the repository call completes. Params carries the optional search term.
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

import polanski.option.Option;

public class SearchLibrary extends UseCase<Void, SearchLibrary.Params>  {
    private final ILibraryRepository repository;
    private final EventBus eventBus;

    @Inject
    public SearchLibrary(@Named("ThreadExecutor") Scheduler threadExecutor,
                         PostExecutionThread postExecutionThread,
                         ILibraryRepository repository,
                         EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // An empty Option from closeSearch goes to the repository just like a term, so clearing
        // and searching share one path; on error no event is posted.
        return repository.searchLibrary(params.searchTerm).doOnComplete(() -> eventBus.post(Events.LIBRARY_CHANGED)).toObservable();
    }

    public static class Params {
        /**
         * Package-private so the use case reads it directly; none means there is no search term.
         */
        Option<String> searchTerm;

        private Params(Option<String> searchTerm) {
            this.searchTerm = searchTerm;
        }

        public static Params forSearch(String searchTerm) {
            // Option.ofObj maps null to none, so forSearch(null) behaves like closeSearch.
            return new Params(Option.ofObj(searchTerm));
        }

        public static Params closeSearch() {
            return new Params(Option.none());
        }
    }
}
