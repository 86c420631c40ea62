/*
 * Dagger factory for TrackMapper, which takes no dependencies, so one factory is shared.
 */
package com.cydevan.data.entity.mapper.dao;

import dagger.internal.Factory;

public final class TrackMapper_Factory implements Factory<TrackMapper> {
  @Override
  public TrackMapper get() {
    return newInstance();
  }

  public static TrackMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackMapper newInstance() {
    return new TrackMapper();
  }

  /**
   * The JVM initialises this holder once, on first use in create(), so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final TrackMapper_Factory INSTANCE = new TrackMapper_Factory();
  }
}
