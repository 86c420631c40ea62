/*
 * Dagger Factory for CategoryBookDataRepository, whose only dependency is the REST API interface.
 * get() reads the provider on each call and passes the API to newInstance, so every call builds a
 * new repository; create wraps a given provider in a new factory.
 */
package com.cydevan.data.repository;

import com.cydevan.data.net.rest.IRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryBookDataRepository_Factory implements Factory<CategoryBookDataRepository> {
  private final Provider<IRestApi> restApiProvider;

  public CategoryBookDataRepository_Factory(Provider<IRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public CategoryBookDataRepository get() {
    return newInstance(restApiProvider.get());
  }

  public static CategoryBookDataRepository_Factory create(Provider<IRestApi> restApiProvider) {
    return new CategoryBookDataRepository_Factory(restApiProvider);
  }

  public static CategoryBookDataRepository newInstance(IRestApi restApi) {
    return new CategoryBookDataRepository(restApi);
  }
}
