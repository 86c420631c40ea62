/*
 * Fills a SearchFragment's @Inject fields from three Providers. The constructor and create store
 * the providers. injectMembers takes one instance from each, in the order presenter, navigator,
 * toolbar manager, and assigns it through the matching static inject method. That method writes
 * the default-access field directly from within the same package.
 */
package com.cydevan.presentation.view.fragment;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.SearchPresenter;
import com.cydevan.presentation.view.toolbar.SearchToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SearchToolbarManager> toolbarManagerProvider;

  public SearchFragment_MembersInjector(Provider<SearchPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SearchToolbarManager> toolbarManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchPresenter> presenterProvider, Provider<Navigator> navigatorProvider,
      Provider<SearchToolbarManager> toolbarManagerProvider) {
    return new SearchFragment_MembersInjector(presenterProvider, navigatorProvider, toolbarManagerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Each call gets new values from the providers, so injecting the same fragment again replaces
    // all three fields.
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
  }

  public static void injectPresenter(SearchFragment instance, SearchPresenter presenter) {
    // Can also be called alone to set just the presenter field.
    instance.presenter = presenter;
  }

  public static void injectNavigator(SearchFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectToolbarManager(SearchFragment instance,
      SearchToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }
}
