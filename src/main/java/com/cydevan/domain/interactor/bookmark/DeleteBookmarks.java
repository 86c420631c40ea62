/*
 * Deletes a list of bookmarks by id through the repository and, once the deletion completes, posts
 * BOOKMARK_CHANGED so the GetBookmarks stream reloads. Callers build Params with
 * forDeleteBookmark, the only way in, since the constructor is private.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DeleteBookmarks extends UseCase<Void, DeleteBookmarks.Params> {

    //
    // Properties
    //
    private final IBookmarkRepository repository;
    private final EventBus eventBus;


    //
    // Constructors
    //
    @Inject
    public DeleteBookmarks(@Named("ThreadExecutor") Scheduler threadExecutor,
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
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // One event is posted per completed call, however many ids it held. An error skips the
        // post, and an empty list is still passed to the repository.
        return repository.deleteBookmarks(params.ids)
                .doOnComplete(() -> eventBus.post(Events.BOOKMARK_CHANGED))
                .toObservable();
    }

    public static class Params {

        //
        // Properties
        //
        List<Long> ids;


        //
        // Constructors
        //
        private Params(List<Long> ids) {
            // The list is stored by reference, not copied, so this Params shares the caller's
            // list.
            this.ids = ids;
        }


        //
        // Get Parameters
        //
        public static Params forDeleteBookmark(List<Long> ids) {
            return new Params(ids);
        }
    }
}
