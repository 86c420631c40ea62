/*
 * Emits the library sort setting from the repository. After that stream completes, it reads the
 * setting again each time the event bus posts LIBRARY_CHANGED.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.SortEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetLibrarySort extends UseCase<SortEntity, Void> {

    private final ILibraryRepository repository;

    private final EventBus eventBus;

    @Inject
    public GetLibrarySort(@Named("ThreadExecutor") Scheduler threadExecutor,
                          PostExecutionThread postExecutionThread,
                          ILibraryRepository repository,
                          EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<SortEntity> buildUseCaseObservable(Void aVoid) {
        // Unlike GetLibrary, download events do not trigger a re-read here. The bus stream is also
        // not moved to threadExecutor before it drives the repeat.
        return repository.getLibrarySort()
                .repeatWhen(v -> eventBus.toObservable()
                        .filter(o -> (o.equals(Events.LIBRARY_CHANGED))));
    }
}
