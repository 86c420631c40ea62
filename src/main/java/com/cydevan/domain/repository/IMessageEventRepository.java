/*
 * Stores a message event and reads it back by id.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.MessageEventEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import polanski.option.Option;

public interface IMessageEventRepository {

    Completable setMessageEvent(MessageEventEntity messageEventEntity);

    /**
     * An empty Option signals that no event exists for the id.
     */
    Single<Option<MessageEventEntity>> getMessageEvent(String id);
}
