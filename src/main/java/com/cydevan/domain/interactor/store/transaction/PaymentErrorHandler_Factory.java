/*
 * Dagger factory for PaymentErrorHandler. It stores providers for the event bus and the payment
 * service, and get() reads both and constructs a new handler on each call.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.domain.service.IPaymentService;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentErrorHandler_Factory implements Factory<PaymentErrorHandler> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<IPaymentService> paymentServiceProvider;

  public PaymentErrorHandler_Factory(
      Provider<EventBus> eventBusProvider, Provider<IPaymentService> paymentServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentErrorHandler get() {
    // The event bus comes first because the PaymentErrorHandler constructor takes it first.
    // newInstance below builds the same handler from values that are already resolved.
    return newInstance(eventBusProvider.get(), paymentServiceProvider.get());
  }

  public static PaymentErrorHandler_Factory create(
      Provider<EventBus> eventBusProvider, Provider<IPaymentService> paymentServiceProvider) {
    return new PaymentErrorHandler_Factory(eventBusProvider, paymentServiceProvider);
  }

  public static PaymentErrorHandler newInstance(
      EventBus eventBus, IPaymentService paymentService) {
    return new PaymentErrorHandler(eventBus, paymentService);
  }
}
