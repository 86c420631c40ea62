/*
 * Supplies ResetPasswordFragment with its navigator, reset presenter, dialog factory and
 * SignInFormToolbarManager. The injector keeps one Provider per dependency from construction.
 * injectMembers pulls a value from each provider and passes it to the static setter for that
 * field, which assigns the package-visible field directly. The static setters can also be called
 * one at a time to fill a single field.
 */
package com.cydevan.presentation.view.fragment.account;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.account.ResetPasswordPresenter;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.toolbar.SignInFormToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<SignInFormToolbarManager> toolbarManagerProvider;

  public ResetPasswordFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ResetPasswordPresenter> resetPasswordPresenterProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SignInFormToolbarManager> toolbarManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.resetPasswordPresenterProvider = resetPasswordPresenterProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResetPasswordPresenter> resetPasswordPresenterProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SignInFormToolbarManager> toolbarManagerProvider) {
    // Argument order matches the constructor: navigator, presenter, dialog factory, toolbar
    // manager.
    return new ResetPasswordFragment_MembersInjector(navigatorProvider, resetPasswordPresenterProvider, dialogFactoryProvider, toolbarManagerProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // Values are fetched at injection time, not when the injector is built, so each fragment gets
    // whatever the providers return at that moment. A provider that throws leaves the later fields
    // unset.
    injectNavigator(instance, navigatorProvider.get());
    injectResetPasswordPresenter(instance, resetPasswordPresenterProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static void injectNavigator(ResetPasswordFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectResetPasswordPresenter(ResetPasswordFragment instance,
      ResetPasswordPresenter resetPasswordPresenter) {
    instance.resetPasswordPresenter = resetPasswordPresenter;
  }

  public static void injectDialogFactory(ResetPasswordFragment instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  /**
   * The toolbar type here is SignInFormToolbarManager, the same type SignInFormFragment receives,
   * not the AccountToolbarManager that LoginFragment uses.
   */
  public static void injectToolbarManager(ResetPasswordFragment instance,
      SignInFormToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
