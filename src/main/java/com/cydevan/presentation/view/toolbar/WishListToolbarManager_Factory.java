/*
 * Dagger factory that returns a new WishListToolbarManager from each get() call, while create()
 * returns one shared factory.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class WishListToolbarManager_Factory implements Factory<WishListToolbarManager> {
  @Override
  public WishListToolbarManager get() {
    return newInstance();
  }

  public static WishListToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WishListToolbarManager newInstance() {
    return new WishListToolbarManager();
  }

  /**
   * The JVM creates INSTANCE when this class is first used, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final WishListToolbarManager_Factory INSTANCE = new WishListToolbarManager_Factory();
  }
}
