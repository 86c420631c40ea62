/*
 * Dagger factory for BookmarkEntityDataMapper, which takes no dependencies, so create() returns
 * one shared factory.
 */
package com.cydevan.data.entity.mapper.entity;

import dagger.internal.Factory;

public final class BookmarkEntityDataMapper_Factory implements Factory<BookmarkEntityDataMapper> {
  @Override
  public BookmarkEntityDataMapper get() {
    return newInstance();
  }

  public static BookmarkEntityDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookmarkEntityDataMapper newInstance() {
    return new BookmarkEntityDataMapper();
  }

  /**
   * The JVM initialises this holder once, on first use in create(), so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final BookmarkEntityDataMapper_Factory INSTANCE = new BookmarkEntityDataMapper_Factory();
  }
}
