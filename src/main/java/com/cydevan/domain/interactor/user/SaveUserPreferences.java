/*
 * Persists a changed user entity and announces the change on the event bus, which GetLoggedInUser
 * listens to in order to re-query the user. Before saving, a request to store books on SD is
 * switched off when external storage is not writable, and a NO_EXTERNAL_STORAGE_AVAILABLE message
 * is posted. The caller's own entity is altered in place. Completion of the update posts
 * USER_PREFS_UPDATED, and a failed update posts nothing.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class SaveUserPreferences extends UseCase<Void, SaveUserPreferences.Params> {

    private final IUserRepository repository;
    private final EventBus eventBus;
    private final IExternalStorageState externalStorageState;

    @Inject
    public SaveUserPreferences(@Named("ThreadExecutor") Scheduler threadExecutor,
                               PostExecutionThread postExecutionThread, IUserRepository repository,
                               EventBus eventBus, IExternalStorageState externalStorageState) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.eventBus = eventBus;
        this.externalStorageState = externalStorageState;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // The storage check runs first, so the flag is already cleared when updateUser receives
        // the entity. The check happens when the observable is built, not when it is subscribed.
        if (!externalStorageState.isExternalStorageWritable() && params.user.isStoreBooksOnSD()) {
            params.user.setStoreBooksOnSD(false);
            eventBus.post(new MessagingEvent(MessageType.NO_EXTERNAL_STORAGE_AVAILABLE, null));
        }
        return repository.updateUser(params.user)
                .doOnComplete(() -> eventBus.post(Events.USER_PREFS_UPDATED))
                .toObservable();
    }

    public static class Params {

        UserEntity user;

        private Params(UserEntity user) {
            this.user = user;
        }

        public static Params forSaveUser(UserEntity user) {
            return new Params(user);
        }
    }

}
