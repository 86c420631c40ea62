/*
 * Fills a CreateAccountFragment's presenter, navigator, dialog factory and toolbar manager fields
 * from four providers given at construction. injectMembers fetches one value from each provider,
 * in that order, and writes it through the matching static helper. Each helper is a plain
 * assignment to the fragment's package-visible field, so any single field can be set alone.
 */
package com.cydevan.presentation.view.fragment.account;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.account.CreateAccountPresenter;
import com.cydevan.presentation.view.dialog.DialogFactory;
import com.cydevan.presentation.view.toolbar.SignInFormToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<CreateAccountPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<SignInFormToolbarManager> toolbarManagerProvider;

  public CreateAccountFragment_MembersInjector(
      Provider<CreateAccountPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SignInFormToolbarManager> toolbarManagerProvider) {
    // The four providers are only stored; no values are fetched until injectMembers is called.
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<CreateAccountPresenter> presenterProvider, Provider<Navigator> navigatorProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SignInFormToolbarManager> toolbarManagerProvider) {
    // A fresh injector is returned on each call; it shares only the given providers.
    return new CreateAccountFragment_MembersInjector(presenterProvider, navigatorProvider, dialogFactoryProvider, toolbarManagerProvider)
;
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    // All four fields are set on every call, so injecting twice replaces each value with a new
    // get() result.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static void injectPresenter(CreateAccountFragment instance,
      CreateAccountPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(CreateAccountFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDialogFactory(CreateAccountFragment instance,
      DialogFactory dialogFactory) {
    // The factory stored here is what showLoading uses to build its dialog.
    instance.dialogFactory = dialogFactory;
  }

  public static void injectToolbarManager(CreateAccountFragment instance,
      SignInFormToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
