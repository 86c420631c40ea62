/*
 * Dagger factory for BottomNavPresenter. It holds providers for the demo-account login check and
 * the event bus, and on each get it builds a new presenter from them.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.domain.interactor.user.IsLoggedIntoDemoAccount;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomNavPresenter_Factory implements Factory<BottomNavPresenter> {
  private final Provider<IsLoggedIntoDemoAccount> isLoggedInUserUseCaseProvider;

  /**
   * The constructor parameter fed from this provider carries the UiEventBus name qualifier, so the
   * component that wires this factory decides which bus it receives.
   */
  private final Provider<EventBus> eventBusProvider;

  public BottomNavPresenter_Factory(
      Provider<IsLoggedIntoDemoAccount> isLoggedInUserUseCaseProvider,
      Provider<EventBus> eventBusProvider) {
    this.isLoggedInUserUseCaseProvider = isLoggedInUserUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public BottomNavPresenter get() {
    return newInstance(isLoggedInUserUseCaseProvider.get(), eventBusProvider.get());
  }

  public static BottomNavPresenter_Factory create(
      Provider<IsLoggedIntoDemoAccount> isLoggedInUserUseCaseProvider,
      Provider<EventBus> eventBusProvider) {
    return new BottomNavPresenter_Factory(isLoggedInUserUseCaseProvider, eventBusProvider);
  }

  public static BottomNavPresenter newInstance(IsLoggedIntoDemoAccount isLoggedInUserUseCase,
      EventBus eventBus) {
    // A plain constructor call, usable without any provider.
    return new BottomNavPresenter(isLoggedInUserUseCase, eventBus);
  }
}
