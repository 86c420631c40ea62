/*
 * Builds UserModelDataMapper objects for Dagger; get and newInstance construct a fresh mapper on
 * every call.
 */
package com.cydevan.presentation.mapper;

import dagger.internal.Factory;

public final class UserModelDataMapper_Factory implements Factory<UserModelDataMapper> {
  @Override
  public UserModelDataMapper get() {
    return newInstance();
  }

  public static UserModelDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserModelDataMapper newInstance() {
    return new UserModelDataMapper();
  }

  /**
   * The holder class defers creating the single shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final UserModelDataMapper_Factory INSTANCE = new UserModelDataMapper_Factory();
  }
}
