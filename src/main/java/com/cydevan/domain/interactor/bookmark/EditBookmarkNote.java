/*
 * Replaces the note of one bookmark through the repository and, after the update completes, posts
 * BOOKMARK_CHANGED so the GetBookmarks stream reloads the list. Callers must build Params with
 * forUpdateBookmarkNote, because its constructor is private.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class EditBookmarkNote extends UseCase<Void, EditBookmarkNote.Params> {

    //
    // Properties
    //
    private final IBookmarkRepository repository;
    private final EventBus eventBus;


    //
    // Constructors
    //
    @Inject
    public EditBookmarkNote(@Named("ThreadExecutor") Scheduler threadExecutor,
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
        // The stream carries no items, only completion or an error. The event is posted only on
        // completion, so after a failed update listeners receive no BOOKMARK_CHANGED.
        return repository.updateBookmark(params.bookmarkId, params.note)
                .doOnComplete(() -> eventBus.post(Events.BOOKMARK_CHANGED))
                .toObservable();
    }

    public static class Params {

        //
        // Properties
        //
        long bookmarkId;
        String note;


        //
        // Constructors
        //
        private Params(long bookmarkId, String note) {
            this.bookmarkId = bookmarkId;
            this.note = note;
        }


        //
        // Get Parameters
        //
        public static Params forUpdateBookmarkNote(long bookmarkId, String note) {
            return new Params(bookmarkId, note);
        }
    }
}
