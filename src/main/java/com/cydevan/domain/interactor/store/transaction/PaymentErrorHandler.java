/*
 * Extends BaseAndroidTransaction to get the event bus and alert helpers, and keeps a payment
 * service. handleError completes with false whatever throwable or params it is given.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.domain.interactor.store.BuyBook;
import com.cydevan.domain.service.IPaymentService;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Single;

import javax.inject.Inject;

public class PaymentErrorHandler extends BaseAndroidTransaction {
  private final IPaymentService paymentService;

  @Inject
  public PaymentErrorHandler(EventBus eventBus, IPaymentService paymentService) {
    super(eventBus);
    this.paymentService = paymentService;
  }

  public Single<Boolean> handleError(Throwable t, BuyBook.Params params) {
    return Single.just(false);
  }
}
