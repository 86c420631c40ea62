/*
 * Dagger factory that builds a new SignInFormToolbarManager on every get(), while create() hands
 * out one shared factory instance.
 */
package com.cydevan.presentation.view.toolbar;

import dagger.internal.Factory;

public final class SignInFormToolbarManager_Factory implements Factory<SignInFormToolbarManager> {
  @Override
  public SignInFormToolbarManager get() {
    return newInstance();
  }

  public static SignInFormToolbarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignInFormToolbarManager newInstance() {
    return new SignInFormToolbarManager();
  }

  /**
   * Holder idiom: the JVM initializes this class, and with it INSTANCE, only on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final SignInFormToolbarManager_Factory INSTANCE = new SignInFormToolbarManager_Factory();
  }
}
