/*
 * Decides whether to prompt the user about syncing play position. Only a logged-in user with
 * ask-to-sync set leads to a lookup of the sync location, and a location recorded from another
 * device posts a SYNC_PLAY_POSITION messaging event. The returned Completable carries no result;
 * the prompt travels only through the event bus.
 */
package com.cydevan.domain.interactor.library.core;

import com.cydevan.domain.entity.SyncEntity;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.interactor.library.core.interfaces.ISync;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Completable;

import javax.inject.Inject;

public class Sync implements ISync {
    private final ISyncRepository syncRepository;
    private final IUserRepository userRepository;
    private final EventBus eventBus;

    @Inject
    public Sync(ISyncRepository syncRepository, IUserRepository userRepository, EventBus eventBus) {
        this.syncRepository = syncRepository;
        this.userRepository = userRepository;
        this.eventBus = eventBus;
    }

    @Override
    public Completable checkSync() {
        // No logged-in user counts as not asking, so the sync repository is not queried.
        return userRepository.getLoggedInUser()
                .map(u ->  u.map(UserEntity::isAskToSync).orDefault(() -> false))
                .flatMapCompletable(this::getSyncLocation);
    }

    private Completable getSyncLocation(Boolean ask) {
        if (ask) {
            return syncRepository.getSyncLocation()
                    .map(op -> op.map(SyncEntity::isDeviceIdSame).orDefault(() -> true))
                    .map(p -> {
                       if (!p) {
                           eventBus.post(new MessagingEvent(MessageType.SYNC_PLAY_POSITION, null));
                       }
                       return p;
                    })
                    .toCompletable();
        } else {
            return Completable.complete();
        }
    }
}
