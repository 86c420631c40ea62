/*
 * Fills LoginFragment's four @Inject fields from Dagger providers. An injector is built once with
 * one provider per dependency, through either the constructor or create. injectMembers then asks
 * each provider for a value and assigns it through the matching static inject method. Those static
 * methods write straight into the instance, which works because the fields are package-visible and
 * this class shares their package; they can also set a single field on their own.
 */
package com.cydevan.presentation.view.fragment.account;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.account.SignInPresenter;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.toolbar.AccountToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SignInPresenter> signInPresenterProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AccountToolbarManager> toolbarManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SignInPresenter> signInPresenterProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AccountToolbarManager> toolbarManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.signInPresenterProvider = signInPresenterProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; the arguments follow the same order.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<SignInPresenter> signInPresenterProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AccountToolbarManager> toolbarManagerProvider) {
    return new LoginFragment_MembersInjector(
        navigatorProvider,
        signInPresenterProvider,
        dialogFactoryProvider,
        toolbarManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Every injectMembers call invokes get() on each provider once, so an unscoped binding gives
    // each injected fragment a new object. If one get() throws, the fields after it stay unset.
    injectNavigator(instance, navigatorProvider.get());
    injectSignInPresenter(instance, signInPresenterProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static void injectNavigator(LoginFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSignInPresenter(LoginFragment instance,
      SignInPresenter signInPresenter) {
    instance.signInPresenter = signInPresenter;
  }

  public static void injectDialogFactory(LoginFragment instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectToolbarManager(LoginFragment instance,
      AccountToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
