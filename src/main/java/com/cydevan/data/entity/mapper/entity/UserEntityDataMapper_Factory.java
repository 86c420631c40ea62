/*
 * Dagger factory for UserEntityDataMapper, which takes no dependencies, so create() returns one
 * shared factory.
 */
package com.cydevan.data.entity.mapper.entity;

import dagger.internal.Factory;

public final class UserEntityDataMapper_Factory implements Factory<UserEntityDataMapper> {
  @Override
  public UserEntityDataMapper get() {
    return newInstance();
  }

  public static UserEntityDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserEntityDataMapper newInstance() {
    return new UserEntityDataMapper();
  }

  /**
   * The JVM initialises this holder once, on first use in create(), so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final UserEntityDataMapper_Factory INSTANCE = new UserEntityDataMapper_Factory();
  }
}
