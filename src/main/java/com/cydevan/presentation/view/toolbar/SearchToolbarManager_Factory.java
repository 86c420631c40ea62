/*
 * Dagger factory for SearchToolbarManager, with no dependencies; create returns one shared factory
 * from a lazily loaded holder class, while get and newInstance each build a new manager.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class SearchToolbarManager_Factory implements Factory<SearchToolbarManager> {
  @Override
  public SearchToolbarManager get() {
    return newInstance();
  }

  public static SearchToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchToolbarManager newInstance() {
    return new SearchToolbarManager();
  }

  private static final class InstanceHolder {
    private static final SearchToolbarManager_Factory INSTANCE = new SearchToolbarManager_Factory();
  }
}
