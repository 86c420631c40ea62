/*
 * Watches external storage state. When a false flag arrives while the logged-in user has books
 * stored on SD, it switches that setting off, saves the user and posts an
 * EXTERNAL_STORAGE_STATE_CHANGED message on the event bus. The returned stream emits no items; its
 * work happens as side effects.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.service.IExternalStorageEventListener;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;

import javax.inject.Inject;

import polanski.option.Option;

public class ExternalStorageEventReceiver {

    private final IExternalStorageEventListener externalStorageEventListener;
    private final IUserRepository userRepository;
    private final EventBus eventBus;
    
    @Inject
    ExternalStorageEventReceiver(IExternalStorageEventListener externalStorageEventListener,
                                 IUserRepository userRepository, EventBus eventBus) {
        this.externalStorageEventListener = externalStorageEventListener;
        this.userRepository = userRepository;
        this.eventBus = eventBus;
    }

    public Observable<Void> listen(){
        // Each state emission triggers a fresh logged-in-user lookup; ignoreElements drops the
        // returned Option, so only completion or error passes on.
        return externalStorageEventListener.externalStorageState()
                .flatMap(b -> userRepository.getLoggedInUser().toObservable()
                .map(uO -> updateSaveUserSaveToSdValue(b, uO)))
                .ignoreElements().toObservable();
    }

    /**
     * Example: a false flag with storeBooksOnSD true clears the setting, updates the user and
     * posts the message. A true flag, no user, or the setting already off returns uO untouched
     * with no side effects.
     */
    private Option<UserEntity> updateSaveUserSaveToSdValue(Boolean b, Option<UserEntity> uO) {
        uO.ifSome(user -> {
            if (!b && user.isStoreBooksOnSD()) {
                user.setStoreBooksOnSD(false);
                userRepository.updateUser(user);
                eventBus.post(new MessagingEvent(MessageType.EXTERNAL_STORAGE_STATE_CHANGED, null));
            }
        });
        return uO;
    }
}
