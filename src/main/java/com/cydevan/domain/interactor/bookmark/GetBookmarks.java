/*
 * Emits the current bookmark list from the repository and reloads it when the event bus carries
 * BOOKMARK_CHANGED, the event posted by the create, delete and note-edit use cases. The stream
 * stays open for as long as the event stream does.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookmarkEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetBookmarks extends UseCase<List<BookmarkEntity>, Void> {

    //
    // Properties
    //
    private final IBookmarkRepository repository;
    private final EventBus eventBus;


    //
    // Constructors
    //
    @Inject
    public GetBookmarks(@Named("ThreadExecutor") Scheduler threadExecutor,
                        PostExecutionThread postExecutionThread,
                        IBookmarkRepository repository,
                        EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.eventBus = eventBus;
    }


    //
    // User Cases
    //
    @Override
    protected Observable<List<BookmarkEntity>> buildUseCaseObservable(Void params) {
        // The handler ignores the completion signals it is given. Matching events trigger a new
        // subscription to getBookmarks, and events are matched by reference equality.
        return repository.getBookmarks().toObservable()
            .repeatWhen(observable -> eventBus.toObservable()
                .filter(o -> o == Events.BOOKMARK_CHANGED));
    }
}
