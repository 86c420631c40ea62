/*
 * Exposes the repository's library filters as a use case that takes no parameter. The argument is
 * ignored and the repository result is turned into an Observable, so it emits whatever that source
 * emits. Unlike GetLibrary, it does not re-run on bus events.
 */
package com.cydevan.domain.interactor.library;

import com.cydevan.domain.entity.FilterEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetLibraryFilter extends UseCase<FilterEntity, Void> {

    private final ILibraryRepository libraryRepository;

    @Inject
    public GetLibraryFilter(@Named("ThreadExecutor") Scheduler threadExecutor,
                            PostExecutionThread postExecutionThread,
                            ILibraryRepository libraryRepository) {
        super(threadExecutor, postExecutionThread);
        this.libraryRepository = libraryRepository;
    }

    @Override
    protected Observable<FilterEntity> buildUseCaseObservable(Void arg) {
        return libraryRepository.getFilters().toObservable();
    }
}
