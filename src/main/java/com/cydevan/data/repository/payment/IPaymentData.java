/*
 * Declares the payment data operations with defaults that throw UnsupportedOperationException, so
 * each store overrides only what it supports.
 */
package com.cydevan.data.repository.payment;

import com.cydevan.data.entity.db.PendingOrder;
import com.cydevan.domain.entity.PendingOrderEntity;

import io.reactivex.Completable;

import java.util.List;

public interface IPaymentData {

  default void savePendingOrder(PendingOrder order) {
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  default List<PendingOrder> getAllPendingOrdersForUser(long userId) {
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  default Completable addBookToUserLibrary(PendingOrderEntity pendingOrder) {
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  /**
   * Unlike the other defaults this is a silent no-op, so it can be called on a store that does not
   * override it.
   */
  default void remove(String transactionId) {
    // do nothing
  }
}
