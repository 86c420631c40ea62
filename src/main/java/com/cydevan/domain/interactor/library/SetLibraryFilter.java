/*
 * Applies a FilterEntity to the library by handing it to the repository's setFilters and exposing
 * the result as an Observable.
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

public class SetLibraryFilter extends UseCase<Void, FilterEntity>  {
    private final ILibraryRepository libraryRepository;

    @Inject
    public SetLibraryFilter(@Named("ThreadExecutor") Scheduler threadExecutor,
                            PostExecutionThread postExecutionThread,
                            ILibraryRepository libraryRepository) {
        super(threadExecutor, postExecutionThread);
        this.libraryRepository = libraryRepository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(FilterEntity filter) {
        // The filter is passed on unchanged, and unlike the sort and search use cases no
        // LIBRARY_CHANGED event is posted here, since this class holds no event bus.
        return libraryRepository.setFilters(filter).toObservable();
    }
}
