/*
 * Refreshes the library through the repository and announces the change on the event bus once the
 * refresh finishes; the Void parameter is ignored.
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

public class RefreshLibrary extends UseCase<Void, Void>  {
    private final ILibraryRepository repository;
    private final EventBus eventBus;

    @Inject
    public RefreshLibrary(@Named("ThreadExecutor") Scheduler threadExecutor,
                          PostExecutionThread postExecutionThread,
                          ILibraryRepository repository,
                          EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Void parameters) {
        // doOnComplete fires only on successful completion, so a failed refresh posts no
        // LIBRARY_CHANGED event; the resulting Observable<Void> can carry no items, only
        // completion or an error.
        return repository.refreshLibrary().doOnComplete(() -> eventBus.post(Events.LIBRARY_CHANGED)).toObservable();
    }
}
