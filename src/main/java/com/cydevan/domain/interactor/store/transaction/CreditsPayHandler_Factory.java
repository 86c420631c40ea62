/*
 * Dagger factory for CreditsPayHandler that holds providers for the user mediator, payment
 * repository and event bus. get() reads all three providers on every call and builds a new
 * handler. create() wraps a set of providers, and newInstance() builds the handler directly from
 * resolved values.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditsPayHandler_Factory implements Factory<CreditsPayHandler> {
  private final Provider<UserMediator> userMediatorProvider;

  private final Provider<IPaymentRepository> paymentRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public CreditsPayHandler_Factory(
      Provider<UserMediator> userMediatorProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.userMediatorProvider = userMediatorProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CreditsPayHandler get() {
    // Providers are read in constructor order. Each call returns a new CreditsPayHandler even when
    // the providers return shared instances.
    return newInstance(
        userMediatorProvider.get(), paymentRepositoryProvider.get(), eventBusProvider.get());
  }

  public static CreditsPayHandler_Factory create(
      Provider<UserMediator> userMediatorProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new CreditsPayHandler_Factory(
        userMediatorProvider, paymentRepositoryProvider, eventBusProvider);
  }

  public static CreditsPayHandler newInstance(
      UserMediator userMediator, IPaymentRepository paymentRepository, EventBus eventBus) {
    return new CreditsPayHandler(userMediator, paymentRepository, eventBus);
  }
}
