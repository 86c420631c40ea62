/*
 * Dagger factory whose get() returns a new ToolbarManager each time, while create() returns one
 * factory kept in a lazily loaded holder class.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class ToolbarManager_Factory implements Factory<ToolbarManager> {
  @Override
  public ToolbarManager get() {
    return newInstance();
  }

  public static ToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToolbarManager newInstance() {
    return new ToolbarManager();
  }

  private static final class InstanceHolder {
    private static final ToolbarManager_Factory INSTANCE = new ToolbarManager_Factory();
  }
}
