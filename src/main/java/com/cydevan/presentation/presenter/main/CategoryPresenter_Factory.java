/*
 * Builds CategoryPresenter instances for dependency injection from three providers: the paged
 * category use case, the book mapper and the wish-list use case. get() asks every provider for a
 * value on each call and builds a new presenter from them, so the factory caches nothing itself.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.domain.interactor.store.GetPagedCategoryBooks;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.presentation.mapper.CategoryBookDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  private final Provider<GetPagedCategoryBooks> getPagedCategoryBooksProvider;

  private final Provider<CategoryBookDataMapper> mapperProvider;

  private final Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider;

  public CategoryPresenter_Factory(
      Provider<GetPagedCategoryBooks> getPagedCategoryBooksProvider,
      Provider<CategoryBookDataMapper> mapperProvider,
      Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider) {
    this.getPagedCategoryBooksProvider = getPagedCategoryBooksProvider;
    this.mapperProvider = mapperProvider;
    this.addRemoveItemFromWishListProvider = addRemoveItemFromWishListProvider;
  }

  @Override
  public CategoryPresenter get() {
    // Arguments are passed in constructor order. The mapper and the wish-list use case go on to
    // the BaseBrowsPresenter constructor.
    return newInstance(getPagedCategoryBooksProvider.get(), mapperProvider.get(), addRemoveItemFromWishListProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving them. Values are only pulled
   * when get() runs.
   */
  public static CategoryPresenter_Factory create(
      Provider<GetPagedCategoryBooks> getPagedCategoryBooksProvider,
      Provider<CategoryBookDataMapper> mapperProvider,
      Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider) {
    return new CategoryPresenter_Factory(getPagedCategoryBooksProvider, mapperProvider, addRemoveItemFromWishListProvider);
  }

  /**
   * Skips the providers, for callers that already hold the dependencies.
   */
  public static CategoryPresenter newInstance(GetPagedCategoryBooks getPagedCategoryBooks, CategoryBookDataMapper mapper, AddRemoveItemFromWishList addRemoveItemFromWishList) {
    return new CategoryPresenter(getPagedCategoryBooks, mapper, addRemoveItemFromWishList);
  }
}
