/*
 * Dagger factory for PreferencesToolbarManager, with no dependencies; create returns one shared
 * factory from a lazily loaded holder class, while get and newInstance each build a new manager.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class PreferencesToolbarManager_Factory implements Factory<PreferencesToolbarManager> {
  @Override
  public PreferencesToolbarManager get() {
    return newInstance();
  }

  public static PreferencesToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferencesToolbarManager newInstance() {
    return new PreferencesToolbarManager();
  }

  private static final class InstanceHolder {
    private static final PreferencesToolbarManager_Factory INSTANCE = new PreferencesToolbarManager_Factory();
  }
}
