/*
 * Adds or removes one wish-list item, unless the user is in the demo account.
 * buildUseCaseObservable first asks userMediator whether the session is a demo login. If it is,
 * the code posts an account-required message on the EventBus and completes without touching the
 * repository. Otherwise Params.add chooses between the repository's add and remove calls. After a
 * successful call, WISHLIST_CHANGED is posted on the same bus, which GetWishList uses to reload.
 * The stream emits no items; subscribers see only completion or an error.
 */
package com.cydevan.domain.interactor.wishlist;

import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.repository.IWishListRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class AddRemoveItemFromWishList extends UseCase<Void, AddRemoveItemFromWishList.Params> {

    private final IWishListRepository wishListRepository;
    private final UserMediator userMediator;
    private final EventBus eventBus;

    @Inject
    public AddRemoveItemFromWishList(@Named("ThreadExecutor") Scheduler threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     IWishListRepository wishListRepository,
                                     UserMediator userMediator,
                                     EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.wishListRepository = wishListRepository;
        this.userMediator = userMediator;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        return this.userMediator.isLoggedIntoDemoAccount()
                .flatMapCompletable((isDemoUser) -> {
                    if (isDemoUser) {
                        // In the demo branch the wish list is unchanged and WISHLIST_CHANGED is
                        // not posted, so GetWishList does not reload. The message carries an empty
                        // argument map.
                        this.eventBus.post(new MessagingEvent(MessageType.ACCOUNT_REQUIRED_WISHLIST, new HashMap<>()));
                        return Completable.complete();
                    }

                    if (params.add) {
                        // doOnComplete runs only when the repository completes. A failed add or
                        // remove skips the event and passes the error on to the subscriber.
                        return this.wishListRepository.addWishListItem(params.sku)
                                .doOnComplete(() -> this.eventBus.post(Events.WISHLIST_CHANGED));
                    }

                    return this.wishListRepository.removeWishListItem(params.sku)
                            .doOnComplete(() -> this.eventBus.post(Events.WISHLIST_CHANGED));
                }).toObservable();
    }

    /**
     * Params can be built only through forItem, because the constructor is private. add=true adds
     * the sku, false removes it. The sku goes to the repository as given.
     */
    public static class Params {

        final String sku;
        final boolean add;

        private Params(String sku, boolean add) {
            this.sku = sku;
            this.add = add;
        }

        public static Params forItem(String sku, boolean add) {
            return new Params(sku, add);
        }

    }
}
