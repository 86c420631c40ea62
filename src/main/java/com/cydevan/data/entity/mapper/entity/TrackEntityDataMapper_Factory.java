/*
 * Dagger factory for TrackEntityDataMapper, which takes no dependencies, so create() returns one
 * shared factory.
 */
package com.cydevan.data.entity.mapper.entity;

import dagger.internal.Factory;

public final class TrackEntityDataMapper_Factory implements Factory<TrackEntityDataMapper> {
  @Override
  public TrackEntityDataMapper get() {
    return newInstance();
  }

  public static TrackEntityDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackEntityDataMapper newInstance() {
    return new TrackEntityDataMapper();
  }

  /**
   * The JVM initialises this holder once, on first use in create(), so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final TrackEntityDataMapper_Factory INSTANCE = new TrackEntityDataMapper_Factory();
  }
}
