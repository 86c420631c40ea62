/*
 * Alarm five days before a book's expiration. shouldAdd and getEvent both shift the expiration
 * date back five days, so the check and the scheduled time agree. The id combines the book id with
 * FIVE_DAYS_LEFT_EVENT.
 */
package com.cydevan.domain.interactor.library.core.events.types;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.EventEntity;
import com.cydevan.domain.interactor.library.core.events.interfaces.RentalEvent;
import com.cydevan.utils.StringUtils;

import static java.lang.String.format;

public class FiveDaysLeft implements RentalEvent {
  private BookEntity bookEntity;
  private StringUtils keyGenerator;

  public FiveDaysLeft(BookEntity bookEntity, StringUtils keyGenerator) {
    this.bookEntity = bookEntity;
    this.keyGenerator = keyGenerator;
  }

  @Override
  public boolean shouldAdd() {
    // Example: a book expiring on the 20th gets an alarm on the 15th. From the 15th on this
    // returns false, even though the book has not yet expired.
    return bookEntity.getExpirationDate().minusDays(5).isAfterNow();
  }

  @Override
  public EventEntity getEvent() {
    String description = format("%s will expire in 5 days", bookEntity.getTitle());
    long expiringDate = bookEntity.getExpirationDate().minusDays(5).getMillis();
    return new EventEntity(expiringDate ,"Book will expire in 5 days", description);
  }

  @Override
  public int getEventId() {
    return keyGenerator.uniqueKey(bookEntity.getId(), FIVE_DAYS_LEFT_EVENT);
  }
}
