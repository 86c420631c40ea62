/*
 * Supplies ResetPasswordPresenter instances from two providers. get() pulls a UserRestPassword and
 * a DialogFactory from the providers each time it is called and passes them to newInstance, so
 * every call produces a separate presenter and nothing is cached here. create builds the factory
 * around the providers; newInstance builds a presenter directly.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.domain.interactor.user.UserRestPassword;
import com.cydevan.presentation.view.dialog.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final Provider<UserRestPassword> useCaseProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public ResetPasswordPresenter_Factory(
      Provider<UserRestPassword> useCaseProvider, Provider<DialogFactory> dialogFactoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return newInstance(useCaseProvider.get(), dialogFactoryProvider.get());
  }

  public static ResetPasswordPresenter_Factory create(
      Provider<UserRestPassword> useCaseProvider, Provider<DialogFactory> dialogFactoryProvider) {
    return new ResetPasswordPresenter_Factory(useCaseProvider, dialogFactoryProvider);
  }

  public static ResetPasswordPresenter newInstance(
      UserRestPassword useCase, DialogFactory dialogFactory) {
    return new ResetPasswordPresenter(useCase, dialogFactory);
  }
}
