/*
 * Injects SignInFormFragment's navigator, sign-in presenter, toolbar manager and dialog factory.
 * One Provider per dependency is kept from construction. injectMembers fetches a value from each
 * and assigns it through that field's static setter, which writes the package-visible field
 * directly. Here the toolbar manager comes before the dialog factory in the constructor, in create
 * and in injectMembers alike.
 */
package com.cydevan.presentation.view.fragment.account;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.account.SignInPresenter;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.toolbar.SignInFormToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFormFragment_MembersInjector implements MembersInjector<SignInFormFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SignInPresenter> signInPresenterProvider;

  private final Provider<SignInFormToolbarManager> toolbarManagerProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public SignInFormFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SignInPresenter> signInPresenterProvider,
      Provider<SignInFormToolbarManager> toolbarManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.signInPresenterProvider = signInPresenterProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  public static MembersInjector<SignInFormFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<SignInPresenter> signInPresenterProvider,
      Provider<SignInFormToolbarManager> toolbarManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
    // Same order as the constructor. A call that lists the dialog factory before the toolbar
    // manager does not compile, because the two Provider types differ.
    return new SignInFormFragment_MembersInjector(navigatorProvider, signInPresenterProvider, toolbarManagerProvider, dialogFactoryProvider);
  }

  @Override
  public void injectMembers(SignInFormFragment instance) {
    // The setters run in a fixed order; if a provider's get() throws, the fields after it stay
    // unset.
    injectNavigator(instance, navigatorProvider.get());
    injectSignInPresenter(instance, signInPresenterProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
  }

  public static void injectNavigator(SignInFormFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSignInPresenter(SignInFormFragment instance,
      SignInPresenter signInPresenter) {
    instance.signInPresenter = signInPresenter;
  }

  public static void injectToolbarManager(SignInFormFragment instance,
      SignInFormToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  public static void injectDialogFactory(SignInFormFragment instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }
}
