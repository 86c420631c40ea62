/*
 * Stores and reads per-user message events in the local DBFlow database, converting between domain
 * MessageEventEntity and database MessageEvent with the injected mapper. Rows are matched by
 * message name plus user id. setMessageEvent updates the first matching row or inserts a new one,
 * and getMessageEvent reads the first match for the injected user.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.db.MessageEvent;
import com.cydevan.data.entity.db.MessageEvent_Table;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.entity.MessageEventDataMapper;
import com.cydevan.domain.entity.MessageEventEntity;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import polanski.option.Option;

public class MessageDataRepository implements IMessageEventRepository {

  private MessageEventDataMapper mapper;
  private User user;

  @Inject
  MessageDataRepository(MessageEventDataMapper mapper, User user) {

    this.mapper = mapper;
    this.user = user;
  }

  @Override
  public Completable setMessageEvent(MessageEventEntity messageEventEntity) {
    // The mapping runs when this method is called and yields an Option; when it is empty the
    // Completable fails with an error. The lookup and the write run only on subscription, inside
    // flatMapCompletable.
    return Single.just(
        this.mapper.transform(messageEventEntity)
    ).flatMapCompletable(
        entity -> entity.map(messageEvent ->
            Single.just(
                SQLite.select()
                    .from(MessageEvent.class)
                    .where(MessageEvent_Table.messageName.eq(messageEvent.messageName))
                    .and(MessageEvent_Table.userId.is(messageEvent.userId))
                    .queryList()
            ).flatMapCompletable(
                items -> {
                  if (items.size() > 0) {
                    // Copying the existing row's id makes update() target that row instead of
                    // adding a second row for the same name and user.
                    messageEvent.id = items.get(0).id;
                    return Completable.fromAction(messageEvent::update);
                  }
                  return Completable.fromAction(messageEvent::save);
                }
            )
        ).orDefault(() -> Completable.error(new Exception("No logged in user")))
    );
  }

  @Override
  public Single<Option<MessageEventEntity>> getMessageEvent(String id) {
    // The query runs as soon as getMessageEvent is called, not on subscription; the id argument is
    // matched against messageName, and only the first row is used when several match.
    return Single.just(SQLite.select()
        .from(MessageEvent.class)
        .where(MessageEvent_Table.messageName.eq(id))
        .and(MessageEvent_Table.userId.is(this.user.id))
        .queryList())
        .map(
            results -> {
              if (results.size() > 0) {
                return this.mapper.transform(results.get(0));
              } else {
                return Option.none();
              }
            }
        );
  }

}
