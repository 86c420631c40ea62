/*
 * Creates WishListDataRepository objects for Dagger from a REST API provider and a wish list
 * mapper provider. get() takes one value from each provider and calls newInstance. create wraps
 * the providers in a new factory.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.WishListBookDataMapper;
import com.cydevan.data.net.rest.IRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishListDataRepository_Factory implements Factory<WishListDataRepository> {
  private final Provider<IRestApi> restApiProvider;

  private final Provider<WishListBookDataMapper> wishListBookDataMapperProvider;

  public WishListDataRepository_Factory(Provider<IRestApi> restApiProvider,
      Provider<WishListBookDataMapper> wishListBookDataMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.wishListBookDataMapperProvider = wishListBookDataMapperProvider;
  }

  @Override
  public WishListDataRepository get() {
    // Each repository built here starts with no cached list. Cached wish lists are shared only
    // between callers that reuse the same instance.
    return newInstance(restApiProvider.get(), wishListBookDataMapperProvider.get());
  }

  public static WishListDataRepository_Factory create(Provider<IRestApi> restApiProvider,
      Provider<WishListBookDataMapper> wishListBookDataMapperProvider) {
    return new WishListDataRepository_Factory(restApiProvider, wishListBookDataMapperProvider);
  }

  public static WishListDataRepository newInstance(IRestApi rest, WishListBookDataMapper mapper) {
    return new WishListDataRepository(rest, mapper);
  }
}
