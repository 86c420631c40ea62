/*
 * Turns ADD_BOOKMARK actions on the shared event bus into a saved bookmark at the player's current
 * play time, then announces BOOKMARK_CHANGED on the same bus.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.DI.Session;
import com.cydevan.domain.Actions;
import com.cydevan.domain.Events;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IBookmarkRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;

import javax.inject.Inject;

@Session

public class CreateBookmarkListener {

    private final IBookmarkRepository bookmarkRepository;
    private final PlayerImp player;
    private final EventBus eventBus;


    @Inject
    CreateBookmarkListener(IBookmarkRepository bookmarkRepository,
                           PlayerImp player,
                           EventBus eventBus) {

        this.bookmarkRepository = bookmarkRepository;
        this.player = player;
        this.eventBus = eventBus;

    }

    /**
     * The filter compares by identity, so only the ADD_BOOKMARK constant itself matches, and the
     * play time is read as each action arrives. An error from addBookmark terminates this
     * listener.
     */
    public Observable<Void> listen(){
        return eventBus.toObservable()
                .filter(o -> o == Actions.ADD_BOOKMARK)
                .flatMapCompletable(o -> bookmarkRepository.addBookmark(player.getPlayTime())
                .doOnComplete(() -> eventBus.post(Events.BOOKMARK_CHANGED))).toObservable();
    }
}
