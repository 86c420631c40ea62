/*
 * Dagger Factory that builds a BookmarkDataRepository from two injection providers. get() pulls
 * one BookmarkFactory and one mapper from the providers on every call and hands them to
 * newInstance, so each call yields a new repository. The static create and newInstance methods let
 * wiring code build the factory or the repository directly.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.mapper.entity.BookmarkEntityDataMapper;
import com.cydevan.data.repository.bookmark.BookmarkFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkDataRepository_Factory implements Factory<BookmarkDataRepository> {
  private final Provider<BookmarkFactory> bookmarkFactoryProvider;

  private final Provider<BookmarkEntityDataMapper> mapperProvider;

  public BookmarkDataRepository_Factory(Provider<BookmarkFactory> bookmarkFactoryProvider, Provider<BookmarkEntityDataMapper> mapperProvider) {
    this.bookmarkFactoryProvider = bookmarkFactoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BookmarkDataRepository get() {
    // Providers are read here rather than in the constructor, so dependencies are obtained only
    // when a repository is requested.
    return newInstance(bookmarkFactoryProvider.get(), mapperProvider.get());
  }

  public static BookmarkDataRepository_Factory create(
      Provider<BookmarkFactory> bookmarkFactoryProvider, Provider<BookmarkEntityDataMapper> mapperProvider) {
    return new BookmarkDataRepository_Factory(bookmarkFactoryProvider, mapperProvider);
  }

  public static BookmarkDataRepository newInstance(BookmarkFactory bookmarkFactory,
      BookmarkEntityDataMapper mapper) {
    return new BookmarkDataRepository(bookmarkFactory, mapper);
  }
}
