/*
 * Schedules alarm events for one book. It asks the strategy for the book's candidate rental
 * events, then walks them and passes each one whose shouldAdd check passes to the alarm scheduler,
 * keyed by that event's id.
 */
package com.cydevan.domain.interactor.library.core.events;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.library.core.events.interfaces.IRentalEventCreator;
import com.cydevan.domain.interactor.library.core.events.interfaces.RentalEvent;
import com.cydevan.domain.service.IAlarmEventScheduler;

import java.util.ListIterator;

import javax.inject.Inject;

public class RentalEventCreator implements IRentalEventCreator {

  private RentalEventStrategy factory;
  private IAlarmEventScheduler alarmEventScheduler;

  @Inject
  public RentalEventCreator(RentalEventStrategy factory,
                            IAlarmEventScheduler alarmEventScheduler) {
    this.factory = factory;
    this.alarmEventScheduler = alarmEventScheduler;
  }

  @Override
  public void addEvents(BookEntity entity) {

    // The strategy builds a new list on every call, so no iterator is shared between books.
    ListIterator<RentalEvent> rentalEvents = factory.getEventHandlers(entity);

    while (rentalEvents.hasNext()) {
      RentalEvent r = rentalEvents.next();
      // In all three event types shouldAdd requires the alarm time to be in the future, so past
      // alarms are never scheduled.
      if (r.shouldAdd()) {
        alarmEventScheduler.createEvent(r.getEventId(), r.getEvent());
      }
    }
  }

}
