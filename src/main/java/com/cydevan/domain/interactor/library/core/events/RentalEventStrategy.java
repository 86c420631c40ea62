/*
 * Lists the rental events that may apply to a book. Each call returns an iterator over a new list
 * holding an Expiring, a FiveDaysLeft and a GracePeriodEnding event, all built from the same book
 * and key generator.
 */
package com.cydevan.domain.interactor.library.core.events;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.library.core.events.interfaces.RentalEvent;
import com.cydevan.domain.interactor.library.core.events.types.Expiring;
import com.cydevan.domain.interactor.library.core.events.types.FiveDaysLeft;
import com.cydevan.domain.interactor.library.core.events.types.GracePeriodEnding;
import com.cydevan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

public class RentalEventStrategy {

  private StringUtils keyGenerator;

  @Inject
  public RentalEventStrategy(StringUtils keyGenerator) {
    this.keyGenerator = keyGenerator;
  }


  /**
   * Package-private, so code outside this package reaches it through RentalEventCreator. The order
   * is fixed: expiring, then five days left, then grace period.
   */
  ListIterator<RentalEvent> getEventHandlers(BookEntity bookEntity){
   List<RentalEvent> rentalEvents = new ArrayList<>();
    rentalEvents.add(new Expiring(bookEntity, keyGenerator));
    rentalEvents.add(new FiveDaysLeft(bookEntity, keyGenerator));
    rentalEvents.add(new GracePeriodEnding(bookEntity, keyGenerator));
    return  rentalEvents.listIterator();
  }
}
