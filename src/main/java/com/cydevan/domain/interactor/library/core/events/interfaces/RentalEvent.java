/*
 * One alarm candidate for a book. shouldAdd decides whether it is scheduled, getEvent gives its
 * time and text, and getEventId gives its key.
 */
package com.cydevan.domain.interactor.library.core.events.interfaces;

import com.cydevan.domain.entity.EventEntity;

public interface RentalEvent {

  /**
   * Type codes that are combined with the book id to form each event id, so the three events of
   * one book get different inputs.
   */
  public static final int EXPIRING_EVENT = 1;
  public static final int FIVE_DAYS_LEFT_EVENT = 2;
  public static final int GRACE_PERIOD_OVER_EVENT = 3;

  boolean shouldAdd();

  EventEntity getEvent();

  int getEventId();
}
