/*
 * Fills BrowsFragment's three injected fields from providers. injectMembers takes one value from
 * each provider per call and assigns the presenter, toolbar manager and navigator in that order.
 * The static inject methods set one field each, and create builds an injector the same way as the
 * constructor.
 */
package com.cydevan.presentation.view.fragment;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.CategoryActivityPresenter;
import com.cydevan.presentation.view.toolbar.BrowseToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowsFragment_MembersInjector implements MembersInjector<BrowsFragment> {
  private final Provider<CategoryActivityPresenter> presenterProvider;

  private final Provider<BrowseToolbarManager> browseToolbarManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public BrowsFragment_MembersInjector(Provider<CategoryActivityPresenter> presenterProvider,
      Provider<BrowseToolbarManager> browseToolbarManagerProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.browseToolbarManagerProvider = browseToolbarManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BrowsFragment> create(
      Provider<CategoryActivityPresenter> presenterProvider,
      Provider<BrowseToolbarManager> browseToolbarManagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new BrowsFragment_MembersInjector(presenterProvider, browseToolbarManagerProvider, navigatorProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are shared between fragments depends
   * on how the providers are scoped.
   */
  @Override
  public void injectMembers(BrowsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectBrowseToolbarManager(instance, browseToolbarManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works because this class is in the
   * fragment's package.
   */
  public static void injectPresenter(BrowsFragment instance,
      CategoryActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBrowseToolbarManager(BrowsFragment instance,
      BrowseToolbarManager browseToolbarManager) {
    instance.browseToolbarManager = browseToolbarManager;
  }

  public static void injectNavigator(BrowsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
