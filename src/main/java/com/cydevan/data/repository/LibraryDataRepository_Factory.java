/*
 * Dagger Factory producing LibraryDataRepository from three providers: the data store factory, the
 * book mapper and the list differ. get() reads each provider once per call and delegates to
 * newInstance, so every call builds a separate repository with its own filters and first-refresh
 * flag. The static create and newInstance methods let wiring code build the factory or the
 * repository without an existing instance.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.BookEntityDataMapper;
import com.cydevan.data.repository.library.LibraryDataStoreFactory;
import com.cydevan.data.repository.library.ListDiff;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryDataRepository_Factory implements Factory<LibraryDataRepository> {
  private final Provider<LibraryDataStoreFactory> factoryProvider;

  private final Provider<BookEntityDataMapper> mapperProvider;

  private final Provider<ListDiff> listDiffProvider;

  public LibraryDataRepository_Factory(Provider<LibraryDataStoreFactory> factoryProvider, Provider<BookEntityDataMapper> mapperProvider, Provider<ListDiff> listDiffProvider) {
    this.factoryProvider = factoryProvider;
    this.mapperProvider = mapperProvider;
    this.listDiffProvider = listDiffProvider;
  }

  @Override
  public LibraryDataRepository get() {
    // Arguments follow the constructor order: store factory, mapper, list differ.
    return newInstance(factoryProvider.get(), mapperProvider.get(), listDiffProvider.get());
  }

  public static LibraryDataRepository_Factory create(
      Provider<LibraryDataStoreFactory> factoryProvider, Provider<BookEntityDataMapper> mapperProvider, Provider<ListDiff> listDiffProvider) {
    return new LibraryDataRepository_Factory(factoryProvider, mapperProvider, listDiffProvider);
  }

  public static LibraryDataRepository newInstance(LibraryDataStoreFactory factory,
      BookEntityDataMapper mapper, ListDiff listDiff) {
    return new LibraryDataRepository(factory, mapper, listDiff);
  }
}
