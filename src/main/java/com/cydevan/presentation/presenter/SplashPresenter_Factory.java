/*
 * Dagger factory for SplashPresenter: get pulls the setup use case and the dialog factory from
 * their providers and passes them to newInstance, which calls the constructor.
 */
package com.cydevan.presentation.presenter;

import com.cydevan.domain.interactor.user.SetupInitialLaunchUser;
import com.cydevan.presentation.view.dialog.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link SplashPresenter} factory
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SetupInitialLaunchUser> useCaseProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public SplashPresenter_Factory(Provider<SetupInitialLaunchUser> useCaseProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
  public SplashPresenter get() {
    // Builds a new presenter on each call, passing the use case first and the dialog factory
    // second, as the constructor expects.
    return newInstance(useCaseProvider.get(), dialogFactoryProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static SplashPresenter_Factory create(Provider<SetupInitialLaunchUser> useCaseProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
    return new SplashPresenter_Factory(useCaseProvider, dialogFactoryProvider);
  }

  public static SplashPresenter newInstance(SetupInitialLaunchUser useCase,
      DialogFactory dialogFactory) {
    return new SplashPresenter(useCase, dialogFactory);
  }
}
