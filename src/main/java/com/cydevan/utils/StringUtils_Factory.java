/*
 * Supplies StringUtils to Dagger: each get() builds a new instance with the no-argument
 * constructor, while create() hands out one shared factory.
 */
package com.cydevan.utils;

import dagger.internal.Factory;

public final class StringUtils_Factory implements Factory<StringUtils> {
  @Override
  public StringUtils get() {
    return newInstance();
  }

  public static StringUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StringUtils newInstance() {
    return new StringUtils();
  }

  /**
   * The JVM initializes this holder on the first create() call, so the shared factory is built
   * once, lazily.
   */
  private static final class InstanceHolder {
    private static final StringUtils_Factory INSTANCE = new StringUtils_Factory();
  }
}
