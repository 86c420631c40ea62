/*
 * Fills the fragment's three injected fields from providers. The constructor, or create, stores
 * one provider per field. injectMembers takes a value from each provider and assigns it through
 * the static helpers, in the order navigator, toolbar manager, presenter. The helpers can also be
 * called alone to set a single field.
 */
package com.cydevan.presentation.view.fragment.library;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.LongDescriptionPresenter;
import com.cydevan.presentation.view.toolbar.LongDescriptionToolbarManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookLongDescriptionFragment_MembersInjector
    implements MembersInjector<BookLongDescriptionFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LongDescriptionToolbarManager> toolbarManagerProvider;

  private final Provider<LongDescriptionPresenter> presenterProvider;

  public BookLongDescriptionFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<LongDescriptionToolbarManager> toolbarManagerProvider,
      Provider<LongDescriptionPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookLongDescriptionFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<LongDescriptionToolbarManager> toolbarManagerProvider,
      Provider<LongDescriptionPresenter> presenterProvider) {
    return new BookLongDescriptionFragment_MembersInjector(
        navigatorProvider, toolbarManagerProvider, presenterProvider);
  }

  /**
   * Each get() asks its provider at injection time, so the provider's scoping decides whether
   * instances are shared between fragments.
   */
  @Override
  public void injectMembers(BookLongDescriptionFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The helpers write the fields directly, so those fields must stay non-private and in this
   * package.
   */
  public static void injectNavigator(BookLongDescriptionFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectToolbarManager(BookLongDescriptionFragment instance,
      LongDescriptionToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  public static void injectPresenter(BookLongDescriptionFragment instance,
      LongDescriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
