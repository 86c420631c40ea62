/*
 * Dagger Factory for TrackModelDataMapper. create returns the single shared factory from
 * InstanceHolder, and get and newInstance build a new mapper on each call.
 */
package com.cydevan.presentation.mapper;

import dagger.internal.Factory;

public final class TrackModelDataMapper_Factory implements Factory<TrackModelDataMapper> {
  @Override
  public TrackModelDataMapper get() {
    return newInstance();
  }

  public static TrackModelDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackModelDataMapper newInstance() {
    return new TrackModelDataMapper();
  }

  private static final class InstanceHolder {
    private static final TrackModelDataMapper_Factory INSTANCE = new TrackModelDataMapper_Factory();
  }
}
