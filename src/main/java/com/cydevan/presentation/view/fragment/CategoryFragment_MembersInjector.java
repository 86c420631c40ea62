/*
 * Fills CategoryFragment's presenter and navigator fields from providers, taking a fresh value
 * from each on every injectMembers call. The static inject methods set a single field each, and
 * create mirrors the constructor.
 */
package com.cydevan.presentation.view.fragment;

import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.CategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<CategoryPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public CategoryFragment_MembersInjector(Provider<CategoryPresenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<CategoryPresenter> presenterProvider, Provider<Navigator> navigatorProvider) {
    return new CategoryFragment_MembersInjector(presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Writes the subclass's own presenter field, not the base class field; CategoryFragment copies
   * it over in setupGrid.
   */
  public static void injectPresenter(CategoryFragment instance, CategoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(CategoryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
