/*
 * Fills the navigator, presenter and toolbarManager fields of a ReviewBookFragment from three
 * providers. create builds the injector, and injectMembers calls get() on each provider and writes
 * the results in the order navigator, presenter, toolbar manager. The static inject methods assign
 * the package-private fields directly, so they are usable only from this package.
 */
package com.cydevan.presentation.view.fragment.library;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.ReviewBookPresenter;
import com.cydevan.presentation.view.toolbar.ToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewBookFragment_MembersInjector implements MembersInjector<ReviewBookFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ReviewBookPresenter> presenterProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * The providers are stored as given, with no null check.
   */
  public ReviewBookFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ReviewBookPresenter> presenterProvider,
      Provider<ToolbarManager> toolbarManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  public static MembersInjector<ReviewBookFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<ReviewBookPresenter> presenterProvider,
      Provider<ToolbarManager> toolbarManagerProvider) {
    return new ReviewBookFragment_MembersInjector(navigatorProvider, presenterProvider, toolbarManagerProvider);
  }

  @Override
  public void injectMembers(ReviewBookFragment instance) {
    // Each injectMembers call asks every provider again, so whether fragments share instances
    // depends on how each provider is scoped.
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static void injectNavigator(ReviewBookFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ReviewBookFragment instance, ReviewBookPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToolbarManager(ReviewBookFragment instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
