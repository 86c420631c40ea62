/*
 * Dagger factory for BrowseToolbarManager, which needs no dependencies; create returns one shared
 * factory from a lazily loaded holder class, while get and newInstance each build a new manager.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class BrowseToolbarManager_Factory implements Factory<BrowseToolbarManager> {
  @Override
  public BrowseToolbarManager get() {
    return newInstance();
  }

  public static BrowseToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowseToolbarManager newInstance() {
    return new BrowseToolbarManager();
  }

  private static final class InstanceHolder {
    private static final BrowseToolbarManager_Factory INSTANCE = new BrowseToolbarManager_Factory();
  }
}
