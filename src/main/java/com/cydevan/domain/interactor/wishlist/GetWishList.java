/*
 * Loads the whole wish list as one List and emits a fresh list each time WISHLIST_CHANGED is
 * posted on the EventBus, for example after AddRemoveItemFromWishList finishes.
 */
package com.cydevan.domain.interactor.wishlist;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetWishList extends UseCase<List<BookEntity>, Void> {

    private final IWishListRepository wishListRepository;
    private final EventBus eventBus;

    @Inject
    public GetWishList(@Named("ThreadExecutor") Scheduler threadExecutor,
                       PostExecutionThread postExecutionThread,
                       IWishListRepository wishListRepository,
                       EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.wishListRepository = wishListRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<List<BookEntity>> buildUseCaseObservable(Void ignored) {
        // toList gathers every item from getWishList into one list, emitted once that source
        // completes. repeatWhen then resubscribes to the repository for each bus event equal to
        // WISHLIST_CHANGED. As a result the stream stays open and emits one new list per change,
        // while other bus events are ignored.
        return this.wishListRepository.getWishList().toList().toObservable()
                .repeatWhen(objectObservable -> this.eventBus.toObservable()
                        .filter(o -> o.equals(Events.WISHLIST_CHANGED)));
    }
}
