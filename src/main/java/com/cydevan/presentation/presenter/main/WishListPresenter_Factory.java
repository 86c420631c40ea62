/*
 * Builds WishListPresenter instances for dependency injection by reading each constructor argument
 * from its Provider. The static create method wraps the three providers in a factory. newInstance
 * calls the constructor directly with ready values.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.domain.interactor.wishlist.GetWishList;
import com.cydevan.presentation.mapper.CategoryBookDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishListPresenter_Factory implements Factory<WishListPresenter> {
  private final Provider<GetWishList> getWishListProvider;
  private final Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider;
  private final Provider<CategoryBookDataMapper> mapperProvider;

  public WishListPresenter_Factory(
      Provider<GetWishList> getWishListProvider,
      Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider,
      Provider<CategoryBookDataMapper> mapperProvider) {
    this.getWishListProvider = getWishListProvider;
    this.addRemoveItemFromWishListProvider = addRemoveItemFromWishListProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public WishListPresenter get() {
    // Providers are read on every call, in constructor order: wish list query, add/remove use
    // case, mapper. Each call builds a new presenter.
    return newInstance(getWishListProvider.get(), addRemoveItemFromWishListProvider.get(), mapperProvider.get());
  }

  public static WishListPresenter_Factory create(
      Provider<GetWishList> getWishListProvider,
      Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider,
      Provider<CategoryBookDataMapper> mapperProvider) {
    return new WishListPresenter_Factory(getWishListProvider, addRemoveItemFromWishListProvider, mapperProvider);
  }

  public static WishListPresenter newInstance(GetWishList getWishList,
      AddRemoveItemFromWishList addRemoveItemFromWishList, CategoryBookDataMapper mapper) {
    // Used by get, and usable by callers that already hold all three dependencies.
    return new WishListPresenter(getWishList, addRemoveItemFromWishList, mapper);
  }
}
