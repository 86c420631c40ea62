/*
 * Schedules alarm events for one book; RentalEventManager calls it once per non-expired rental.
 */
package com.cydevan.domain.interactor.library.core.events.interfaces;

import com.cydevan.domain.entity.BookEntity;

public interface IRentalEventCreator {
  void addEvents(BookEntity entity);
}
