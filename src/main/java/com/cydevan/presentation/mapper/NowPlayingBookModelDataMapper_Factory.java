/*
 * Supplies NowPlayingBookModelDataMapper through Dagger's Factory interface with no dependencies.
 * create returns the one factory kept in InstanceHolder, and get or newInstance construct a new
 * mapper each time.
 */
package com.cydevan.presentation.mapper;

import dagger.internal.Factory;

public final class NowPlayingBookModelDataMapper_Factory implements Factory<NowPlayingBookModelDataMapper> {
  @Override
  public NowPlayingBookModelDataMapper get() {
    return newInstance();
  }

  public static NowPlayingBookModelDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NowPlayingBookModelDataMapper newInstance() {
    return new NowPlayingBookModelDataMapper();
  }

  private static final class InstanceHolder {
    private static final NowPlayingBookModelDataMapper_Factory INSTANCE = new NowPlayingBookModelDataMapper_Factory();
  }
}
