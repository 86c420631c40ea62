/*
 * Builds CategoryActivityPresenter instances for dependency injection. get() asks the provider for
 * a GetCategories on every call and passes it to the constructor, so the factory keeps no
 * presenter of its own. create wraps a provider, and newInstance constructs a presenter from a
 * ready dependency.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.domain.interactor.store.GetCategories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryActivityPresenter_Factory implements Factory<CategoryActivityPresenter> {
  private final Provider<GetCategories> getCategoriesProvider;

  public CategoryActivityPresenter_Factory(
      Provider<GetCategories> getCategoriesProvider) {
    this.getCategoriesProvider = getCategoriesProvider;
  }

  @Override
  public CategoryActivityPresenter get() {
    return newInstance(getCategoriesProvider.get());
  }

  public static CategoryActivityPresenter_Factory create(
      Provider<GetCategories> getCategoriesProvider) {
    return new CategoryActivityPresenter_Factory(getCategoriesProvider);
  }

  public static CategoryActivityPresenter newInstance(GetCategories getCategories) {
    return new CategoryActivityPresenter(getCategories);
  }
}
