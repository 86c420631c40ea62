/*
 * Dagger Factory for LibraryBookModelDataMapper, which takes no constructor arguments. create
 * returns the single factory kept in InstanceHolder, and each get or newInstance call builds a
 * separate mapper.
 */
package com.cydevan.presentation.mapper;

import dagger.internal.Factory;

public final class LibraryBookModelDataMapper_Factory implements Factory<LibraryBookModelDataMapper> {
  @Override
  public LibraryBookModelDataMapper get() {
    return newInstance();
  }

  public static LibraryBookModelDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LibraryBookModelDataMapper newInstance() {
    return new LibraryBookModelDataMapper();
  }

  private static final class InstanceHolder {
    private static final LibraryBookModelDataMapper_Factory INSTANCE = new LibraryBookModelDataMapper_Factory();
  }
}
