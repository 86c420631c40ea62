/*
 * Dagger factory for LongDescriptionToolbarManager, which needs no dependencies; create returns
 * one shared factory from a lazily loaded holder class, while get and newInstance each build a new
 * manager.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class LongDescriptionToolbarManager_Factory implements Factory<LongDescriptionToolbarManager> {
  @Override
  public LongDescriptionToolbarManager get() {
    return newInstance();
  }

  public static LongDescriptionToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LongDescriptionToolbarManager newInstance() {
    return new LongDescriptionToolbarManager();
  }

  private static final class InstanceHolder {
    private static final LongDescriptionToolbarManager_Factory INSTANCE = new LongDescriptionToolbarManager_Factory();
  }
}
