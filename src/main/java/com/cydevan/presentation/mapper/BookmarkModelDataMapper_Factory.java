/*
 * Dagger Factory for the dependency-free BookmarkModelDataMapper. create hands out a single shared
 * factory held in InstanceHolder, and get or newInstance constructs a new mapper on each call.
 */
package com.cydevan.presentation.mapper;

import dagger.internal.Factory;

public final class BookmarkModelDataMapper_Factory implements Factory<BookmarkModelDataMapper> {
  @Override
  public BookmarkModelDataMapper get() {
    return newInstance();
  }

  public static BookmarkModelDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookmarkModelDataMapper newInstance() {
    return new BookmarkModelDataMapper();
  }

  private static final class InstanceHolder {
    private static final BookmarkModelDataMapper_Factory INSTANCE = new BookmarkModelDataMapper_Factory();
  }
}
