/*
 * Dagger factory for WishListBookDataMapper, which takes no dependencies, so create() returns one
 * shared factory.
 */
package com.cydevan.data.entity.mapper.entity;

import dagger.internal.Factory;

public final class WishListBookDataMapper_Factory implements Factory<WishListBookDataMapper> {
  @Override
  public WishListBookDataMapper get() {
    return newInstance();
  }

  public static WishListBookDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WishListBookDataMapper newInstance() {
    return new WishListBookDataMapper();
  }

  /**
   * The JVM initialises this holder once, on first use in create(), so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final WishListBookDataMapper_Factory INSTANCE = new WishListBookDataMapper_Factory();
  }
}
