/*
 * Shared error handling for store transactions. Subclasses route a failed library add through
 * handleRedeemBookError, which reports the failure on the event bus and decides whether the stream
 * carries on. They use makeAlertMessage to post a titled alert.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.data.exception.ApiException;
import com.cydevan.domain.Events;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;
import com.orhanobut.logger.Logger;

import io.reactivex.Completable;

import java.util.HashMap;

public class BaseAndroidTransaction {
  protected EventBus eventBus;

  BaseAndroidTransaction(EventBus eventBus) {
    this.eventBus = eventBus;
  }

  Completable handleRedeemBookError(Throwable throwable) {
    Logger.d(throwable);
    // A duplicate-purchase message, matched case-insensitively, counts as success, so the caller's
    // chain continues as if the book had been added.
    if (throwable.getMessage() != null && throwable.getMessage().toLowerCase().contains("duplicate purchase of product not allowed")) {
      return Completable.complete();
    }
    // Only API errors that carry a message show that message to the user; every other error gets
    // the generic library-add message. Both branches rethrow the original error.
    if (throwable instanceof ApiException && throwable
        .getMessage() != null) {
      eventBus.post(Events.BOOK_LONG_DESCRIPTION_CHANGE);
      makeAlertMessage("Error Redeeming Title", throwable.getMessage());
      return Completable.error(throwable);
    } else {
      eventBus.post(Events.BOOK_LONG_DESCRIPTION_CHANGE);
      eventBus.post(new MessagingEvent(MessageType.ERROR_ADDING_TITLE_TO_LIBRARY,
          new HashMap<>()));
      return Completable.error(throwable);
    }
  }

  void makeAlertMessage(String title, String message) {
    HashMap<String, Object> info = new HashMap<>();
    info.put("title", title);
    info.put("message", message);
    eventBus.post(new MessagingEvent(MessageType.ALERT_MESSAGE, info));
  }
}
