/*
 * Supplies SignInPresenter instances from two providers. Each get() call fetches a UserLogin and a
 * DialogFactory and passes them to newInstance, so every call returns a new presenter and this
 * class holds none. create wraps the providers in a factory; newInstance builds a presenter from
 * dependencies already available.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.domain.interactor.user.UserLogin;
import com.cydevan.presentation.view.dialog.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final Provider<UserLogin> useCaseProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public SignInPresenter_Factory(
      Provider<UserLogin> useCaseProvider, Provider<DialogFactory> dialogFactoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
  public SignInPresenter get() {
    return newInstance(useCaseProvider.get(), dialogFactoryProvider.get());
  }

  public static SignInPresenter_Factory create(
      Provider<UserLogin> useCaseProvider, Provider<DialogFactory> dialogFactoryProvider) {
    return new SignInPresenter_Factory(useCaseProvider, dialogFactoryProvider);
  }

  public static SignInPresenter newInstance(UserLogin useCase, DialogFactory dialogFactory) {
    return new SignInPresenter(useCase, dialogFactory);
  }
}
