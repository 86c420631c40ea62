/*
 * Dagger factory for NowPlayingToolbarManager, with no dependencies; create returns one shared
 * factory from a lazily loaded holder class, while get and newInstance each build a new manager.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class NowPlayingToolbarManager_Factory implements Factory<NowPlayingToolbarManager> {
  @Override
  public NowPlayingToolbarManager get() {
    return newInstance();
  }

  public static NowPlayingToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NowPlayingToolbarManager newInstance() {
    return new NowPlayingToolbarManager();
  }

  private static final class InstanceHolder {
    private static final NowPlayingToolbarManager_Factory INSTANCE = new NowPlayingToolbarManager_Factory();
  }
}
