/*
 * Fills a WishListFragment's presenter, toolbar manager and navigator fields from three providers
 * passed in at construction. injectMembers takes one value from each provider, in the order
 * presenter, toolbar manager, navigator, and hands it to the matching static helper. Each helper
 * is a plain field assignment, so it can also be called alone to set or replace one field.
 */
package com.cydevan.presentation.view.fragment;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.WishListPresenter;
import com.cydevan.presentation.view.toolbar.WishListToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishListFragment_MembersInjector implements MembersInjector<WishListFragment> {
  private final Provider<WishListPresenter> presenterProvider;

  private final Provider<WishListToolbarManager> wishListToolbarmanagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public WishListFragment_MembersInjector(
      Provider<WishListPresenter> presenterProvider,
      Provider<WishListToolbarManager> wishListToolbarmanagerProvider,
      Provider<Navigator> navigatorProvider) {
    // The providers are kept rather than resolved here, so nothing is fetched until injectMembers
    // runs.
    this.presenterProvider = presenterProvider;
    this.wishListToolbarmanagerProvider = wishListToolbarmanagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<WishListFragment> create(
      Provider<WishListPresenter> presenterProvider,
      Provider<WishListToolbarManager> wishListToolbarmanagerProvider,
      Provider<Navigator> navigatorProvider) {
    return new WishListFragment_MembersInjector(
        presenterProvider, wishListToolbarmanagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(WishListFragment instance) {
    // Each get() runs at injection time; whether the value is a fresh or shared instance depends
    // on the provider's binding, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectWishListToolbarmanager(instance, wishListToolbarmanagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectPresenter(WishListFragment instance, WishListPresenter presenter) {
    // Direct field write, so the fragment field must stay non-private and in this package; a null
    // value is stored as is.
    instance.presenter = presenter;
  }

  public static void injectWishListToolbarmanager(
      WishListFragment instance, WishListToolbarManager wishListToolbarmanager) {
    instance.wishListToolbarmanager = wishListToolbarmanager;
  }

  public static void injectNavigator(WishListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
