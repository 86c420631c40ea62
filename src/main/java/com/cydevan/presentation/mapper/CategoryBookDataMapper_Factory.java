/*
 * Supplies CategoryBookDataMapper through Dagger's Factory interface. The factory itself is one
 * shared instance from InstanceHolder, but get and newInstance create a fresh mapper each time.
 */
package com.cydevan.presentation.mapper;

import dagger.internal.Factory;

public final class CategoryBookDataMapper_Factory implements Factory<CategoryBookDataMapper> {
  @Override
  public CategoryBookDataMapper get() {
    return newInstance();
  }

  public static CategoryBookDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryBookDataMapper newInstance() {
    return new CategoryBookDataMapper();
  }

  private static final class InstanceHolder {
    private static final CategoryBookDataMapper_Factory INSTANCE = new CategoryBookDataMapper_Factory();
  }
}
