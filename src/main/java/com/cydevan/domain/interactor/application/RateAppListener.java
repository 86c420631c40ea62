/*
 * Decides on the long-running scheduler whether to ask for an app rating. It loads the stored
 * "rate_app" message event and posts a RATE_APP message when that event is more than ten days old
 * and its count is zero; otherwise it does nothing. When no event is stored, it saves one dated
 * now with count zero, which starts the ten-day wait. The returned stream emits no items.
 */
package com.cydevan.domain.interactor.application;

import com.cydevan.domain.entity.MessageEventEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;

public class RateAppListener {

    private IMessageEventRepository messageEventRepository;
    private EventBus eventBus;
    private Scheduler longRunningScheduler;

    @Inject
    public RateAppListener(IMessageEventRepository messageEventRepository,
                           EventBus eventBus,
                           @Named("longRunningThread") Scheduler longRunningScheduler) {
        this.messageEventRepository = messageEventRepository;
        this.eventBus = eventBus;
        this.longRunningScheduler = longRunningScheduler;
    }

    public Observable<Void> listen(){
        return messageEventRepository.getMessageEvent("rate_app")
                .subscribeOn(longRunningScheduler)
                .observeOn(longRunningScheduler)
                .flatMapCompletable(mO -> mO.map(m ->
                    Completable.create(emitter -> {
                        // The cutoff is taken when this Completable is subscribed. An event dated
                        // 12 days ago with count 0 posts; one dated 9 days ago, or with count 1,
                        // does not. The stored date and count must be non-null.
                        if(m.getEventDate().isBefore(new DateTime().minusDays(10))
                                && m.getCount().intValue() == 0){
                            eventBus.post(new MessagingEvent(MessageType.RATE_APP, null));
                        }
                        emitter.onComplete();
                    })
                    //todo: update message event.  Count needs to increase
                )
               .orDefault(() -> {
                    MessageEventEntity messageEvent = new MessageEventEntity();
                    messageEvent.setCount(0);
                    messageEvent.setEventDate(new DateTime());
                    messageEvent.setMessageName("rate_app");
                    return messageEventRepository.setMessageEvent(messageEvent);
               })).toObservable();
    }
}
