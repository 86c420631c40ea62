/*
 * Alarm when a book's grace period ends, at the purchase date plus getGracePeriod days. The id
 * combines the book id with GRACE_PERIOD_OVER_EVENT.
 */
package com.cydevan.domain.interactor.library.core.events.types;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.EventEntity;
import com.cydevan.domain.interactor.library.core.events.interfaces.RentalEvent;
import com.cydevan.utils.StringUtils;

import static java.lang.String.format;

public class GracePeriodEnding  implements RentalEvent {

  private BookEntity bookEntity;
  private StringUtils keyGenerator;

  public GracePeriodEnding(BookEntity bookEntity, StringUtils keyGenerator) {
    this.bookEntity = bookEntity;
    this.keyGenerator = keyGenerator;
  }

    @Override
    public boolean shouldAdd() {
      // Example: a book bought on the 1st with a grace period of 3 gives the 4th. After that
      // moment the event is no longer scheduled.
      return bookEntity.getPurchaseDate().plusDays(bookEntity.getGracePeriod()).isAfterNow();
    }

    @Override
    public EventEntity getEvent() {
      // The text shows the rental period in days and the title. The alarm time uses the same
      // purchase-plus-grace instant as shouldAdd.
      String description = format("You have %s days to finish %s before it expires", bookEntity.getRentalPeriod() , bookEntity.getTitle());
            long expiringDate = bookEntity.getPurchaseDate().plusDays(bookEntity.getGracePeriod()).getMillis();
      return new EventEntity(expiringDate,"Rental has started", description);
    }

    @Override
    public int getEventId() {
      return keyGenerator.uniqueKey(bookEntity.getId(), GRACE_PERIOD_OVER_EVENT);
    }
}
