/*
 * Alarm at a book's expiration time. shouldAdd holds while that time is still in the future,
 * getEvent builds the alarm at the expiration instant with the title in its text, and getEventId
 * combines the book id with EXPIRING_EVENT.
 */
package com.cydevan.domain.interactor.library.core.events.types;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.EventEntity;
import com.cydevan.domain.interactor.library.core.events.interfaces.RentalEvent;
import com.cydevan.utils.StringUtils;

import static java.lang.String.format;

public class Expiring implements RentalEvent {

  private BookEntity bookEntity;
  private StringUtils keyGenerator;

  public Expiring(BookEntity bookEntity, StringUtils keyGenerator) {
    this.bookEntity = bookEntity;
    this.keyGenerator = keyGenerator;
  }

  @Override
  public boolean shouldAdd() {
    // Once the expiration instant has passed, this event is skipped.
    return bookEntity.getExpirationDate().isAfterNow();
  }

  @Override
  public EventEntity getEvent() {

    String description = format("%s has expired", bookEntity.getTitle());
    long expiringDate = bookEntity.getExpirationDate().getMillis();
    return new EventEntity(expiringDate,"Book has expired", description);
  }

  @Override
  public int getEventId() {
    return keyGenerator.uniqueKey(bookEntity.getId(), EXPIRING_EVENT);
  }
}
