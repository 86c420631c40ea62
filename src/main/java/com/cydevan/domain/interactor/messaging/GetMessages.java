/*
 * Turns events posted on the shared event bus into message entities for subscribers. Two filtered
 * views of the same bus are merged. MessagingEvent objects are built into a Message by
 * MessageFactory from their type and params, while Message objects posted directly are used as
 * they are. Either way the Message is stored in MessageHolder before its entity is emitted, and
 * HandelMessages later reads the held message from there when a button is pressed.
 */
package com.cydevan.domain.interactor.messaging;

import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageFactory;
import com.cydevan.domain.interactor.messaging.core.MessageHolder;
import com.cydevan.domain.interactor.messaging.core.messages.Message;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class GetMessages extends UseCase<MessageEntity, Void> {

    private final MessageHolder messageHolder;
    private final MessageFactory messageFactory;
    private final EventBus eventBus;

    @Inject
    public GetMessages(@Named("ThreadExecutor") Scheduler threadExecutor,
                PostExecutionThread postExecutionThread,
                MessageHolder messageHolder,
                MessageFactory messageFactory,
                EventBus eventBus) {
        super(threadExecutor, postExecutionThread);
        this.messageHolder = messageHolder;
        this.messageFactory = messageFactory;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<MessageEntity> buildUseCaseObservable(Void aVoid) {
        return eventBus.toObservable()
                .filter(o -> o instanceof MessagingEvent)
                .cast(MessagingEvent.class)
                .map(messagingEvent -> {
                    // makeMessage returns null for a type it has no case for. Calling getMessage
                    // on that null throws, and map turns the exception into an error that ends the
                    // merged stream.
                    Message message = messageFactory.makeMessage(messagingEvent.getMessageType(), messagingEvent.getParams());
                    messageHolder.addMessage(message);
                    return message.getMessage();
                })
                .mergeWith(eventBus.toObservable()
                        .filter(o -> o instanceof Message)
                        .cast(Message.class)
                        .map(message -> {
                            messageHolder.addMessage(message);
                            return message.getMessage();
                        }));
    }
}
