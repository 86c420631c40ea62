/*
 * A single check of whether a book's rental has expired.
 */
package com.cydevan.domain.interactor.library.core.events.interfaces;

import com.cydevan.domain.entity.BookEntity;

public interface IRentalStatus {
  boolean isExpired(BookEntity bookEntity);
}
