/*
 * Dagger Factory for LongDescriptionModelDataMapper. Because the mapper has no dependencies,
 * create returns one shared factory from InstanceHolder, while get and newInstance return a new
 * mapper on every call.
 */
package com.cydevan.presentation.mapper;

import dagger.internal.Factory;

public final class LongDescriptionModelDataMapper_Factory implements Factory<LongDescriptionModelDataMapper> {
  @Override
  public LongDescriptionModelDataMapper get() {
    return newInstance();
  }

  public static LongDescriptionModelDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LongDescriptionModelDataMapper newInstance() {
    return new LongDescriptionModelDataMapper();
  }

  private static final class InstanceHolder {
    private static final LongDescriptionModelDataMapper_Factory INSTANCE = new LongDescriptionModelDataMapper_Factory();
  }
}
