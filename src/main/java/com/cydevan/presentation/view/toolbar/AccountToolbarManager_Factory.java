/*
 * Dagger factory for AccountToolbarManager, which needs no dependencies; create returns one shared
 * factory from a lazily loaded holder class, while get and newInstance each build a new manager.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class AccountToolbarManager_Factory implements Factory<AccountToolbarManager> {
  @Override
  public AccountToolbarManager get() {
    return newInstance();
  }

  public static AccountToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountToolbarManager newInstance() {
    return new AccountToolbarManager();
  }

  private static final class InstanceHolder {
    private static final AccountToolbarManager_Factory INSTANCE = new AccountToolbarManager_Factory();
  }
}
