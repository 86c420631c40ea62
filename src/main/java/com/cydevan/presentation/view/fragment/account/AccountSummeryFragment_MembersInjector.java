/*
 * Fills an AccountSummeryFragment's navigator, presenter and toolbar manager fields from three
 * providers given at construction. injectMembers pulls one value from each provider, in that
 * order, and passes it to the matching static helper. Each helper is a single field assignment, so
 * it can also set one field on its own.
 */
package com.cydevan.presentation.view.fragment.account;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.account.AccountSummeryPresenter;
import com.cydevan.presentation.view.toolbar.AccountToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSummeryFragment_MembersInjector implements MembersInjector<AccountSummeryFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountSummeryPresenter> presenterProvider;

  private final Provider<AccountToolbarManager> toolbarManagerProvider;

  public AccountSummeryFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<AccountSummeryPresenter> presenterProvider,
      Provider<AccountToolbarManager> toolbarManagerProvider) {
    // Providers are stored unresolved; values are fetched only when injectMembers runs.
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  public static MembersInjector<AccountSummeryFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<AccountSummeryPresenter> presenterProvider,
      Provider<AccountToolbarManager> toolbarManagerProvider) {
    return new AccountSummeryFragment_MembersInjector(
        navigatorProvider, presenterProvider, toolbarManagerProvider);
  }

  @Override
  public void injectMembers(AccountSummeryFragment instance) {
    // Every field is set on every call, so injecting again replaces all three values.
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static void injectNavigator(AccountSummeryFragment instance, Navigator navigator) {
    // Writes the package-visible field directly; a null value is stored without a check.
    instance.navigator = navigator;
  }

  public static void injectPresenter(AccountSummeryFragment instance,
      AccountSummeryPresenter presenter) {
    // The presenter set here is the one the fragment hands itself to in its lifecycle callbacks.
    instance.presenter = presenter;
  }

  public static void injectToolbarManager(AccountSummeryFragment instance,
      AccountToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
