/*
 * Dagger factory that returns a new TrackListBookmarkToolbarManager from each get() call. create()
 * always hands back the single factory held by InstanceHolder.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class TrackListBookmarkToolbarManager_Factory implements Factory<TrackListBookmarkToolbarManager> {
  @Override
  public TrackListBookmarkToolbarManager get() {
    return newInstance();
  }

  public static TrackListBookmarkToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackListBookmarkToolbarManager newInstance() {
    return new TrackListBookmarkToolbarManager();
  }

  /**
   * This class is loaded only on the first create() call, which builds INSTANCE once.
   */
  private static final class InstanceHolder {
    private static final TrackListBookmarkToolbarManager_Factory INSTANCE = new TrackListBookmarkToolbarManager_Factory();
  }
}
