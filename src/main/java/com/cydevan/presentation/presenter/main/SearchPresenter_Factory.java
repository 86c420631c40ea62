/*
 * Builds SearchPresenter instances for dependency injection from providers for the search use
 * case, the book mapper and the wish-list use case. get() reads every provider on each call and
 * builds a new presenter, so the factory holds no instance. create wraps providers without reading
 * them, and newInstance builds a presenter from ready dependencies.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.domain.interactor.store.SearchStore;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.presentation.mapper.CategoryBookDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchStore> searchStoreProvider;

  private final Provider<CategoryBookDataMapper> mapperProvider;

  private final Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider;

  public SearchPresenter_Factory(
      Provider<SearchStore> searchStoreProvider,
      Provider<CategoryBookDataMapper> mapperProvider,
      Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider) {
    this.searchStoreProvider = searchStoreProvider;
    this.mapperProvider = mapperProvider;
    this.addRemoveItemFromWishListProvider = addRemoveItemFromWishListProvider;
  }

  @Override
  public SearchPresenter get() {
    // Arguments follow constructor order. The mapper and the wish-list use case go on to
    // BaseBrowsPresenter, and the SearchPresenter constructor also assigns the mapper itself.
    return newInstance(searchStoreProvider.get(), mapperProvider.get(), addRemoveItemFromWishListProvider.get());
  }

  public static SearchPresenter_Factory create(
      Provider<SearchStore> searchStoreProvider,
      Provider<CategoryBookDataMapper> mapperProvider,
      Provider<AddRemoveItemFromWishList> addRemoveItemFromWishListProvider) {
    return new SearchPresenter_Factory(searchStoreProvider, mapperProvider, addRemoveItemFromWishListProvider);
  }

  public static SearchPresenter newInstance(SearchStore searchStore, CategoryBookDataMapper mapper, AddRemoveItemFromWishList addRemoveItemFromWishList) {
    return new SearchPresenter(searchStore, mapper, addRemoveItemFromWishList);
  }
}
