/*
 * Adds a bookmark at the player's current play time through the bookmark repository, then posts
 * BOOKMARK_CHANGED on the event bus so listeners such as the GetBookmarks stream reload. It takes
 * no parameters, and scheduling comes from the base use case.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class CreateBookmark extends UseCase<Void, Void> {

    //
    // Properties
    //
    private final IBookmarkRepository bookmarkRepository;
    private final PlayerImp player;
    private final EventBus eventBus;


    //
    // Constructors
    //
    @Inject
    public CreateBookmark(@Named("ThreadExecutor") Scheduler threadExecutor,
                          PostExecutionThread postExecutionThread,
                          IBookmarkRepository bookmarkRepository,
                          PlayerImp player,
                          EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.player = player;
        this.bookmarkRepository = bookmarkRepository;
        this.eventBus = eventBus;
    }


    //
    // User Cases
    //
    @Override
    protected Observable<Void> buildUseCaseObservable(Void _nil) {
        // getPlayTime is read once, when this stream is built, not when it is subscribed. The
        // event is posted only after the add completes, so a failed add posts nothing.
        return bookmarkRepository.addBookmark(player.getPlayTime())
            .doOnComplete(() -> eventBus.post(Events.BOOKMARK_CHANGED))
            .toObservable();
    }
}
