/*
 * Dagger factory for LibraryDataStoreFactory. Each get() call asks all five providers for a value
 * and builds a new LibraryDataStoreFactory, so whether callers share one instance depends on how
 * the component scopes it. create wraps the providers; newInstance calls the constructor directly
 * with ready values.
 */
package com.cydevan.data.repository.library;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.dao.BookMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.utils.FileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryDataStoreFactory_Factory implements Factory<LibraryDataStoreFactory> {
  /**
   * Providers are held unresolved; nothing is fetched until get() is called.
   */
  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<ISessionCache> sessionCacheProvider;

  private final Provider<IRestApi> restApiProvider;

  private final Provider<BookMapper> bookMapperProvider;

  private final Provider<User> userProvider;

  public LibraryDataStoreFactory_Factory(
      Provider<FileUtil> fileUtilProvider,
      Provider<ISessionCache> sessionCacheProvider,
      Provider<IRestApi> restApiProvider,
      Provider<BookMapper> bookMapperProvider,
      Provider<User> userProvider) {
    this.fileUtilProvider = fileUtilProvider;
    this.sessionCacheProvider = sessionCacheProvider;
    this.restApiProvider = restApiProvider;
    this.bookMapperProvider = bookMapperProvider;
    this.userProvider = userProvider;
  }

  @Override
  public LibraryDataStoreFactory get() {
    // Arguments follow the constructor's parameter order; since FileUtil, ISessionCache, IRestApi,
    // BookMapper and User are distinct types, a mismatch would not compile.
    return newInstance(
        fileUtilProvider.get(),
        sessionCacheProvider.get(),
        restApiProvider.get(),
        bookMapperProvider.get(),
        userProvider.get());
  }

  public static LibraryDataStoreFactory_Factory create(
      Provider<FileUtil> fileUtilProvider,
      Provider<ISessionCache> sessionCacheProvider,
      Provider<IRestApi> restApiProvider,
      Provider<BookMapper> bookMapperProvider,
      Provider<User> userProvider) {
    return new LibraryDataStoreFactory_Factory(
        fileUtilProvider, sessionCacheProvider, restApiProvider, bookMapperProvider, userProvider);
  }

  /**
   * Bypasses providers, for callers that already hold each dependency.
   */
  public static LibraryDataStoreFactory newInstance(
      FileUtil fileUtil,
      ISessionCache sessionCache,
      IRestApi restApi,
      BookMapper bookMapper,
      User user) {
    return new LibraryDataStoreFactory(fileUtil, sessionCache, restApi, bookMapper, user);
  }
}
