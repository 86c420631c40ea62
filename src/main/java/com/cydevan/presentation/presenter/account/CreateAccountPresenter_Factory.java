/*
 * Supplies CreateAccountPresenter instances from two providers. get() fetches a CreateAccount and
 * a DialogFactory from the providers on every call and hands them to newInstance, so each call
 * yields a new presenter and this class keeps no instance. create builds the factory from
 * providers; newInstance builds a presenter from ready dependencies.
 */
package com.cydevan.presentation.presenter.account;

import com.cydevan.domain.interactor.user.CreateAccount;
import com.cydevan.presentation.view.dialog.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccountPresenter_Factory implements Factory<CreateAccountPresenter> {
  private final Provider<CreateAccount> useCaseProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public CreateAccountPresenter_Factory(
      Provider<CreateAccount> useCaseProvider, Provider<DialogFactory> dialogFactoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
  public CreateAccountPresenter get() {
    return newInstance(useCaseProvider.get(), dialogFactoryProvider.get());
  }

  public static CreateAccountPresenter_Factory create(
      Provider<CreateAccount> useCaseProvider, Provider<DialogFactory> dialogFactoryProvider) {
    return new CreateAccountPresenter_Factory(useCaseProvider, dialogFactoryProvider);
  }

  public static CreateAccountPresenter newInstance(
      CreateAccount useCase, DialogFactory dialogFactory) {
    return new CreateAccountPresenter(useCase, dialogFactory);
  }
}
