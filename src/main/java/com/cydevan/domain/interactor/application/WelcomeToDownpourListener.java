/*
 * Posts a welcome message at most once per subscription. After the first LIBRARY_CHANGED event on
 * the bus, it checks whether the user is in the demo account and, if so, looks up the stored
 * "welcome_to_dp" message event. Only when that lookup finds nothing does it post WELCOME_TO_DP on
 * the bus. The stream emits no items and then completes.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.MessageEventEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

import polanski.option.Option;

public class WelcomeToDownpourListener {

    private final IMessageEventRepository messageEventRepository;

    private final UserMediator userMediator;

    private final EventBus eventBus;

    private Scheduler longRunningScheduler;

    @Inject
    WelcomeToDownpourListener(IMessageEventRepository messageEventRepository, UserMediator userMediator,
                              EventBus eventBus,
                              @Named("longRunningThread") Scheduler longRunningScheduler){
        this.messageEventRepository = messageEventRepository;
        this.userMediator = userMediator;
        this.eventBus = eventBus;
        this.longRunningScheduler = longRunningScheduler;
    }

    public Observable<Void> listen(){
        // first takes one matching event and stops listening; if the bus completes before any
        // arrives, the fresh default object is emitted and the demo-account check runs anyway. A
        // false from isLoggedIntoDemoAccount is filtered out, ending the chain with nothing
        // posted.
        return eventBus.toObservable()
                .observeOn(longRunningScheduler)
                .filter(o -> o.equals(Events.LIBRARY_CHANGED))
                .first(new Object())
                .flatMapCompletable(o -> userMediator.isLoggedIntoDemoAccount()
                        .filter(b -> b)
                        .flatMapCompletable(b -> messageEventRepository.getMessageEvent("welcome_to_dp")
                        .flatMapCompletable(this::postWelcomeToDPMessage)))
        .toObservable();
    }

    private Completable postWelcomeToDPMessage(Option<MessageEventEntity> mO) {
        //todo: update message count?
        return mO.map(m ->
                    Completable.complete()
                )
                .orDefault(() -> Completable.fromAction(() -> { eventBus.post(new MessagingEvent(MessageType.WELCOME_TO_DP, null
                ));}));
    }
}
