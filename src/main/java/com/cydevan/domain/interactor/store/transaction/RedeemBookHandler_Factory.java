/*
 * Dagger factory for RedeemBookHandler. The repository and event bus providers are stored at
 * construction and read again on each get(), so every call yields a new handler.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemBookHandler_Factory implements Factory<RedeemBookHandler> {
  private final Provider<IPaymentRepository> paymentRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public RedeemBookHandler_Factory(
      Provider<IPaymentRepository> paymentRepositoryProvider, Provider<EventBus> eventBusProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RedeemBookHandler get() {
    // The repository comes first, matching the constructor. newInstance below takes the same two
    // values already resolved, for callers that build the handler without providers.
    return newInstance(paymentRepositoryProvider.get(), eventBusProvider.get());
  }

  public static RedeemBookHandler_Factory create(
      Provider<IPaymentRepository> paymentRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new RedeemBookHandler_Factory(paymentRepositoryProvider, eventBusProvider);
  }

  public static RedeemBookHandler newInstance(
      IPaymentRepository paymentRepository, EventBus eventBus) {
    return new RedeemBookHandler(paymentRepository, eventBus);
  }
}
